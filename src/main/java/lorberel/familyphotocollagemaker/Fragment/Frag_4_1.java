/*
 * Runs a four-photo collage frame whose slots are filled from the gallery, rearranged by dragging,
 * and sent to ImageEditingSecond for editing. A tap on an empty slot opens the gallery, and a tap
 * on a filled slot opens a dialog to change or edit that photo. onActivityResult then loads the
 * chosen image into its view and records it in the view's tag, the selectedImage fields and the
 * ImageEditingMain statics. Those statics are read back in onCreateView, so a rebuilt frame shows
 * the same photos. setIvBackground and setOuterMargin use views found in onCreateView, so they
 * work only after it has run.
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
 * Handles both taps and drops for all four slot views, which is why the same instance is
 * registered as each view's click and drag listener.
 */
public class Frag_4_1 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * One URI per slot, null until a photo is picked or dropped there, and set back to null when a
     * drop leaves the slot empty.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    /**
     * Request codes for the gallery pick of slots 2 to 4; with RESULT_LOAD_IMAGE (1) and
     * SELECT_URI (20) all values differ, so a result code such as 512 leads to exactly one branch
     * in onActivityResult (slot 2).
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Mark which slot an edit started from, so the SELECT_URI result is written to that slot.
     */
    boolean image1Picked = false;
    boolean image2Picked = false;

    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;

    boolean image3Picked = false;
    boolean image4Picked = false;
    private View rootview;
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView backgroundImage;
    LinearLayout containerLayout;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    /**
     * Gallery request code chosen by the dialog's change option; it is always one of the four slot
     * codes when the slot's ImgID is 1 to 4.
     */
    private int REQUEST_CHANGE;
    /**
     * Request code for the editor activity; its result carries the edited image path in
     * ImageEditingMain.selected_uri rather than in the returned intent.
     */
    public static final int SELECT_URI = 20;
    private InterstitialAd mInterstitialAdMob;



    /**
     * Inflates the frame, wires the four slots, and refills any slot whose ImageEditingMain string
     * is non-empty; the LOLLIPOP requirement comes from setClipToOutline, which the platform adds
     * at API 21.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_1, container, false);

        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView) rootview.findViewById(R.id.image_bg);
        imageView1 = (ImageView) rootview.findViewById(R.id.image1);
        // A long press starts the drag, a tap picks or edits, and the drag listener receives
        // drops; each slot uses all three.
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        // Clips the photo to the view's outline, so a shaped background also shapes the picture.
        imageView1.setClipToOutline(true);

        imageView2 = (ImageView) rootview.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new dragTouchListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);

        imageView3 = (ImageView) rootview.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new dragTouchListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);

        imageView4 = (ImageView) rootview.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new dragTouchListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);
        // Every tag starts as an empty string, which the click and drop code treat as an empty
        // slot; the refills below overwrite it with the stored image string.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        // For slot 1 the tag is set before loading, and for slots 2 and 3 after; either way both
        // are set before the view is returned.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage.toString(), imageView1);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2.toString(), imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3.toString(), imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4.toString(), imageView4);
        }
        return rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Carries the dragged view as the drag's local state, so onDrag can find the source view
     * without parsing clip data.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }


    /**
     * Starts a drag from a long-pressed slot and returns true so the long press is consumed and no
     * click follows.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty because the drop handler reads only the local state object.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // startDrag is the pre-API-24 name of startDragAndDrop; the last argument 0 sets no
            // drag flags, so the drag stays inside this window.
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps this view registered
     * for the rest of the drag, so it receives ACTION_DROP; only the drop is acted on.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Swap drawables and tags between the dragged view and the drop target
            ImageView imageTarget = (ImageView) view;
            ImageView imageSource = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable imageTempDrawable = imageSource.getDrawable();
            imageSource.setImageDrawable(imageTarget.getDrawable());
            imageTarget.setImageDrawable(imageTempDrawable);
            // The target's tag is read into a string before being overwritten, so the two tags are
            // exchanged rather than both ending with the source's value. Dropping a slot on itself
            // swaps it with itself and changes nothing.
            String targetTag = view.getTag().toString();
            view.setTag(imageSource.getTag());
            imageSource.setTag(targetTag);
            // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            selectedImage = ImageEditingMain.editImage.equals("") ? null : Uri.parse(ImageEditingMain.editImage);
            ImageEditingMain.editImage2 = imageView2.getTag().toString();
            selectedImage2 = ImageEditingMain.editImage2.equals("") ? null : Uri.parse(ImageEditingMain.editImage2);
            ImageEditingMain.editImage3 = imageView3.getTag().toString();
            selectedImage3 = ImageEditingMain.editImage3.equals("") ? null : Uri.parse(ImageEditingMain.editImage3);
            ImageEditingMain.editImage4 = imageView4.getTag().toString();
            selectedImage4 = ImageEditingMain.editImage4.equals("") ? null : Uri.parse(ImageEditingMain.editImage4);
        }
        return true;
    }

    /**
     * Sets the frame's background picture from a drawable resource id.
     */
    public void setIvBackground(int id) {
        backgroundImage.setImageResource(id);
    }

    /**
     * Casts to FrameLayout params, so the container must sit directly in a FrameLayout; the margin
     * is split in half on every side, for example 20 gives 10 on each edge.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        containerLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {

        // The slot's number goes into ImageEditingMain.ImgID before anything else, because both
        // the dialog and the editor use it to find the slot.
        switch (v.getId()) {

            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A slot is filled once a gallery pick for it has returned or its tag was refilled
                // from ImageEditingMain. The imageNPicked flags tell a SELECT_URI result which
                // slot to update. Not every click clears all flags, so onActivityResult's fixed
                // order, slot 1 first, decides among any that are still set.
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    image1Picked = true;
                    image2Picked = false;
                    opendialog();
                } else {
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        opendialog();
                    }
                    btn1click = true;
                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // A tap on a slot sets that slot's flag and clears those of all lower-numbered
                // slots, which are exactly the branches checked before it in the SELECT_URI
                // result, so its own branch is the first one reached.
                if (selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    image2Picked = true;
                    image1Picked = false;
                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        // Starts the gallery with slot 2's own request code, so the result fills
                        // imageView2.
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE2);
                    } else {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    image2Picked = false;
                    image1Picked = false;
                    image3Picked = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE3);
                    } else {
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID=4;
                if (selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    image2Picked = false;
                    image1Picked = false;
                    image3Picked = false;
                    image4Picked = true;
                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE4);
                    } else {
                        opendialog();
                    }
                    btn4click = true;
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each gallery result stores the picked URI in the slot's field, the ImageEditingMain
        // string and the view's tag. Only slot 1 also appends to ImageEditingMain.ImageList.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // The photo is scaled to 700 by 700 pixels, and the launcher icon is shown while it
            // loads or if loading fails.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
            imageView2.setTag(selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
            imageView3.setTag(selectedImage3);
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
            imageView4.setTag(selectedImage4);
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {
            // Cancelling a gallery pick leaves the slot's image, tag and URI unchanged and only
            // clears its click flag.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (image1Picked && null != data) {
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                // The edited image is loaded as a file path, unlike gallery picks, which are
                // loaded as URI strings.
                File FileName = new File(selectedImage.toString());
                Picasso.with(getActivity()).load(FileName).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);
            } else if (image2Picked && null != data) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                File FileName = new File(selectedImage2.toString());
                Picasso.with(getActivity()).load(FileName).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
            } else if (image3Picked && null != data) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                File FileName = new File(selectedImage3.toString());
                Picasso.with(getActivity()).load(FileName).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
            } else if (image4Picked && null != data) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                File FileName = new File(selectedImage4.toString());
                Picasso.with(getActivity()).load(FileName).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
            }
        }
    }

    /**
     * Gallery pick for slot 1, answered by the RESULT_LOAD_IMAGE branch of onActivityResult.
     */
    private void openGallery() {

        startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                RESULT_LOAD_IMAGE);

    }

    /**
     * Shows the change, edit and cancel choices for the slot in ImageEditingMain.ImgID; onClick
     * sets that slot number before calling this method.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        final TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4}[ImageEditingMain.ImgID];
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The slot's tag becomes ImageEditingMain.selected_uri, the image the editor
                // opens, and SelectedImg names the slot for it.
                Intent intent = null;
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                // The editor returns under SELECT_URI, and the imageNPicked flags then choose
                // which slot receives its output.
                startActivityForResult(intent, SELECT_URI);
                // Resets the shared changed flag each time the editor is started.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        // Copies the dialog's current window attributes and changes only the size, so the dialog
        // spans the screen width and is as tall as its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }

}
