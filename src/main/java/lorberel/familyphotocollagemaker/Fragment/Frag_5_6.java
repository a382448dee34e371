/*
 * Drives a five-slot photo frame in which each ImageView opens the gallery while empty and, once
 * filled, opens a dialog to edit or change its photo. Each photo's Uri is kept in three places
 * that have to agree: the slot's selectedImage field, the view's tag, and the matching
 * ImageEditingMain.editImage static, which onCreateView reads to refill the slots when the view is
 * rebuilt. The static ImageEditingMain.ImgID is set on every tap before the dialog opens, so
 * Change image and Edit act on that slot. Results come back through onActivityResult, keyed by
 * per-slot request codes. A long press drags a photo onto another slot, swapping the pictures and
 * the tags.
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
 * Registered as the click and drag listener on all five slots in onCreateView; the View argument
 * tells which slot fired.
 */
public class Frag_5_6 extends Fragment implements View.OnClickListener, View.OnDragListener
{
    /**
     * Gallery request code for slot 1. With 512 and 111 to 113 for slots 2 to 5 and SELECT_URI of
     * 20 for the editor, all codes differ, so onActivityResult can route by code alone.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private View rootview;
    /**
     * Uris of the photos in slots 1 to 5. They are null until a photo is picked and are rebuilt
     * from the tags after every drop.
     */
    public Uri selectedImage,selectedImage2,selectedImage3,selectedImage4,selectedImage5;
    /**
     * Mark which filled slot was tapped; the editor result goes to the first of these flags that
     * is true, checked from slot 1 up to slot 5.
     */
    boolean slot1Active = false;
    boolean slot2Active = false;
    /**
     * Set after a tap on an empty slot launches its picker, and cleared by that slot's cancel
     * branch in onActivityResult.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;
    boolean slot3Active = false;
    boolean slot4Active = false;
    boolean slot5Active = false;
    private InterstitialAd mInterstitialAdMob;
    /**
     * Each slot's tag holds "" while empty, otherwise the photo's Uri object or its string form;
     * onClick and onDrag read it with toString().
     */
    ImageView imageView1,imageView2,imageView3,imageView4,imageView5,backgroundImage;
    LinearLayout containerLayout;


    /**
     * Request code for ImageEditingSecond; its result is read from the static
     * ImageEditingMain.selected_uri, not from the returned Intent.
     */
    public static final int SELECT_URI = 20;


    /**
     * Set by Change image to the tapped slot's own gallery request code, so that slot's branch of
     * onActivityResult takes the picked photo.
     */
    private int REQUEST_CHANGE;

