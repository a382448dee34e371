/*
 * Checks that MainActivity's start button opens FrameList and its creations button opens
 * MyCreation.
 */
package lorberel.familyphotocollagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import lorberel.familyphotocollagemaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startOpensFrameListAndMyCreationOpensTheGallery() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        activity.findViewById(R.id.btnStart).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // second click's intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FrameList.class.getName(), started.getComponent().getClassName());

        activity.findViewById(R.id.btnMyCreation).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreation.class.getName(), started.getComponent().getClassName());
    }
}
