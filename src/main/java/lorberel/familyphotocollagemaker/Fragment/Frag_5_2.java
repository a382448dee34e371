/*
 * Builds a photo frame with five image slots over a background image, where the user fills, edits
 * and rearranges the slots. Each slot's state lives in its ImageView tag, which is an empty string
 * while the slot is empty and the image's URI otherwise, mirrored in the selectedImage fields and
 * in the ImageEditingMain editImage statics. A tap on an empty slot starts a gallery pick under
 * that slot's request code, and a tap on a filled slot opens a dialog to edit or change the image.
 * onActivityResult then loads the chosen image with Picasso and updates tag, field and static
 * together. A long press starts a drag that, when dropped on another slot, swaps images and tags;
 * onCreateView must run first because it binds the views and seeds every tag.
 */
package lorberel.familyphotocollagemaker.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.activity.ImageEditingMain;
import lorberel.familyphotocollagemaker.activity.ImageEditingSecond;

import java.io.File;

/**
 * Serves as its own click and drag listener; onCreateView registers this instance on all five
 * slots, so onClick and onDrag tell slots apart by view id or by the view passed in.
 */
public class Frag_5_2 extends Fragment implements View.OnClickListener,View.OnDragListener {

    private View rootview;
    /**
     * Slot views whose tags carry the slot's image as a String or Uri, or "" when empty; onClick,
     * onDrag and the Edit button read the tag through toString().
     */
    ImageView image1View,image2View,image3View,image4View,image5View, backgroundImageView;
    LinearLayout containerLayout;

    /**
     * Last URI shown in each slot, null until a pick; onClick treats a non-null value as a filled
     * slot, and onDrag recomputes all five from the tags after a swap.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;

    /**
     * Gallery request codes, one per slot (1, 512, 111, 112, 113); they differ from each other and
     * from SELECT_URI (20), which is what lets onActivityResult route a result to the right slot.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * Marks which slot last opened the dialog; the SELECT_URI branch of onActivityResult writes
     * the edited image into the lowest-numbered slot whose flag is true.
     */
    boolean image1Selected = false;
    boolean image2Selected = false;

    /**
     * Set when a tap on an empty slot starts a gallery pick and cleared by the matching cancel
     * branch in onActivityResult.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;

    private InterstitialAd mInterstitialAdMob;
    public static final int SELECT_URI = 20;
    boolean image3Selected = false;
    boolean image4Selected = false;
    boolean image5Selected = false;

    /**
     * Request code for the dialog's change-image pick, taken from the slot's own gallery code so
     * the normal pick branch loads the result.
     */
    private int REQUEST_CHANGE;

