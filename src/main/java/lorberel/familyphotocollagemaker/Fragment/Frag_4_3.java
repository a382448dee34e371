/*
 * Builds a four-slot photo collage frame in which each slot is filled from the system gallery,
 * edited in ImageEditingSecond, or swapped with another slot by dragging. Tapping an empty slot
 * starts a gallery pick under that slot's own request code, and onActivityResult loads the
 * returned image with Picasso. A tap on a filled slot opens a dialog to re-pick or edit the photo.
 * Each slot's photo is kept in the view's tag and mirrored into ImageEditingMain's static
 * editImage fields, which onCreateView reads back when it rebuilds the frame. setIvBackground and
 * setOuterMargin use views found in onCreateView, so they only work after it has run.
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
 * One instance is the click and drag listener for all four slots, and view.getId() or the view
 * argument tells the slots apart.
 */
public class Frag_4_3 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for the edit screen. It differs from the gallery codes 1, 512, 111 and 112, so
     * each onActivityResult branch matches only its own request.
     */
    public static final int SELECT_URI = 20;
    private static int RESULT_LOAD_IMAGE = 1;
    LinearLayout containerLayout;
    ImageView backgroundImage, imageView1, imageView2, imageView3, imageView4;
    /**
     * These flags pick the slot that receives the edit screen's result. Each tap sets its own flag
     * and clears the lower-numbered ones, and the SELECT_URI branch tests them from 1 to 4. So the
     * lowest true flag wins: tapping slot 4 and then slot 2 leaves flags 2 and 4 true, and slot 2
     * gets the result.
     */
    boolean image1Selected = false;
    boolean image2Selected = false;
    boolean image3Selected = false;
    boolean image4Selected = false;
    /**
     * A non-null value means the slot holds a photo picked in this fragment. Slots restored in
     * onCreateView keep null here and are known to be filled only by their tag.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;
    private View rootview;
    /**
     * REQUEST_CHANGE holds the gallery code chosen by the dialog's change action, so a re-pick
     * returns through the matching slot branch.
     */
    private int RESULT_LOAD_IMAGE2 = 512, REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private InterstitialAd mInterstitialAdMob;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;

    /**
     * Gallery picker for slot 1 only. Slots 2 to 4 build the same intent inline with their own
     * codes.
     */
    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                RESULT_LOAD_IMAGE);
    }

    /**
     * Options dialog for a filled slot. It reads ImageEditingMain.ImgID, which onClick sets to 1
     * to 4 before it opens the dialog.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tvCancle);
        final TextView tvChangeImage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4}[ImageEditingMain.ImgID];
                // For example, ImgID 3 selects index 3, which is code 111. Index 0 only pads the
                // array so that ImgID can index it directly.
                Frag_4_3.this.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;
                // Records which slot is being edited and copies its tag text into selected_uri.
                // The tag is a Uri after a pick or a String after a restore, and toString yields
                // the same text either way.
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
                } else {
                    if (ImageEditingMain.ImgID == 4) {
                        ImageEditingMain.SelectedImg = "img4";
                        ImageEditingMain.selected_uri = imageView4.getTag().toString();
                        intent = new Intent(getActivity(), ImageEditingSecond.class);
                    }
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                }
                // The result comes back as SELECT_URI and is routed by the imageNSelected flags
                // set in onClick, not by ImgID.
                startActivityForResult(intent, SELECT_URI);
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // The window is resized after show(), so the dialog spans the full width and is only as
        // tall as its content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // The image is decoded at 700 by 700 with the launcher icon as placeholder and error
            // image. The tag then holds the Uri, so a later tap on this slot opens the dialog
            // instead of the picker.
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
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // The edited result is read from ImageEditingMain.selected_uri, stored in the slot's
            // field, static and tag, and then shown.
            if (image1Selected) {
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                // Unlike the content Uris from the gallery, this value is loaded as a File built
                // from the string, so it is used as a filesystem path.
                Picasso.with(getActivity()).load(new File(selectedImage.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);
            } else if (image2Selected) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                Picasso.with(getActivity()).load(new File(selectedImage2.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
            } else if (image3Selected) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                Picasso.with(getActivity()).load(new File(selectedImage3.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
            } else if (image4Selected) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                Picasso.with(getActivity()).load(new File(selectedImage4.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // ImgID is set before anything else, because opendialog and the edit flow depend on it.
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // The tag test catches slots restored in onCreateView, where selectedImage is
                // still null but the tag holds a saved path.
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = true;
                    image2Selected = false;
                    opendialog();
                } else {
                    // This runs when no Uri was picked here and no path was restored in
                    // onCreateView, so the tag is empty and the picker opens.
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
                if (selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = false;
                    image2Selected = true;
                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE2);
                    } else {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE3);
                    } else {
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = false;
                    image4Selected = true;
                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                                RESULT_LOAD_IMAGE4);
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

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.fragment_4_3, container, false);
        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView) rootview.findViewById(R.id.image_bg);
        imageView1 = (ImageView) rootview.findViewById(R.id.image1);
        // Each slot gets the same wiring: a long-press starts a drag, a tap goes to onClick, and
        // this fragment handles drops. Clipping to the outline needs API 21, which is why
        // onCreateView carries @RequiresApi.
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);

        imageView1.setOnDragListener(this);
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

        // Every tag starts as an empty string, so later getTag().toString() calls never see null
        // and an empty tag means the slot is free.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");



        // Refills slots from ImageEditingMain's static fields. Each of them must be a non-null
        // string, or equalsIgnoreCase throws.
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
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot receiving
        // the later events of a drag, so any slot accepts a drop.
        int action = dragEvent.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                // swap images and tags between the dragged view and the drop target
                ImageView target = (ImageView) view;
                // The dragged view comes from the PassObject handed to startDrag in onLongClick.
                // When a view is dropped on itself, both swaps exchange a value with itself and
                // nothing changes.
                ImageView source = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
                Drawable temp = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(temp);

                // Example: slot 1 tagged "A" is dropped on an empty slot 3. Slot 3's tag becomes
                // "A" and slot 1's becomes "", so selectedImage becomes null, editImage becomes
                // "", and a tap on slot 1 opens the gallery.
                String temp_str = view.getTag().toString();
                view.setTag(source.getTag());
                source.setTag(temp_str);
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


                break;
            case DragEvent.ACTION_DRAG_ENDED:
            default:
                break;
        }
        return true;
    }

    /**
     * Carries the dragged view through the drag as local state, which onDrag reads on ACTION_DROP.
     */
    class PassObject {

        View view;

        PassObject(View view) {
            this.view = view;
        }
    }

    /**
     * A long-press starts a drag of the pressed slot. Returning true consumes the press, so it
     * does not also count as a tap.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty text, because the drop handler reads only the local state.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            PassObject objectToPass = new PassObject(view);
            view.startDrag(data, shadowBuilder, objectToPass, 0);
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Swaps the frame's background drawable. backgroundImage is assigned in onCreateView, so this
     * must not be called before the view exists.
     */
    public void setIvBackground(int id) {
        backgroundImage.setImageResource(id);
    }

    /**
     * Applies half the given margin to each side of the container. For example, 30 gives 15 on
     * every side, and 31 also gives 15 because of integer division. The cast requires the
     * container's parent to be a FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        margin = margin / 2;
        params.setMargins(margin, margin, margin, margin);
        containerLayout.setLayoutParams(params);
    }
}
