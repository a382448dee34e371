/*
 * Checks that ImageEditingSecond reads its source path and slot name from ImageEditingMain's
 * static fields, rotates the photo, writes a new file named after the slot, and finishes with
 * RESULT_OK.
 */
package lorberel.familyphotocollagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import lorberel.familyphotocollagemaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingSecondTest {
    @Test
    public void rotateThenDoneHandsBackARotatedFile() throws IOException {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A 40 by 20 JPEG means a quarter turn shows up as 20 by 40 in the bounds read back at
            // the end.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageEditingMain.selected_uri = source.getAbsolutePath();
        ImageEditingMain.SelectedImg = "img2";
        // changed starts false so the later assertion proves that Done set it.
        ImageEditingMain.changed = false;

        ImageEditingSecond activity = Robolectric.setupActivity(ImageEditingSecond.class);
        activity.findViewById(R.id.btnRotate).performClick();
        activity.findViewById(R.id.btnDone).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertTrue(ImageEditingMain.changed);
        // selected_uri now holds the edited file's path, which must differ from the source and
        // start with the "img2" slot name.
        File edited = new File(ImageEditingMain.selected_uri);
        assertNotEquals(source, edited);
        assertTrue(edited.getName().startsWith("img2"));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Decoding only the bounds reads the size without loading pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(edited.getPath(), bounds);
        assertEquals(20, bounds.outWidth);
        assertEquals(40, bounds.outHeight);
    }
}