    /**
     * Gallery pick for slot 1 only; the other slots start their picks inline in onClick with their
     * own request codes.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }


    /**
     * Builds the per-slot action dialog with edit, change-image and cancel actions, all of which
     * depend on ImageEditingMain.ImgID having been set by onClick beforehand.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView Edit, Cancel, Changeimage;
        Edit = (TextView) dialog.findViewById(R.id.tvEdit);
        Cancel = (TextView) dialog.findViewById(R.id.tvCancle);
        Changeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);

        Changeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5}[ImageEditingMain.ImgID];
                // ImgID must lie in 0 to 5 for the array lookup above; for example ImgID 3 selects
                // index 3, request code 111, so the result lands in the slot 3 branch.
                startActivityForResult(intent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        // Edit copies the tapped slot's tag into ImageEditingMain.selected_uri and its name into
        // SelectedImg, then opens ImageEditingSecond under SELECT_URI so the result reaches the
        // SELECT_URI branch of onActivityResult.
        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageEditingMain.ImgID == 1) {
                    Intent intent;
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1View.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                    startActivityForResult(intent, SELECT_URI);
                    // startActivityForResult returns at once, so changed is reset here before the
                    // editing screen has produced anything.
                    ImageEditingMain.changed = false;
                    dialog.dismiss();

                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2View.getTag().toString();
                    Intent intent = new Intent(getActivity(), ImageEditingSecond.class);

                    startActivityForResult(intent, SELECT_URI);
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3View.getTag().toString();
                    Intent intent = new Intent(getActivity(), ImageEditingSecond.class);

                    startActivityForResult(intent, SELECT_URI);
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4View.getTag().toString();
                    Intent intent = new Intent(getActivity(), ImageEditingSecond.class);

                    startActivityForResult(intent, SELECT_URI);
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                } else if (ImageEditingMain.ImgID == 5) {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = image5View.getTag().toString();
                    Intent intent = new Intent(getActivity(), ImageEditingSecond.class);

                    startActivityForResult(intent, SELECT_URI);
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                } else {
                    // An ImgID outside 1 to 5 starts no editing screen; the dialog only resets
                    // changed and closes.
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                }
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // The attributes are copied from the shown dialog's window so only width and height
        // change; MATCH_PARENT width stretches the dialog across the screen while its height
        // follows its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }



    /**
     * Routes results by request code and result code: successful gallery picks fill their slot,
     * cancelled picks clear the slot's btn flag and leave the slot as it was, and a successful
     * SELECT_URI result replaces the flagged slot's image with the edited one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            // For a pick, data.getData() yields the content URI, which becomes the field, the
            // static, the ImageList entry and the tag, so every later tag.toString() equals
            // editImage.
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // Only slot 1 appends its pick to ImageEditingMain.ImageList; slots 2 to 5 update
            // their static and view alone.
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // skipMemoryCache makes Picasso skip its memory cache, so a URI already loaded once is
            // decoded again rather than shown from a cached bitmap.
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(image1View);
            image1View.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();

            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2View);
            image2View.setTag(selectedImage2);

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();

            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3View);
            image3View.setTag(selectedImage3);

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();

            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(image4View);
            image4View.setTag(selectedImage4);

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();

            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(image5View);
            image5View.setTag(selectedImage5);

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED
                && null != data) {
            // Returning early on a cancelled pick keeps the slot's earlier image, tag and static
            // untouched.
            btn1click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE2
                && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE3
                && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE4
                && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE5
                && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;
            return;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (image1Selected && data != null) {
                // The path is wrapped with Uri.parse so the field and tag keep the same Uri type
                // as a gallery pick, while Picasso loads it as a file below.
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                image1View.setTag(selectedImage);
                Picasso.with(getActivity()).load(new File(selectedImage.toString())).skipMemoryCache().into(image1View);
            } else if (image2Selected && data != null) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                image2View.setTag(selectedImage2);
                Picasso.with(getActivity()).load(new File(selectedImage2.toString())).skipMemoryCache().into(image2View);
            } else if (image3Selected && data != null) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                image3View.setTag(selectedImage3);
                Picasso.with(getActivity()).load(new File(selectedImage3.toString())).skipMemoryCache().into(image3View);
            } else if (image4Selected && data != null) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                image4View.setTag(selectedImage4);
                Picasso.with(getActivity()).load(new File(selectedImage4.toString())).skipMemoryCache().into(image4View);
            } else if (image5Selected && data != null) {
                selectedImage5 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 5;
                ImageEditingMain.editImage5 = selectedImage5.toString();
                image5View.setTag(selectedImage5);
                Picasso.with(getActivity()).load(new File(selectedImage5.toString())).skipMemoryCache().into(image5View);
            }
        }
    }

    /**
     * Every case first stores the slot number in ImgID, then either opens the dialog for a filled
     * slot or starts that slot's gallery pick for an empty one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // ImgID is set first because the Edit button in the dialog uses it to pick which
                // slot's tag to send. Once a URI has been picked for the slot or its tag restored,
                // a click opens the dialog and marks the slot. Otherwise, the empty tag opens the
                // gallery.
                if (null != selectedImage || !image1View.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = true;
                    image2Selected = false;
                    opendialog();
                } else {
                    if (image1View.getTag().toString().equalsIgnoreCase(""))
                        openGallery();
                    else
                        opendialog();

                    btn1click = true;
                }
                break;

            // Same pattern as slot 1 with request code 512; each case clears only the flags of
            // lower-numbered slots, which is enough because SELECT_URI checks flags from slot 1
            // upward. Tapping slot 4 then slot 2 leaves both flags true, and slot 2 wins.
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (null != selectedImage2 || !image2View.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = true;
                    image1Selected = false;
                    opendialog();
                }

                else
                {
                    if (image2View.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    else
                        opendialog();

                    btn2click = true;
                }
                break;

            // Clears the flags of slots 1 and 2 and sets slot 3's, so a SELECT_URI result after
            // this tap goes to slot 3 even if slot 4 or 5 was flagged earlier.
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (null != selectedImage3 || !image3View.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = true;
                    opendialog();
                } else {
                    if (image3View.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    else
                        opendialog();

                    btn3click = true;
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (null != selectedImage4 || !image4View.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = true;
                    opendialog();
                } else {
                    if (image4View.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    else
                        opendialog();

                    btn4click = true;
                }
                break;

            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (null != selectedImage5 || !image5View.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = false;
                    image5Selected = true;
                    opendialog();
                } else {
                    if (image5View.getTag().toString().equalsIgnoreCase(""))
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE5);
                    else
                        opendialog();

                    btn5click = true;
                }
                break;

            default:
                break;
        }
    }


    /**
     * The API 21 requirement comes from setClipToOutline, which needs Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflates the frame layout and wires up the five slots; it must finish before any other
        // method here, since they all use the bound views.
        rootview = inflater.inflate(R.layout.fragment_5_2, container, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImageView = rootview.findViewById(R.id.image_bg);
        image1View = rootview.findViewById(R.id.image1);
        // Each slot gets the same four settings: a long press starts a drag, a tap goes to
        // onClick, drops land in onDrag, and drawing is clipped to the view's outline shape.
        image1View.setOnLongClickListener(new dragTouchListener());
        image1View.setOnClickListener(this);
        image1View.setOnDragListener(this);
        image1View.setClipToOutline(true);

        image2View = rootview.findViewById(R.id.image2);
        image2View.setOnLongClickListener(new dragTouchListener());
        image2View.setOnClickListener(this);
        image2View.setOnDragListener(this);
        image2View.setClipToOutline(true);

        image3View = rootview.findViewById(R.id.image3);
        image3View.setOnLongClickListener(new dragTouchListener());
        image3View.setOnClickListener(this);
        image3View.setOnDragListener(this);
        image3View.setClipToOutline(true);

        image4View = rootview.findViewById(R.id.image4);
        image4View.setOnLongClickListener(new dragTouchListener());
        image4View.setOnClickListener(this);
        image4View.setOnDragListener(this);
        image4View.setClipToOutline(true);

        image5View = rootview.findViewById(R.id.image5);
        image5View.setOnLongClickListener(new dragTouchListener());
        image5View.setOnClickListener(this);
        image5View.setOnDragListener(this);
        image5View.setClipToOutline(true);

        // Every tag is seeded with "" so that getTag().toString() in onClick and onDrag has a
        // value and an empty slot reads as "".
        image1View.setTag("");
        image2View.setTag("");
        image3View.setTag("");
        image4View.setTag("");
        image5View.setTag("");

        // Slots are refilled from the ImageEditingMain statics so a recreated fragment shows the
        // earlier images; the selectedImage fields stay null here, so onClick detects these filled
        // slots through their tags.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            image1View.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage.toString(), image1View);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2.toString(), image2View);
            image2View.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3.toString(), image3View);
            image3View.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            image4View.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage4.toString(), image4View);
        }
        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")) {
            image5View.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage5.toString(), image5View);

        }


        return rootview;
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each slot keeps receiving
     * events for the drag and gets the drop; all other actions are otherwise ignored.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {
           ImageView dropTarget = (ImageView) v;
            // The local state is the PassObject created in dragTouchListener, which holds the slot
            // being dragged; dropping a slot onto itself swaps it with itself and leaves nothing
            // changed.
            ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;


            // swap images and their tags between the dragged view and the drop target
            Drawable temp = source.getDrawable();
            source.setImageDrawable(dropTarget.getDrawable());
            dropTarget.setImageDrawable(temp);

            String targetTag= v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(targetTag);
            // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            ImageEditingMain.editImage = image1View.getTag().toString();
            selectedImage = ImageEditingMain.editImage.equals("") ? null : Uri.parse(ImageEditingMain.editImage);
            ImageEditingMain.editImage2 = image2View.getTag().toString();
            selectedImage2 = ImageEditingMain.editImage2.equals("") ? null : Uri.parse(ImageEditingMain.editImage2);
            ImageEditingMain.editImage3 = image3View.getTag().toString();
            selectedImage3 = ImageEditingMain.editImage3.equals("") ? null : Uri.parse(ImageEditingMain.editImage3);
            ImageEditingMain.editImage4 = image4View.getTag().toString();
            selectedImage4 = ImageEditingMain.editImage4.equals("") ? null : Uri.parse(ImageEditingMain.editImage4);
            ImageEditingMain.editImage5 = image5View.getTag().toString();
            selectedImage5 = ImageEditingMain.editImage5.equals("") ? null : Uri.parse(ImageEditingMain.editImage5);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Replaces the frame's background with the given drawable resource id.
     */
    public void setIvBackground(int imgBackgroundID) {
        backgroundImageView.setImageResource(imgBackgroundID);
    }


    /**
     * Splits the value evenly around the container, for example 30 gives 15 on each side, in
     * pixels; the container's layout params must be FrameLayout params for the cast to succeed.
     */
    public void setOuterMargin(int value) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        lp.setMargins(value / 2, value / 2, value / 2, value / 2);
        containerLayout.setLayoutParams(lp);
    }

    /**
     * Long-press handler that turns a slot into a drag source.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty plain text, because the dragged slot travels as local state,
            // not as clip content; the shadow is a copy of the view.
            ClipData clipData = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(clipData, shadowBuilder, new PassObject(v), 0);
            // Returning true consumes the long press, so the slot's click handler does not also
            // fire when the press ends.
            return true;
        }
    }

    /**
     * Holds the dragged view as the drag's local state so onDrag can find the source slot and swap
     * with it.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

}
