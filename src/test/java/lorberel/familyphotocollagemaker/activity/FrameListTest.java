/*
 * Checks FrameList under Robolectric: a tap on a frame sets FrameList.FrameId and FrameGroupId and
 * starts ImageEditingMain for a result only after a delay of about two seconds, and the list
 * finishes only when the editor answers RESULT_OK. A second test checks that the back arrow closes
 * the list.
 */
package lorberel.familyphotocollagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import lorberel.familyphotocollagemaker.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FrameListTest {
    @Test
    public void aTappedFrameOpensTheEditorAfterTheWaitAndItsSaveClosesTheList() {
        FrameList activity = Robolectric.setupActivity(FrameList.class);
        GridView grid = (GridView) activity.findViewById(R.id.gridFrameList);
        assertEquals(20, grid.getAdapter().getCount());

        grid.performItemClick(null, 5, 5);
        assertEquals(5, FrameList.FrameId);
        assertEquals(2, FrameList.FrameGroupId);
        ShadowActivity shadow = shadowOf(activity);
        // At 1900 ms nothing has started yet; another 200 ms, 2100 in all, does start the editor,
        // so the delay lies between those two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadow.peekNextStartedActivityForResult());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(ImageEditingMain.class.getName(), started.intent.getComponent().getClassName());
        // The editor is started for a result with request code 566, and the results below answer
        // that same request.
        assertEquals(566, started.requestCode);

        // A cancelled editor leaves the list open; only RESULT_OK closes it.
        shadow.receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadow.receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBackArrowClosesTheList() {
        FrameList activity = Robolectric.setupActivity(FrameList.class);

        activity.findViewById(R.id.ivBack).performClick();

        assertTrue(activity.isFinishing());
    }
}
