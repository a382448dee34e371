/*
 * Drives every frame layout through the collage editor as a user would and checks that each slot's
 * photo lands in that slot's view tag and in its own ImageEditingMain static. The first test picks
 * a photo for each slot, then changes and edits each one, then reopens the frame and checks that
 * slots refilled from the statics still take their own edits, going in reverse order. The second
 * drags the first slot's photo onto the last, empty slot. clearSlots runs before each frame
 * because the statics carry over between frames and editors.
 */
package lorberel.familyphotocollagemaker.Fragment;

import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.awaitPhoto;
import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.clearSlots;
import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.drag;
import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.openFrame;
import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.photo;
import static lorberel.familyphotocollagemaker.activity.CollageTestSupport.pick;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.activity.ImageEditingMain;
import lorberel.familyphotocollagemaker.activity.ImageEditingSecond;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * In each of the 20 frames, every slot takes its own picked, changed and edited photo, and keeps
 * each in its own ImageEditingMain static; slots refilled from the statics take their own edits.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryFrameTest {
    private static final int[] SLOTS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
            R.id.image6, R.id.image7, R.id.image8};
    /**
     * Slot count per frame id, in the order the frame list offers them; its length of 20 is how
     * many frames both loops cover.
     */
    private static final int[] SLOT_COUNTS = {3, 3, 4, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 5, 6, 6, 6, 8};

    @Test
    public void everySlotOfEveryFrameKeepsItsPickedChangedAndEditedPhoto() throws Exception {
        for (int frameId = 0; frameId < SLOT_COUNTS.length; frameId++) {
            clearSlots();
            ImageEditingMain activity = openFrame(frameId);
            ImageView[] slots = slots(activity, frameId);
            for (int n = 0; n < slots.length; n++) {
                File photo = photo();
                pick(activity, slots[n], photo);
                String picked = Uri.fromFile(photo).toString();
                String where = "frame " + frameId + " slot " + (n + 1);
                // The picked Uri string must land both in the slot's static and in the view's tag,
                // which edit later compares with selected_uri.
                assertEquals(where, picked, slotStatic(n));
                assertEquals(where, picked, slots[n].getTag().toString());
            }
            // ImageList records the first slot's pick at index 0; after the change below, index 1
            // holds the new photo.
            assertEquals("frame " + frameId, slotStatic(0), ImageEditingMain.ImageList.get(0));
            for (int n = 0; n < slots.length; n++) {
                String where = "frame " + frameId + " slot " + (n + 1) + " change";
                slots[n].performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.tvChangeimage).performClick();
                ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
                assertEquals(where, Intent.ACTION_PICK, request.intent.getAction());
                String picked = Uri.fromFile(photo()).toString();
                // Snapshot taken before the result arrives, so the check can prove the change
                // touched slot n alone.
                String[] before = slotStatics(slots.length);
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(picked)));
                assertOnlySlotHolds(where, slots, n, picked, before);
                if (n == 0) {
                    assertEquals(where, picked, ImageEditingMain.ImageList.get(1));
                }
                edit(activity, slots, n, where + " then edit");
            }
            for (ImageView slot : slots) {
                awaitPhoto(slot);
            }
            // A new editor of the same frame refills the slots from the statics; each slot's edit
            // still comes back to that slot, in any order.
            activity = openFrame(frameId);
            slots = slots(activity, frameId);
            // Going from the last slot down checks that each edit is routed by which slot was
            // tapped, not by the order the slots were filled.
            for (int n = slots.length - 1; n >= 0; n--) {
                edit(activity, slots, n, "frame " + frameId + " slot " + (n + 1) + " refilled");
            }
            for (ImageView slot : slots) {
                awaitPhoto(slot);
            }
        }
    }

    @Test
    public void aPhotoDraggedOntoAnEmptySlotMovesThereWithItsStaticInEveryFrame() throws Exception {
        for (int frameId = 0; frameId < SLOT_COUNTS.length; frameId++) {
            clearSlots();
            ImageEditingMain activity = openFrame(frameId);
            ImageView[] slots = slots(activity, frameId);
            int last = slots.length - 1;
            String where = "frame " + frameId + " drag";
            String[] empty = slotStatics(slots.length);
            pick(activity, slots[0], photo());
            awaitPhoto(slots[0]);
            // The first slot's tag holds the picked Uri string, which should move with the drag.
            String dragged = slots[0].getTag().toString();

            drag(slots[0], slots[last]);

            // Checked against the statics taken while every slot was empty: after the drop only
            // the last slot holds the photo, and slot one is empty again.
            assertOnlySlotHolds(where, slots, last, dragged, empty);
            // The target must show a loaded Picasso photo right after the drop, not only carry the
            // tag.
            assertEquals(where, "PicassoDrawable", slots[last].getDrawable().getClass().getSimpleName());
            // The emptied slot opens the gallery again, and the filled one edits the dragged photo.
            pick(activity, slots[0], photo());
            edit(activity, slots, last, where + " then edit");
        }
    }

    private static ImageView[] slots(ImageEditingMain activity, int frameId) {
        ImageView[] slots = new ImageView[SLOT_COUNTS[frameId]];
        for (int n = 0; n < slots.length; n++) {
            // Frame 0's first slot has the id image11 instead of image1; every other slot n uses
            // SLOTS[n].
            slots[n] = (ImageView) activity.findViewById(frameId == 0 && n == 0 ? R.id.image11 : SLOTS[n]);
        }
        return slots;
    }

    /** Taps slot n, chooses Edit and answers the editor with a new file. */
    private static void edit(ImageEditingMain activity, ImageView[] slots, int n, String where) throws Exception {
        slots[n].performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvEdit).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(where, ImageEditingSecond.class.getName(), request.intent.getComponent().getClassName());
        // The editor learns which slot it edits through SelectedImg: img1 for slot index 0, img2
        // for index 1, and so on.
        assertEquals(where, "img" + (n + 1), ImageEditingMain.SelectedImg);
        assertEquals(where, slots[n].getTag().toString(), ImageEditingMain.selected_uri);
        // Does what ImageEditingSecond's Done does: puts a new file's path into selected_uri
        // before answering RESULT_OK.
        ImageEditingMain.selected_uri = photo().getAbsolutePath();
        String[] before = slotStatics(slots.length);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertOnlySlotHolds(where, slots, n, ImageEditingMain.selected_uri, before);
    }

    /** Slot n and its static hold the photo; every other slot keeps what it held before. */
    private static void assertOnlySlotHolds(String where, ImageView[] slots, int n, String photo, String[] before) {
        for (int other = 0; other < slots.length; other++) {
            // With n = 2 in a five-slot frame, only index 2 expects the new photo; indices 0, 1, 3
            // and 4 expect their snapshot.
            String expected = other == n ? photo : before[other];
            assertEquals(where + ", slot " + (other + 1), expected, slotStatic(other));
            assertEquals(where + ", slot " + (other + 1), expected, slots[other].getTag().toString());
        }
    }

    private static String[] slotStatics(int count) {
        String[] statics = new String[count];
        for (int n = 0; n < count; n++) {
            statics[n] = slotStatic(n);
        }
        return statics;
    }

    private static String slotStatic(int n) {
        // Built on each call, so it reads the statics' current values rather than values captured
        // once.
        return new String[]{ImageEditingMain.editImage, ImageEditingMain.editImage2, ImageEditingMain.editImage3,
                ImageEditingMain.editImage4, ImageEditingMain.editImage5, ImageEditingMain.editimage6,
                ImageEditingMain.editImage7, ImageEditingMain.editImage8}[n];
    }
}
