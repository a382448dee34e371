/*
 * Shows a four-slot photo collage over a background image and fills the slots from the gallery or
 * from the image editor. A tap on a slot records its number in ImageEditingMain.ImgID, then either
 * starts a gallery pick under that slot's request code or, for a filled slot, opens a dialog to
 * replace or edit the photo. onActivityResult loads the returned picture into the matching slot
 * and writes its URI string to the view tag and to the ImageEditingMain editImage fields, which
 * onCreateView reads to restore the slots. Long-pressing a slot starts a drag, and dropping it on
 * another slot swaps their pictures and tags.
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

public class Frag_4_5 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Last URI placed in each slot, numbered by suffix with no suffix for slot 1; a non-null value
     * makes onClick treat the slot as filled.
     */
    public Uri selectedImage3;
    public Uri selectedImage2;
    public Uri selectedImage;
    public Uri selectedImage4;
    /**
     * Gallery request codes, one per slot, which must stay distinct from each other and from
     * SELECT_URI (20) because onActivityResult tells the slots apart only by this code.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    LinearLayout containerLayout;
    ImageView backgroundImageView;
    ImageView imageView1, imageView2, imageView3, imageView4;
    /**
     * Mark the slot whose filled photo was tapped, so the SELECT_URI result knows where the edited
     * image goes.
     */
    boolean isImage1Selected = false, isImage2Selected = false;
    private InterstitialAd mInterstitialAdMob;
    /**
     * Set when onClick starts a gallery pick for a slot and cleared when that pick comes back
     * cancelled.
     */
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false;
    boolean isImage3Selected = false, isImage4Selected = false;

    /**
     * Request code chosen by the change-image button from the slot number in ImgID.
     */
    private int REQUEST_CHANGE;
    /**
     * Request code for ImageEditingSecond; the edited image's path comes back through
     * ImageEditingMain.selected_uri, not through the result Intent.
     */
    public final static int SELECT_URI = 20;
    private View rootview;


    /**
     * Starts a gallery pick for slot 1 only, so the result returns under RESULT_LOAD_IMAGE; slots
     * 2 to 4 build their pick inline in onClick.
     */
    private void openGallery() {
        Intent i = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }


    /**
     * Dialog for a filled slot that acts on the slot in ImageEditingMain.ImgID, so the caller must
     * set ImgID first. Change image restarts a gallery pick, edit hands the slot's URI to
     * ImageEditingSecond, and cancel only closes the dialog.
     */
    private void opendialog() {
        final Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView btnedit = dialog.findViewById(R.id.tvEdit);
        TextView cancle = dialog.findViewById(R.id.tvCancle);
        TextView btnchangeimage = dialog.findViewById(R.id.tvChangeimage);
        btnchangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4}[ImageEditingMain.ImgID];
                        // For example ImgID 3 indexes the array to 111, so the new picture
                        // replaces slot 3; ImgID 0 gives code 0, which matches no branch in
                        // onActivityResult.
                        startActivityForResult(intent, REQUEST_CHANGE);
                dialog.dismiss();


            }
        });
        btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch names the slot, copies its tag as text into the shared selected_uri
                // for the editor to read, then opens ImageEditingSecond expecting a SELECT_URI
                // result.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();

                    Intent intent = new Intent(Frag_4_5.this.getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();

                    Intent intent = new Intent(Frag_4_5.this.getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();

                    Intent intent = new Intent(Frag_4_5.this.getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();

                    Intent intent = new Intent(Frag_4_5.this.getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                }
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Copies the shown window's attributes and widens it to the full parent width, with the
        // height fitted to the dialog's content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on request code to find the slot. Gallery results carry the picked URI in
        // data, while the SELECT_URI result reads ImageEditingMain.selected_uri; either way the
        // slot becomes ImgID and its URI string goes into that slot's editImage field for
        // onCreateView to restore.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            this.selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = this.selectedImage.toString();
            // Slot 1 also appends its URI to the shared ImageList.
            ImageEditingMain.ImageList.add(this.selectedImage.toString());
            // Picasso scales to 700 by 700 and shows the launcher icon while loading and on
            // failure; the Uri object itself becomes the tag, and later reads use toString().
            Picasso.with(getActivity()).load(this.selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.imageView1);
            this.imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            this.selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = this.selectedImage2.toString();
            Picasso.with(getActivity()).load(this.selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.imageView2);
            this.imageView2.setTag(selectedImage2);


        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            this.selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = this.selectedImage3.toString();
            Picasso.with(getActivity()).load(this.selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.imageView3);
            this.imageView3.setTag(selectedImage3);

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            this.selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = this.selectedImage4.toString();
            Picasso.with(getActivity()).load(this.selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.imageView4);
            this.imageView4.setTag(selectedImage4);

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {

            // A cancelled pick only clears the slot's click flag, and the slot keeps whatever it
            // showed before.
            this.btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {

            this.btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {

            this.btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {

            this.btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // The editor hands back a file path, so it is loaded as a File rather than a content
            // URI; the flags are tested from slot 1 up and the first true one picks the slot.
            if (this.isImage1Selected) {
                this.selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = this.selectedImage.toString();
                this.imageView1.setTag(selectedImage);
                Picasso.with(getActivity()).load(new File(this.selectedImage.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.imageView1);


            } else if (this.isImage2Selected) {
                this.selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = this.selectedImage2.toString();
                this.imageView2.setTag(selectedImage2);
                Picasso.with(getActivity()).load(new File(this.selectedImage2.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.imageView2);


            } else if (this.isImage3Selected) {
                this.selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = this.selectedImage3.toString();
                this.imageView3.setTag(selectedImage3);
                Picasso.with(getActivity()).load(new File(this.selectedImage3.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.imageView3);

            } else if (this.isImage4Selected) {
                this.selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = this.selectedImage4.toString();
                this.imageView4.setTag(selectedImage4);
                Picasso.with(getActivity()).load(new File(this.selectedImage4.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.imageView4);
            }
        }


    }

    /**
     * Each case records the slot in ImgID before anything else, since opendialog and the later
     * result both read it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A slot counts as filled if this fragment picked a photo for it or its tag is
                // non-empty; onCreateView starts every tag as an empty string.
                if (this.selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    // Clearing only the lower-numbered flags is enough: onActivityResult tests
                    // them from slot 1 up, so the tapped slot is the first true flag even if a
                    // higher one is still set from an earlier tap.
                    this.isImage1Selected = true;
                    this.isImage2Selected = false;
                    opendialog();
                    // Breaking here skips btn1click, so that flag is set only on the gallery path.
                    // A tag restored from ImageEditingMain counts as filled.
                    break;
                } else if (imageView1.getTag().toString().equalsIgnoreCase("")) {


                    // Empty slot 1 goes through openGallery, while the other slots start their
                    // pick inline under their own codes.
                    openGallery();
                } else {
                    opendialog();
                }
                this.btn1click = true;
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (this.selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    this.isImage2Selected = true;
                    this.isImage1Selected = false;
                    opendialog();
                    break;
                } else if (imageView2.getTag().toString().equalsIgnoreCase("")) {

                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The result comes back as RESULT_LOAD_IMAGE2 (512), which routes the picture
                    // to slot 2.
                    startActivityForResult(i, RESULT_LOAD_IMAGE2);
                } else {
                    opendialog();
                }
                this.btn2click = true;
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (this.selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    this.isImage3Selected = true;
                    this.isImage2Selected = false;
                    this.isImage1Selected = false;
                    opendialog();
                    break;
                } else if (imageView3.getTag().toString().equalsIgnoreCase("")) {

                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE3);
                } else {
                    opendialog();
                }
                this.btn3click = true;
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (this.selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    this.isImage4Selected = true;
                    this.isImage3Selected = false;
                    this.isImage2Selected = false;
                    this.isImage1Selected = false;
                    opendialog();
                    break;
                } else if (imageView4.getTag().toString().equalsIgnoreCase("")) {

                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, RESULT_LOAD_IMAGE4);
                } else {
                    opendialog();
                }
                this.btn4click = true;
                break;
        }
    }

    /**
     * Needs API 21 because setClipToOutline was added in Lollipop. Wires each slot for tap,
     * long-press drag and drop, blanks every tag, then restores each slot whose editImage field is
     * non-empty.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootview = inflater.inflate(R.layout.fragment_4_5, container, false);
        this.containerLayout = (LinearLayout) this.rootview.findViewById(R.id.ll_ContainerFragment);
        this.backgroundImageView = (ImageView) this.rootview.findViewById(R.id.image_bg);
        this.imageView1 = (ImageView) this.rootview.findViewById(R.id.image1);
        this.imageView1.setOnLongClickListener(new dragTouchListener());
        this.imageView1.setOnClickListener(this);
        this.imageView1.setOnDragListener(this);
        this.imageView1.setClipToOutline(true);
        this.imageView2 = (ImageView) this.rootview.findViewById(R.id.image2);
        this.imageView2.setOnLongClickListener(new dragTouchListener());
        this.imageView2.setOnClickListener(this);
        this.imageView2.setOnDragListener(this);
        this.imageView2.setClipToOutline(true);
        this.imageView3 = (ImageView) this.rootview.findViewById(R.id.image3);
        this.imageView3.setOnLongClickListener(new dragTouchListener());
        this.imageView3.setOnClickListener(this);
        this.imageView3.setOnDragListener(this);
        this.imageView3.setClipToOutline(true);
        this.imageView4 = (ImageView) this.rootview.findViewById(R.id.image4);
        this.imageView4.setOnLongClickListener(new dragTouchListener());
        this.imageView4.setOnClickListener(this);
        this.imageView4.setOnDragListener(this);
        this.imageView4.setClipToOutline(true);
        // Tags must be non-null before any tap or drop, since onClick and onDrag call
        // getTag().toString() on them.
        this.imageView1.setTag("");
        this.imageView2.setTag("");
        this.imageView3.setTag("");
        this.imageView4.setTag("");
        // Restored slots load through ImageEditingMain.loadImage rather than Picasso, and their
        // tag is the saved String rather than a Uri.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            this.imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage.toString(), this.imageView1);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2.toString(), this.imageView2);
            this.imageView2.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3.toString(), this.imageView3);
            this.imageView3.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            this.imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4.toString(), this.imageView4);
        }
        return this.rootview;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * backgroundImageView exists only after onCreateView, so this must not be called before the
     * view is built.
     */
    public void setIvBackground(int bgImageResourceId) {
        this.backgroundImageView.setImageResource(bgImageResourceId);
    }

    /**
     * Half the given margin goes on each edge, so 20 gives 10 on every side; the cast holds only
     * while containerLayout's parent is a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams lytParams = (FrameLayout.LayoutParams) this.containerLayout.getLayoutParams();
        int margin2 = margin / 2;
        lytParams.setMargins(margin2, margin2, margin2, margin2);
        this.containerLayout.setLayoutParams(lytParams);
    }


    // On drop swap the images and tags of the dragged and the receiving view
    @Override
    public boolean onDrag(View receView, DragEvent dragEvent) {
        // Only the drop is acted on; returning true for every event, including
        // ACTION_DRAG_STARTED, keeps each slot receiving events for the whole drag.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView) receView;
            // The local state is the PassObject built in onLongClick and carries the view being
            // dragged; dropping a slot on itself swaps it with itself and changes nothing.
            ImageView source = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
            Drawable dImage = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(dImage);

            // The target's old tag is kept as text before it is overwritten, so the source ends up
            // with a String tag even if the target held a Uri.
            String targetTag = receView.getTag().toString();
            receView.setTag(source.getTag());
            source.setTag(targetTag);
            // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            // An empty tag yields null, so the next tap on that slot opens the gallery; a
            // non-empty one is parsed back into a Uri.
            this.selectedImage = ImageEditingMain.editImage.equals("") ? null : Uri.parse(ImageEditingMain.editImage);
            ImageEditingMain.editImage2 = imageView2.getTag().toString();
            this.selectedImage2 = ImageEditingMain.editImage2.equals("") ? null : Uri.parse(ImageEditingMain.editImage2);
            ImageEditingMain.editImage3 = imageView3.getTag().toString();
            this.selectedImage3 = ImageEditingMain.editImage3.equals("") ? null : Uri.parse(ImageEditingMain.editImage3);
            ImageEditingMain.editImage4 = imageView4.getTag().toString();
            this.selectedImage4 = ImageEditingMain.editImage4.equals("") ? null : Uri.parse(ImageEditingMain.editImage4);

        }
        return true;
    }


    /**
     * Drag local state that hands the dragged ImageView from onLongClick to onDrag within this
     * app.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }

    /**
     * Long-press starts a drag whose clip data is empty and whose shadow is the view itself; the
     * real payload is the PassObject.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            PassObject pObj = new PassObject(view);
            // With flags 0 the drag is not global, so only views in this app's window receive its
            // events.
            view.startDrag(data, shadow, pObj, 0);
            return true;
        }
    }
}
