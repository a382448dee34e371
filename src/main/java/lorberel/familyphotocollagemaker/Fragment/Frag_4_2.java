/*
 * Shows a four-slot photo collage frame where each slot can be filled from the gallery, sent to an
 * editing screen, or swapped with another slot by dragging. Tapping a slot records its number in
 * ImageEditingMain.ImgID. It then either starts a gallery pick under that slot's request code or
 * opens a dialog with change, edit and cancel actions. onActivityResult loads the returned image
 * into the slot with Picasso. Each slot's view tag holds its image URI or path, or "" when empty,
 * and is mirrored into the selectedImage fields and the ImageEditingMain.editImage statics, which
 * onCreateView reads to refill the slots when the view is rebuilt. setIvBackground and
 * setOuterMargin use views looked up in onCreateView, so they must be called after it.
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

public class Frag_4_2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Request code for slot 1's gallery pick. The three instance codes below serve slots 4, 3 and
     * 2, and all four differ from each other and from SELECT_URI, so onActivityResult can tell
     * which slot a result belongs to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE2 = 512;
    /**
     * Request code chosen by the dialog's change action from the per-slot codes, indexed by the
     * current ImgID.
     */
    private int REQUEST_CHANGE;
    /**
     * Current image of each slot, null until one is picked; onClick treats a non-null value as a
     * filled slot, and onDrag resets these from the swapped tags.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4;
    private View rootview;
    ImageView firstImageView;
    ImageView secondImageView;
    ImageView thirdImageView;
    LinearLayout containerLayout;
    /**
     * Request code for the return from the editing screen; onActivityResult routes that result by
     * the selected flags, not by slot code.
     */
    public static final int SELECT_URI = 20;
    ImageView fourthImageView, backgroundImageView;
    private InterstitialAd mInterstitialAdMob;
    /**
     * Which slot's dialog was opened, set in onClick and read when the editing screen returns.
     */
    boolean firstSelected = false, secondSelected = false;

    /**
     * Set when the gallery is opened from an empty slot, and cleared when that pick comes back
     * canceled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    boolean thirdSelected = false, fourthSelected = false;

    /**
     * Gallery pick for slot 1; the result arrives in onActivityResult under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * Builds the change, edit and cancel dialog for the slot in ImageEditingMain.ImgID; each
     * action dismisses the dialog after starting its activity.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeImage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4}[ImageEditingMain.ImgID];
                startActivityForResult(galleryIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Hands the slot's tag string to the editing screen through the ImageEditingMain
                // statics before starting it. The tag is the Uri set after a gallery pick, or the
                // string restored in onCreateView or moved there by onDrag.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = firstImageView.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = secondImageView.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = thirdImageView.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = fourthImageView.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                }
                startActivityForResult(intent, SELECT_URI);
                ImageEditingMain.changed = false;
                dialog.dismiss();

            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Layout params are changed after show(), copying the window's current attributes so that
        // only width and height change: the dialog spans the screen width and wraps its content
        // height.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Runs as two independent stages: the first chain handles gallery picks and cancels by request
     * code, and the second handles the editing screen's return. A pick stores the URI in the
     * slot's field, its editImage static and its tag, then loads it resized to 700x700 with the
     * launcher icon as placeholder and error image. Only slot 1's branch also appends the URI to
     * ImageEditingMain.ImageList.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(firstImageView);
            // The tag holds the Uri object itself; its toString() is the string that onClick, the
            // edit action and onDrag read.
            firstImageView.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(secondImageView);
            secondImageView.setTag(selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(thirdImageView);
            thirdImageView.setTag(selectedImage3);
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                    .into(fourthImageView);
            fourthImageView.setTag(selectedImage4);

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && btn1click == true) {
            if (data != null) {
                btn1click = false;
            }
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED && btn2click == true) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED && btn3click == true) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED && btn4click == true) {
            btn4click = false;
        }
        // The edited image goes to the lowest-numbered slot whose selected flag is set. Each tap
        // on a filled slot sets its own flag and clears the flags of lower-numbered slots, so that
        // lowest set flag is always the slot whose dialog opened last. For example, tapping slot 4
        // then slot 2 leaves second and fourth set, and the chain picks second.
        if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (firstSelected == true) {

                if (data != null) {
                    // The edited result is read from ImageEditingMain.selected_uri rather than
                    // from the returned Intent, and it is loaded as a File, so that value is
                    // treated as a file path; the Intent only has to be non-null.
                    selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                    ImageEditingMain.ImgID = 1;
                    ImageEditingMain.editImage = selectedImage.toString();
                    firstImageView.setTag(selectedImage);
                    Picasso.with(getActivity()).load(new File(selectedImage.toString())).resize(700, 700)
                            .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                            .into(firstImageView);
                }
            } else if (secondSelected == true) {
                if (data != null) {
                    selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                    ImageEditingMain.ImgID = 2;
                    ImageEditingMain.editImage2 = selectedImage2.toString();
                    secondImageView.setTag(selectedImage2);
                    Picasso.with(getActivity()).load(new File(selectedImage2.toString())).resize(700, 700)
                            .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                            .into(secondImageView);
                }
            } else if (thirdSelected == true) {
                if (data != null) {
                    selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                    ImageEditingMain.ImgID = 3;
                    ImageEditingMain.editImage3 = selectedImage3.toString();
                    thirdImageView.setTag(selectedImage3);
                    Picasso.with(getActivity()).load(new File(selectedImage3.toString())).resize(700, 700)
                            .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                            .into(thirdImageView);
                }
            } else if (fourthSelected == true) {
                if (data != null) {
                    selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                    ImageEditingMain.ImgID = 4;
                    ImageEditingMain.editImage4 = selectedImage4.toString();
                    fourthImageView.setTag(selectedImage4);
                    Picasso.with(getActivity()).load(new File(selectedImage4.toString())).resize(700, 700)
                            .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                            .into(fourthImageView);
                }
            }

        }
    }


    @Override
    public void onClick(View v) {
        // A slot with an image from this session, or with a restored tag, opens the dialog and
        // marks the slot an edit result goes to; an empty slot opens the gallery.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;

                if (selectedImage != null || !firstImageView.getTag().toString().equalsIgnoreCase("")) {
                    opendialog();
                    firstSelected = true;
                    secondSelected = false;
                } else {
                    if (firstImageView.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        opendialog();
                    }
                    btn1click = true;
                }
                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null || !secondImageView.getTag().toString().equalsIgnoreCase("")) {
                    opendialog();
                    secondSelected = true;
                    firstSelected = false;
                } else {
                    if (secondImageView.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE2);
                    } else {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null || !thirdImageView.getTag().toString().equalsIgnoreCase("")) {
                    opendialog();
                    secondSelected = false;
                    firstSelected = false;
                    thirdSelected = true;
                } else {
                    if (thirdImageView.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE3);
                    } else {
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null || !fourthImageView.getTag().toString().equalsIgnoreCase("")) {
                    opendialog();
                    secondSelected = false;
                    firstSelected = false;
                    thirdSelected = false;
                    fourthSelected = true;
                } else {
                    if (fourthImageView.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE4);
                    } else {
                        opendialog();
                    }
                    btn4click = true;
                }
                break;
        }
    }

    /**
     * API 21 is required for setClipToOutline, which clips each slot's drawing to its outline.
     * Every slot gets the same three listeners: a long press starts a drag, a tap goes to onClick,
     * and drops go to onDrag.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_2, container, false);
        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImageView = (ImageView) rootview.findViewById(R.id.image_bg);

        firstImageView = (ImageView) rootview.findViewById(R.id.image1);
        firstImageView.setOnLongClickListener(new dragTouchListener());
        firstImageView.setOnClickListener(this);
        firstImageView.setOnDragListener(this);
        firstImageView.setClipToOutline(true);
        secondImageView = (ImageView) rootview.findViewById(R.id.image2);
        secondImageView.setOnLongClickListener(new dragTouchListener());

        secondImageView.setOnClickListener(this);
        secondImageView.setOnDragListener(this);
        secondImageView.setClipToOutline(true);

        thirdImageView = (ImageView) rootview.findViewById(R.id.image3);
        thirdImageView.setOnLongClickListener(new dragTouchListener());

        thirdImageView.setOnClickListener(this);
        thirdImageView.setOnDragListener(this);
        thirdImageView.setClipToOutline(true);

        fourthImageView = (ImageView) rootview.findViewById(R.id.image4);
        fourthImageView.setOnLongClickListener(new dragTouchListener());

        fourthImageView.setOnClickListener(this);
        fourthImageView.setOnDragListener(this);
        fourthImageView.setClipToOutline(true);

        // Tags start as "" so the getTag().toString() calls in onClick, the edit action and onDrag
        // never see null. The editImage statics then refill any slot saved earlier, which requires
        // each static to be non-null.
        firstImageView.setTag("");
        secondImageView.setTag("");
        thirdImageView.setTag("");
        fourthImageView.setTag("");

        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {

            firstImageView.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage.toString(), firstImageView);

        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {

            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2.toString(), secondImageView);
            secondImageView.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {

            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3.toString(), thirdImageView);
            thirdImageView.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {

            fourthImageView.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4.toString(), fourthImageView);
        }

        return rootview;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView destinationImageView = (ImageView) v;
            // The source view comes from the PassObject that dragTouchListener passed as the
            // drag's local state.
            ImageView sourceImageView = (ImageView) ((PassObject) event.getLocalState()).view;

            //temporary copy of the source imageview Drawable
            Drawable tempDrawableSource = sourceImageView.getDrawable();

            //giving the source imageview the destination imageview Drawable
            sourceImageView.setImageDrawable(destinationImageView.getDrawable());

            //giving the destination imageview the former source imageview Drawable
            destinationImageView.setImageDrawable(tempDrawableSource);


            // Tags swap the same way as the drawables: the destination's tag is read first so it
            // survives being overwritten.
            String destinationTag = v.getTag().toString();
            v.setTag(sourceImageView.getTag());
            sourceImageView.setTag(destinationTag);
            // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            ImageEditingMain.editImage = firstImageView.getTag().toString();
            selectedImage = ImageEditingMain.editImage.equals("") ? null : Uri.parse(ImageEditingMain.editImage);
            ImageEditingMain.editImage2 = secondImageView.getTag().toString();
            selectedImage2 = ImageEditingMain.editImage2.equals("") ? null : Uri.parse(ImageEditingMain.editImage2);
            ImageEditingMain.editImage3 = thirdImageView.getTag().toString();
            selectedImage3 = ImageEditingMain.editImage3.equals("") ? null : Uri.parse(ImageEditingMain.editImage3);
            ImageEditingMain.editImage4 = fourthImageView.getTag().toString();
            selectedImage4 = ImageEditingMain.editImage4.equals("") ? null : Uri.parse(ImageEditingMain.editImage4);


        }
        return true;
    }

    /**
     * Carries the view a drag started from, so onDrag knows which slot to swap with the drop
     * target.
     */
    class PassObject {

        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Starts a drag on a long press, using an empty clip and a shadow drawn from the pressed view.
     * The slot travels only as local state, and returning true consumes the long press.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {

            ClipData dragData = ClipData.newPlainText("", "");

            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            view.startDrag(dragData, myShadow, new PassObject(view), 0);

            return true;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the image shown behind the slots with the given drawable resource.
     */
    public void setIvBackground(int backgroundId) {
        backgroundImageView.setImageResource(backgroundId);
    }

    /**
     * Applies half of margin to each side of the slot container using integer division, so 20
     * gives 10 per side and 15 gives 7. The container's layout params must be FrameLayout params,
     * or the cast fails.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        containerLayout.setLayoutParams(params);
    }
}