    /**
     * Called only for slot 1, so its result arrives under RESULT_LOAD_IMAGE and lands in
     * imageView1.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,
                RESULT_LOAD_IMAGE);
    }

    private void opendialog() {
        // Reads ImageEditingMain.ImgID to know which slot it acts on, so callers must set that
        // first, as onClick does before calling here.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView  tvChangeBtn = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Index 0 is filler, so ImgID 1 to 5 maps straight to its slot's code; for example
                // ImgID 3 gives RESULT_LOAD_IMAGE3, 111, and the photo lands in imageView3. An
                // ImgID outside 0 to 5 throws ArrayIndexOutOfBoundsException.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5}[ImageEditingMain.ImgID];
                startActivityForResult(intent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = null;

                // Each branch copies the tapped slot's tag into ImageEditingMain.selected_uri for
                // the editor to read and replace, and names the slot as img1 to img5 in
                // SelectedImg.
                if (ImageEditingMain.ImgID == 1)
                {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    intent = new Intent(Frag_5_6.this.getActivity(), ImageEditingSecond.class);

                }
                else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    intent = new Intent(Frag_5_6.this.getActivity(), ImageEditingSecond.class);

                }
                else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();
                    intent = new Intent(Frag_5_6.this.getActivity(), ImageEditingSecond.class);

                }
                else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    intent = new Intent(Frag_5_6.this.getActivity(), ImageEditingSecond.class);

                }
                else {
                    if (ImageEditingMain.ImgID == 5) {
                        ImageEditingMain.SelectedImg = "img5";
                        ImageEditingMain.selected_uri = imageView5.getTag().toString();
                        intent = new Intent(Frag_5_6.this.getActivity(), ImageEditingSecond.class);
                    }
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                }
                // The editor's result returns as SELECT_URI and is placed by the slotActive flags
                // that onClick set.
                Frag_5_6.this.startActivityForResult(intent, SELECT_URI);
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

        // The window attributes are read after show(), then only the width and height are changed
        // before they are written back.
        dialog.show();

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);


    }

    /**
     * Dispatch order matters: success branches for each request code come first, then cancel
     * branches, then the editor's SELECT_URI result.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only slot 1's branch also requires non-null data and appends the Uri to
        // ImageEditingMain.ImageList; slots 2 to 5 read data.getData() directly.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data ) {
            selectedImage = data.getData();

            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Gallery results load from the Uri string; skipMemoryCache makes Picasso decode the
            // image again rather than reuse a cached bitmap.
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(this.imageView1);
            // The tag gets the Uri object itself; readers convert it with toString(), which gives
            // the same string stored in editImage.
            this.imageView1.setTag(selectedImage);

        } else if ((requestCode == RESULT_LOAD_IMAGE2) && (resultCode == Activity.RESULT_OK)) {
            this.selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = this.selectedImage2.toString();
            Picasso.with(getActivity()).load(this.selectedImage2.toString()).skipMemoryCache().into(this.imageView2);
            this.imageView2.setTag(this.selectedImage2);


        } else if ((requestCode == RESULT_LOAD_IMAGE3) && (resultCode == Activity.RESULT_OK)) {
            this.selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = this.selectedImage3.toString();
            Picasso.with(getActivity()).load(this.selectedImage3.toString()).skipMemoryCache().into(this.imageView3);
            this.imageView3.setTag(this.selectedImage3);


        } else if ((requestCode == RESULT_LOAD_IMAGE4) && (resultCode == Activity.RESULT_OK)) {
            this.selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = this.selectedImage4.toString();
            Picasso.with(getActivity()).load(this.selectedImage4.toString()).skipMemoryCache().into(this.imageView4);
            this.imageView4.setTag(this.selectedImage4);


        } else if ((requestCode == RESULT_LOAD_IMAGE5) && (resultCode == Activity.RESULT_OK)) {
            this.selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = this.selectedImage5.toString();
            Picasso.with(getActivity()).load(this.selectedImage5.toString()).skipMemoryCache().into(this.imageView5);
            this.imageView5.setTag(this.selectedImage5);


        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED  && data != null) {
            btn1click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED ) {
            btn2click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED  ) {
            btn3click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED ) {
            btn4click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED ) {
            btn5click = false;
            return;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (this.slot1Active) {
                this.selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = this.selectedImage.toString();
                this.imageView1.setTag(this.selectedImage);
                // The editor result is loaded as a File built from the selected_uri string, so
                // that string is treated as a file path here, unlike the gallery branches above.
                Picasso.with(getActivity()).load(new File(this.selectedImage.toString())).skipMemoryCache().into(this.imageView1);
            } else if (this.slot2Active) {
                this.selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = this.selectedImage2.toString();
                this.imageView2.setTag(this.selectedImage2);
                Picasso.with(getActivity()).load(new File(this.selectedImage2.toString())).
                        skipMemoryCache().into(this.imageView2);
            }else if (this.slot3Active) {
                this.selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = this.selectedImage3.toString();
                this.imageView3.setTag(this.selectedImage3);
                Picasso.with(getActivity()).load(new File(this.selectedImage3.toString())).
                        skipMemoryCache().into(this.imageView3);
            }
            else if (this.slot4Active) {
                this.selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = this.selectedImage4.toString();
                this.imageView4.setTag(this.selectedImage4);
                Picasso.with(getActivity()).load(new File(this.selectedImage4.toString())).skipMemoryCache().into(this.imageView4);
            }
            else if (this.slot5Active) {
                this.selectedImage5 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 5;
                ImageEditingMain.editImage5 = this.selectedImage5.toString();
                this.imageView5.setTag(this.selectedImage5);
                Picasso.with(getActivity()).load(new File(this.selectedImage5.toString())).
                        skipMemoryCache().into(this.imageView5);
            }


        }
    }



    @Override
    public void onClick(View view) {
        // ImgID is set before anything else, because opendialog's Change and Edit handlers index
        // on it.
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // Once a slot holds a picked Uri or a restored tag, the dialog opens at once and the
                // btn flag is not set.
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    // Only slot 2's flag is cleared here, so a slotActive flag set earlier for
                    // slots 3 to 5 stays true.
                    this.slot1Active = true;
                    this.slot2Active = false;
                    opendialog();
                    break;
                }
                // An empty tag means no picture yet, so the gallery opens.
                if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                    openGallery();
                } else {
                    opendialog();
                }
                // Marks that this slot's picker is open; a cancelled pick clears the flag again.
                this.btn1click = true;
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Slot 2 clears only slot1Active; the flags for slots 3 to 5 keep their values.
                if (this.selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    this.slot2Active = true;
                    this.slot1Active = false;
                    opendialog();
                    break;
                }
                if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                    Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Slot 2 launches its own picker with RESULT_LOAD_IMAGE2, so the result fills
                    // imageView2 rather than slot 1.
                    startActivityForResult(pictureActionIntent, RESULT_LOAD_IMAGE2);
                } else {
                    opendialog();
                }
                this.btn2click = true;
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (this.selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    // Slots 3 to 5 clear the flags of lower-numbered slots only, and each sets its
                    // own; the editor result still goes to the lowest slot whose flag is true.
                    this.slot2Active = false;
                    this.slot1Active = false;
                    this.slot3Active = true;
                    opendialog();
                    break;
                }
                if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                    Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pictureActionIntent, RESULT_LOAD_IMAGE3);
                } else {
                    opendialog();
                }
                this.btn3click = true;
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (this.selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    this.slot2Active = false;
                    this.slot1Active = false;
                    this.slot3Active = false;
                    this.slot4Active = true;
                    opendialog();
                    break;
                }
                if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                    Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pictureActionIntent, RESULT_LOAD_IMAGE4);
                } else {
                    opendialog();
                }
                this.btn4click = true;
                break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (this.selectedImage5 != null || !imageView5.getTag().toString().equalsIgnoreCase("")) {
                    this.slot2Active = false;
                    this.slot1Active = false;
                    this.slot3Active = false;
                    this.slot4Active = false;
                    this.slot5Active = true;
                    opendialog();
                    break;
                }
                if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                    Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pictureActionIntent, RESULT_LOAD_IMAGE5);
                } else {
                    opendialog();
                }
                this.btn5click = true;
                break;
             }
    }


    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Every view field is assigned here, so setIvBackground, setOuterMargin and the click
        // handlers need this to have run first.
        rootview = inflater.inflate(R.layout.fragment_5_6, container, false);
        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView) rootview.findViewById(R.id.image_bg);
        imageView1 = (ImageView) rootview.findViewById(R.id. image1);
        // Each slot acts as drag source on long press, as tap target, and as drop target;
        // setClipToOutline needs API 21, hence the RequiresApi annotation.
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);


        imageView2 = (ImageView) rootview.findViewById(R.id. image2);
        imageView2.setOnLongClickListener(new dragTouchListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);



        imageView3 = (ImageView) rootview.findViewById(R.id. image3);
        imageView3.setOnLongClickListener(new dragTouchListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);


        imageView4 = (ImageView) rootview.findViewById(R.id. image4);
        imageView4.setOnLongClickListener(new dragTouchListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);



        imageView5 = (ImageView) rootview.findViewById(R.id. image5);
        imageView5.setOnLongClickListener(new dragTouchListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);

        // Every tag starts as "", so getTag().toString() in onClick and onDrag never meets null,
        // and "" means the slot is empty.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");


        // A non-empty editImage static restores that slot's photo and tag, which keeps pictures
        // across a rebuilt view; the selectedImage fields stay null, so onClick relies on the tag.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(ImageEditingMain.editImage);

            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage.toString(),  imageView1);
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
        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")) {
            imageView5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5.toString(), imageView5);
        }

        return rootview;
    }

    /**
     * Starts a drag from the long-pressed slot; the drop is handled by onDrag on the slot it lands
     * on.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {

            // The clip data is empty; the dragged view travels only as the local state, which is
            // readable within this app's drag.
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            // Wrapping the source view in a PassObject lets onDrag recover it from
            // event.getLocalState().
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            // Returning true consumes the long press, so releasing it does not also fire onClick.
            return true;

        }

    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only the drop is acted on; a drop onto the dragged slot itself swaps it with itself and
        // changes nothing.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // v is the view dropped onto; the dragged view is the one in the local state.
            ImageView target = (ImageView) v;

            PassObject passObject = (PassObject) event.getLocalState();
            ImageView source = (ImageView) passObject.view;

            // The drawables are swapped through a temporary, so a photo dropped onto an empty slot
            // leaves the source showing the target's old drawable.
            Drawable tmp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(tmp);

            //Also move the tag data
            String targetTag = v.getTag().toString();
            v.setTag(source.getTag());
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
            ImageEditingMain.editImage5 = imageView5.getTag().toString();
            selectedImage5 = ImageEditingMain.editImage5.equals("") ? null : Uri.parse(ImageEditingMain.editImage5);
        }

        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot receiving
        // later events up to ACTION_DROP.
        return true;
    }
    /**
     * Holder for the dragged view, passed as the drag's local state.
     */
    class PassObject
    {
        View view;

        PassObject(View v)
        {
            view = v;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Takes a drawable resource id for the frame background and needs onCreateView to have run.
     */
    public void setIvBackground(int drawable){
        backgroundImage.setImageResource(drawable);
    }

    /**
     * The cast requires the container's parent to be a FrameLayout; a different parent would throw
     * ClassCastException.
     */
    public void setOuterMargin(int margin){
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        // The margin is halved on every side with integer division: 30 gives 15, and 7 gives 3.
        int m=margin/2;
        layoutParams.setMargins(m,m,m,m);
        containerLayout.setLayoutParams(layoutParams);
    }
}
