/*
 * Checks MyCreation's gallery of saved collages and the DisplayImage screen it opens. Before each
 * test, two photos are moved into the creations folder with different modification times, so both
 * the list order and the index passed as "position" can be checked. The tests expect DisplayImage
 * to resolve a position against Utils.IMAGEALLARY, so MyCreation is set up first.
 */
package lorberel.familyphotocollagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    private File older;
    private File newer;

    @Before
    public void saveTwoCollages() throws IOException {
        File folder = Utils.getCreationsDir(RuntimeEnvironment.getApplication());
        older = CollageTestSupport.photo();
        newer = CollageTestSupport.photo();
        older = Files.move(older.toPath(), new File(folder, "b_older.jpg").toPath()).toFile();
        newer = Files.move(newer.toPath(), new File(folder, "a_newer.jpg").toPath()).toFile();
        // The newer file gets the later timestamp (2,000,000 ms against 1,000,000 ms), so
        // newest-first order puts a_newer.jpg at index 0 and b_older.jpg at index 1.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);
    }

    @Test
    public void savedCollagesAreListedNewestFirstAndATapOpensThatOne() {
        MyCreation activity = Robolectric.setupActivity(MyCreation.class);

        assertEquals(newer.getAbsolutePath(), Utils.IMAGEALLARY.get(0));
        assertEquals(older.getAbsolutePath(), Utils.IMAGEALLARY.get(1));
        GridView grid = (GridView) activity.findViewById(R.id.gvCreations);
        assertEquals(2, grid.getAdapter().getCount());
        // Clicking position 1 must start DisplayImage with that same index as its "position"
        // extra.
        grid.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayImage.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
    }

    @Test
    public void aDeletedCollageIsGoneFromTheFolderAndTheList() {
        // The list is kept as a controller so it can be paused and resumed after the delete.
        ActivityController<MyCreation> list = Robolectric.buildActivity(MyCreation.class).setup();
        DisplayImage activity = openDisplayImage(0);

        activity.findViewById(R.id.ivDelete).performClick();
        // Delete asks for confirmation in a dialog. Its tvDelete option must remove the file, drop
        // it from IMAGEALLARY, broadcast the file's URI and finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();

        assertFalse(newer.exists());
        assertEquals(1, Utils.IMAGEALLARY.size());
        assertTrue(activity.isFinishing());
        assertEquals(Uri.fromFile(newer), shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getData());
        // Resuming MyCreation must rebuild the list from the folder, leaving only the older
        // collage.
        list.pause().resume();
        assertEquals(older.getAbsolutePath(), Utils.IMAGEALLARY.get(0));
        assertEquals(1, ((GridView) list.get().findViewById(R.id.gvCreations)).getAdapter().getCount());
    }

    @Test
    public void shareOpensTheChooserWithTheCollageFile() {
        Robolectric.setupActivity(MyCreation.class);
        DisplayImage activity = openDisplayImage(1);

        activity.findViewById(R.id.ivShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("file://" + older.getAbsolutePath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setAsMakesTheCollageTheWallpaper() {
        Robolectric.setupActivity(MyCreation.class);
        DisplayImage activity = openDisplayImage(0);

        activity.findViewById(R.id.ivSetas).performClick();

        // Set-as is confirmed by the system wallpaper holding a bitmap afterwards.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void backReturnsToMyCreation() {
        Robolectric.setupActivity(MyCreation.class);
        DisplayImage activity = openDisplayImage(0);

        activity.findViewById(R.id.ivBack).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreation.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP means any activities above an existing MyCreation are cleared
        // rather than a new copy being stacked on top.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Only the "position" extra is passed, so the result depends on IMAGEALLARY having been filled
     * by the MyCreation set up earlier in the test.
     */
    private static DisplayImage openDisplayImage(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayImage.class).putExtra("position", position);
        return Robolectric.buildActivity(DisplayImage.class, intent).setup().get();
    }
}
