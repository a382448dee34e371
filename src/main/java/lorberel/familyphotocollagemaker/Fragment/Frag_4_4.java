/*
 * Drives a four-slot photo frame: a tap on an empty slot fills it from the gallery, a tap on a
 * filled slot opens a dialog to change, edit or keep its photo, and a long press drags one slot's
 * photo onto another to swap them. The code keeps each slot's photo in step in three places: the
 * view's tag (an empty string when blank), a selectedImage field, and a static editImage field on
 * ImageEditingMain. Those statics outlive the fragment, so onCreateView reloads the slots from
 * them. ImageEditingMain.ImgID names the slot that the current pick or edit is for. Results come
 * back through onActivityResult, keyed by one gallery request code per slot or by SELECT_URI for
 * the editor. onCreateView must run before any tap, drag or setter call, since they all use the
 * views it finds.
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
 * Registered as the click and drag listener on all four slots; the view id routes clicks, and the
 * drop-target view routes drags.
 */
public class Frag_4_4 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Gallery request code for slot 1; slots 2 to 4 use the three fields below, and opendialog
     * picks among these four in slot order by ImgID.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Request code for the editor screen; one code serves all slots, so selected1 to selected4
     * decide which slot its result fills.
     */
    public static final int SELECT_URI = 20;
    /**
     * Each slot's photo URI, or null while the slot has none; onClick still treats a slot as
     * filled when this is null but its tag is non-empty.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    ImageView imageView1, imageView2, imageView3, imageView4;
    ImageView backgroundImage;

    /**
     * Tells onActivityResult which slot an editor result belongs to. It is set when a tap on the
     * slot finds it holding an image, picked here or refilled from ImageEditingMain.
     */
    boolean selected1 = false;
    boolean selected2 = false;

    /**
     * Set when a tap sends an empty slot to the gallery, and cleared by onActivityResult when that
     * pick is cancelled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    /**
     * Request code of the last Change Image pick; it is always one of the four gallery codes.
     */
    private int REQUEST_CHANGE;
    LinearLayout containerLayout;
    /**
     * Flags for slots 3 and 4, with the same role as selected1 and selected2.
     */
    boolean selected3 = false;
    boolean selected4 = false;

    private View rootview;
    private InterstitialAd mInterstitialAdMob;

    /**
     * A long press starts a drag; the empty clip carries no data, and the source view travels as
     * local state in a PassObject so onDrag can find it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder builder = new View.DragShadowBuilder(view);
            view.startDrag(data, builder, new PassObject(view), 0);
            // Returning true consumes the long press, so the tap handler does not also fire when
            // the finger lifts.
            return true;
        }
    }

    /**
     * Wraps the dragged slot view so it can ride along as the drag's local state.
     */
    class PassObject {
        View view;
        public PassObject(View v) {
            view = v;
        }
    }

    /**
     * Only slot 1 calls this; slots 2 to 4 start the same pick inline in onClick with their own
     * request codes.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);


    }

    /**
     * Shows the Edit / Change Image / Cancel dialog for the slot in ImageEditingMain.ImgID, which
     * onClick sets before calling here.
     */
    private void opendialog() {

        final Dialog dialog;
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView textedit = (TextView) dialog.findViewById(R.id.tvEdit);

        TextView textcancle = (TextView) dialog
                .findViewById(R.id.tvCancle);
        TextView textchangeImage = (TextView) dialog
                .findViewById(R.id.tvChangeimage);
        textchangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4}[ImageEditingMain.ImgID];
                startActivityForResult(intent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });


        // Edit hands the slot's current photo to ImageEditingSecond through ImageEditingMain
        // statics: SelectedImg names the slot, and selected_uri holds the tag's text, which is a
        // content URI string after a gallery pick or a file path after an earlier edit.
        textedit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = null;
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    // getTag is not null here because onCreateView gives every tag at least an
                    // empty string.
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else {
                    if (ImageEditingMain.ImgID == 2) {
                        ImageEditingMain.SelectedImg = "img2";
                        ImageEditingMain.selected_uri = imageView2.getTag().toString();
                        intent = new Intent(getActivity(), ImageEditingSecond.class);
                    } else {
                        if (ImageEditingMain.ImgID == 3) {
                            ImageEditingMain.SelectedImg = "img3";
                            ImageEditingMain.selected_uri = imageView3.getTag().toString();
                            intent = new Intent(getActivity(), ImageEditingSecond.class);
                        } else {
                            if (ImageEditingMain.ImgID == 4) {
                                ImageEditingMain.SelectedImg = "img4";
                                ImageEditingMain.selected_uri = imageView4.getTag().toString();
                                intent = new Intent(getActivity(), ImageEditingSecond.class);
                            }
                        }
                    }

                }

                // The editor's result returns under SELECT_URI, and onActivityResult reads the new
                // path back from selected_uri.
                startActivityForResult(intent, SELECT_URI);

                ImageEditingMain.changed = false;

                dialog.dismiss();
            }
        });

        textcancle.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The size is changed after show by copying the current window attributes, so only width
        // and height differ: the dialog spans the screen width and fits its content height.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Dispatches on request code and result: gallery picks fill the slot that the code belongs to,
     * cancelled picks clear that slot's click flag, and editor results refill the slot whose
     * selected flag is set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Slot 1 also appends its URI to ImageEditingMain.ImageList and records it in editImage so
        // a rebuilt view reloads it; the tag keeps the Uri object, whose toString gives the text
        // that other code compares against an empty string.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Picasso decodes the picked image at 700 by 700 pixels and shows the launcher icon
            // while loading and on failure.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);
            imageView1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);
            imageView2.setTag(selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);
            imageView3.setTag(selectedImage3);
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView4);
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
            // The editor screen returns the edited file path in ImageEditingMain.selected_uri
            if (selected1 == true) {

                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                // The editor returns a local file path rather than a content URI, so the photo is
                // loaded as a File.
                Picasso.with(getActivity()).load(new File(selectedImage.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView1);

            } else if (selected2 == true) {

                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                Picasso.with(getActivity()).load(new File(selectedImage2.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView2);

            } else if (selected3 == true) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                Picasso.with(getActivity()).load(new File(selectedImage3.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView3);

            } else if (selected4 == true) {

                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                Picasso.with(getActivity()).load(new File(selectedImage4.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView4);

            }
        }
    }


    /**
     * A slot counts as filled when its selectedImage is set or its tag is non-empty; filled slots
     * get the dialog, and empty ones go straight to the gallery with their own request code. ImgID
     * is set first so the dialog and the result handler both know the slot.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    selected1 = true;
                    selected2 = false;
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
                if (selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    selected2 = true;
                    selected1 = false;
                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE2);

                    } else {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    selected2 = false;
                    selected1 = false;
                    selected3 = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE3);

                    } else {
                        opendialog();
                    }
                    btn3click = true;
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    selected2 = false;
                    selected1 = false;
                    selected3 = false;
                    selected4 = true;
                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE4);

                    } else {
                        opendialog();
                    }
                    btn4click = true;
                }
                break;
        }
    }


    /**
     * setClipToOutline needs API 21, hence the annotation.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_4, container, false);

        containerLayout = (LinearLayout)rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView)rootview.findViewById(R.id.image_bg);
        imageView1 = (ImageView)rootview.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);

        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);
        imageView2 = (ImageView)rootview.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new dragTouchListener());
        imageView2.setOnClickListener(this);

        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);
        imageView3 = (ImageView)rootview.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new dragTouchListener());
        imageView3.setOnClickListener(this);

        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);
        imageView4 = (ImageView)rootview.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new dragTouchListener());
        imageView4.setOnClickListener(this);

        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);

        // Every tag starts as an empty string, which marks the slot as blank and keeps later
        // getTag().toString() calls from meeting null.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");



        // Slots are refilled from the ImageEditingMain statics, which survive the fragment being
        // rebuilt, so earlier photos reappear; the selectedImage fields stay null, and onClick
        // relies on these tags instead.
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

    /**
     * Returns true for every event, which Android requires on ACTION_DRAG_STARTED for a view to
     * receive the later drop; only ACTION_DROP changes anything.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            // Swap the images and tags of the drop target and the dragged view
            ImageView target = (ImageView) view;
            // The local state is the PassObject built by dragTouchListener; dropping a slot on
            // itself swaps it with itself and changes nothing.
            ImageView source = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
            Drawable temp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(temp);

            // The target tag is copied out as text first, so after the swap the source holds a
            // String while the target keeps the source's original tag object.
            String targetTag = target.getTag().toString();
            target.setTag(source.getTag());
            source.setTag(targetTag);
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

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the frame's background from a drawable resource id; call only after onCreateView has
     * found backgroundImage.
     */
    public void setIvBackground(int img) {
        backgroundImage.setImageResource(img);
    }

    /**
     * Splits the margin in half on all four sides, e.g. 30 gives 15 pixels per side, and with
     * integer division 31 also gives 15. The cast requires the container's parent to be a
     * FrameLayout.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)containerLayout.getLayoutParams();
        layoutParams.setMargins(margin/2, margin/2, margin/2, margin/2);
        containerLayout.setLayoutParams(layoutParams);
    }



}
