/*
 * Drives ImageEditingMain under Robolectric to check the collage editor. A frame index chooses the
 * fragment and background, and a photo picked into a slot is recorded both in a static field and
 * in the slot's tag. A slot's photo also goes to ImageEditingSecond and back. Slot state lives in
 * static fields such as editImage, editImage2, SelectedImg and selected_uri, so it is cleared
 * before each test, and one test seeds it before opening a frame to check the refill path.
 */
package lorberel.familyphotocollagemaker.activity;

import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.awaitPhoto;
import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.openFrame;
import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.photo;
import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import lorberel.familyphotocollagemaker.Fragment.Frag_3_1;
import lorberel.familyphotocollagemaker.Fragment.Frag_4_2;
import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.utils.Utils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingMainTest {
    /**
     * The slot fields are static, so without this reset one test's picks would fill the next
     * test's frame.
     */
    @Before
    public void clearSlots() {
        CollageTestSupport.clearSlots();
    }

    @Test
    public void theChosenFrameOpensWithItsBackground() {
        // Index 3 is expected to host Frag_4_2 in flCollage with the tree4_2 drawable behind it.
        ImageEditingMain activity = openFrame(3);

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.flCollage) instanceof Frag_4_2);
        ImageView background = (ImageView) activity.findViewById(R.id.image_bg);
        assertEquals(R.drawable.tree4_2, shadowOf(background.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPickedPhotoFillsTheEmptySlot() throws Exception {
        ImageEditingMain activity = openFrame(0);
        ImageView slot = (ImageView) activity.findViewById(R.id.image2);
        File photo = photo();

        pick(activity, slot, photo);

        assertEquals(Uri.fromFile(photo).toString(), ImageEditingMain.editImage2);
        assertEquals(Uri.fromFile(photo).toString(), slot.getTag().toString());
        awaitPhoto(slot);
    }

    @Test
    public void anEditedPhotoComesBackIntoItsSlot() throws Exception {
        ImageEditingMain activity = openFrame(0);
        ImageView slot = (ImageView) activity.findViewById(R.id.image11);
        pick(activity, slot, photo(Color.RED, 40, 30));

        // Tapping a filled slot shows a dialog whose tvEdit option starts ImageEditingSecond for a
        // result.
        slot.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvEdit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageEditingSecond.class.getName(), request.intent.getComponent().getClassName());
        // image11 is tracked as "img1", and selected_uri carries that slot's tag to the editor.
        assertEquals("img1", ImageEditingMain.SelectedImg);
        assertEquals(slot.getTag().toString(), ImageEditingMain.selected_uri);

        // Robolectric does not start the next activity itself, so the editor is built from the
        // captured intent and its result code and data are passed back with receiveResult.
        ImageEditingSecond editor = Robolectric.buildActivity(ImageEditingSecond.class, request.intent).setup().get();
        editor.findViewById(R.id.btnRotate).performClick();
        editor.findViewById(R.id.btnDone).performClick();
        ShadowActivity editorShadow = shadowOf(editor);
        shadowOf(activity).receiveResult(request.intent, editorShadow.getResultCode(), editorShadow.getResultIntent());

        // The editor replaces selected_uri with the edited file, and both editImage and the tapped
        // slot's tag must then match it.
        assertEquals(ImageEditingMain.selected_uri, ImageEditingMain.editImage);
        assertEquals(ImageEditingMain.selected_uri, slot.getTag().toString());
        awaitPhoto(slot);
    }

    @Test
    public void theMarginControlReachesTheFrame() {
        ImageEditingMain activity = openFrame(0);

        ((SeekBar) activity.findViewById(R.id.sbMargin)).setProgress(40);

        View container = activity.findViewById(R.id.ll_ContainerFragment);
        // A progress of 40 is expected to become a 20-pixel left and bottom margin on the fragment
        // container.
        assertEquals(20, ((FrameLayout.LayoutParams) container.getLayoutParams()).leftMargin);
        assertEquals(20, ((FrameLayout.LayoutParams) container.getLayoutParams()).bottomMargin);
    }

    /**
     * NATIVE graphics mode makes Robolectric draw real pixels, which the colour check on the saved
     * file needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesTheCollageWithItsPhotosAndMyCreationListsIt() throws Exception {
        ImageEditingMain activity = openFrame(0);
        ImageView slot = (ImageView) activity.findViewById(R.id.image3);
        pick(activity, slot, photo(Color.BLUE, 40, 30));
        awaitPhoto(slot);

        activity.findViewById(R.id.btnSave).performClick();

        // Saving must finish with RESULT_OK and leave exactly one file in the creations folder.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        File[] saved = Utils.getCreationsDir(activity).listFiles();
        assertEquals(1, saved.length);
        Bitmap collage = BitmapFactory.decodeFile(saved[0].getPath());
        int[] at = new int[2];
        slot.getLocationInWindow(at);
        int[] origin = new int[2];
        activity.findViewById(R.id.flCollage).getLocationInWindow(origin);
        // The slot centre in window coordinates is shifted by flCollage's window position to give
        // a point in the saved bitmap; e.g. a slot at x 110, width 80, in a frame at x 10 samples
        // x 140.
        int pixel = collage.getPixel(at[0] - origin[0] + slot.getWidth() / 2, at[1] - origin[1] + slot.getHeight() / 2);
        // Loose thresholds allow for JPEG compression while still telling the blue photo from
        // other colours.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60);
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

        // Opening MyCreation rebuilds IMAGEALLARY from the folder, so the new collage must be its
        // first entry.
        Robolectric.setupActivity(MyCreation.class);
        assertEquals(saved[0].getAbsolutePath(), Utils.IMAGEALLARY.get(0));
    }

    @Test
    public void aRebuiltFrameRefillsItsSlotsFromUriStringsAndFilePaths() throws Exception {
        ImageEditingMain.editImage = Uri.fromFile(photo()).toString();
        ImageEditingMain.editImage2 = photo().getAbsolutePath();

        ImageEditingMain activity = openFrame(0);

        ImageView first = (ImageView) activity.findViewById(R.id.image11);
        ImageView second = (ImageView) activity.findViewById(R.id.image2);
        assertEquals(ImageEditingMain.editImage, first.getTag());
        assertEquals(ImageEditingMain.editImage2, second.getTag());
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.flCollage) instanceof Frag_3_1);
        awaitPhoto(first);
        awaitPhoto(second);
        // A slot with nothing seeded keeps an empty-string tag.
        assertEquals("", ((ImageView) activity.findViewById(R.id.image3)).getTag());
    }
}
