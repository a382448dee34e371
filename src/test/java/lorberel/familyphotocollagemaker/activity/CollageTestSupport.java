package lorberel.familyphotocollagemaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import lorberel.familyphotocollagemaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Steps a user takes in the collage screens, for the tests.
 */
public final class CollageTestSupport {
    private static int photos;

    private CollageTestSupport() {
    }

    /** Empties the slot statics, which the app keeps from frame to frame. */
    public static void clearSlots() {
        ImageEditingMain.editImage = ImageEditingMain.editImage2 = ImageEditingMain.editImage3 = "";
        ImageEditingMain.editImage4 = ImageEditingMain.editImage5 = ImageEditingMain.editimage6 = "";
        ImageEditingMain.editImage7 = ImageEditingMain.editImage8 = "";
        ImageEditingMain.ImageList.clear();
    }

    /** A solid JPEG photo with a name of its own, so Picasso's cache never answers for it. */
    public static File photo(int color, int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + (++photos) + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    public static File photo() throws IOException {
        return photo(Color.RED, 40, 30);
    }

    /** Taps frame frameId in FrameList and opens the editor FrameList starts. */
    public static ImageEditingMain openFrame(int frameId) {
        FrameList frameList = Robolectric.setupActivity(FrameList.class);
        ((GridView) frameList.findViewById(R.id.gridFrameList)).performItemClick(null, frameId, frameId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = shadowOf(frameList).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ImageEditingMain.class, intent).setup().get();
    }

    /** Taps an empty slot and answers the gallery picker with the photo. */
    public static void pick(Activity activity, ImageView slot, File photo) {
        slot.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Long-presses a slot and drops it on another, as the drag that the long press starts would. */
    public static void drag(View from, View to) throws Exception {
        from.performLongClick();
        Field localState = from.getViewRootImpl().getClass().getDeclaredField("mLocalDragState");
        localState.setAccessible(true);
        to.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0,
                localState.get(from.getViewRootImpl()), null, null, null, null, false));
    }

    /** Waits until Picasso has put a loaded photo into the view and its fade-in is over. */
    public static void awaitPhoto(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200 && !isPhoto(view); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertTrue("no photo loaded", isPhoto(view));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    private static boolean isPhoto(ImageView view) {
        return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }
}
