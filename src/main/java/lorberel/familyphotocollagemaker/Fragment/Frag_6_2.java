/*
 * Shows six photo slots for one collage frame and lets the user fill, edit, replace and rearrange
 * the photos in them. Tapping an empty slot opens the gallery picker, and tapping a filled slot
 * opens a dialog that can launch ImageEditingSecond or the picker again. onActivityResult routes
 * each result by its request code to one slot, shows the image with Picasso and writes its URI
 * string into both the view's tag and the ImageEditingMain static for that slot. Long-press drag
 * and drop swaps two slots' pictures and tags and then rewrites every slot's fields from the tags.
 * The statics let onCreateView restore the photos when the view is rebuilt.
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

public class Frag_6_2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Per-slot URIs last set by a gallery pick, the editor or a drop. onClick takes a non-null
     * value as meaning the slot is filled.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    public Uri selectedImage6;
    /**
     * Slot views. Their tags hold each slot's image URI, as a Uri or a String, or "" for an empty
     * slot. onClick, opendialog and onDrag read them through toString().
     */
    ImageView imageView1;
    ImageView backgroundImage;
    LinearLayout containerLayout;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;
    private View rootview;
    /**
     * Request code for the ImageEditingSecond launch. The 1, 512 and 111 to 114 gallery codes are
     * all different from it and from each other, so each result matches a single branch in
     * onActivityResult.
     */
    public static final int SELECT_URI = 20;
    /**
     * Gallery request code for slot 1. The codes on the following lines serve slots 2 to 6 in
     * order.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 = 114;
    /**
     * Marks the slot whose dialog was opened last, so a SELECT_URI result goes back to that slot.
     * A tap on slot N clears the flags of slots below N and sets its own. Higher flags can stay
     * set, but onActivityResult tests the flags from slot 1 upward, so the most recently tapped
     * slot is found first.
     */
    boolean image1Selected = false;
    boolean image2Selected = false;
    /**
     * Set to true when a tap on an empty slot opens the picker, and set back to false when that
     * pick is cancelled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;
    private boolean btn6click = false;
    boolean image3Selected = false;
    boolean image4Selected = false;
    boolean image5Selected = false;
    boolean image6Selected = false;
    /**
     * Request code picked in the dialog's "change image" handler from the slot held in
     * ImageEditingMain.ImgID.
     */
    private int REQUEST_CHANGE;

    private InterstitialAd mInterstitialAdMob;

    public Frag_6_2() {
        // Required empty public constructor
    }

    /**
     * Picker for slot 1. Its result comes back under code 1 and is handled by the first branch of
     * onActivityResult.
     */
    private void openGallery() {
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, RESULT_LOAD_IMAGE);
    }

    /**
     * Builds the dialog for a filled slot. It reads ImageEditingMain.ImgID, so onClick sets that
     * field before calling here.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView cancle = (TextView) dialog.findViewById(R.id.tvCancle);

        TextView Changeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);

        // Replaces the photo in the tapped slot by going through the same gallery branch an empty
        // slot uses.
        Changeimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5, RESULT_LOAD_IMAGE6}[ImageEditingMain.ImgID];
                startActivityForResult(gallery, REQUEST_CHANGE);

                dialog.dismiss();
            }
        });

        // Passes the tapped slot to ImageEditingSecond through ImageEditingMain statics:
        // SelectedImg names the slot as "img1" to "img6", and selected_uri holds the slot's tag as
        // a string. The editor result comes back under SELECT_URI.
        tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    // This slot's tag was found non-empty in onClick, so the editor gets a real
                    // URI string here.
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();

                    Intent intent2 = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent2, SELECT_URI);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();

                    Intent intent2 = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent2, SELECT_URI);

                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();

                    Intent intent2 = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent2, SELECT_URI);

                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();

                    Intent intent2 = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent2, SELECT_URI);

                }
                else if (ImageEditingMain.ImgID == 5) {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = imageView5.getTag().toString();

                    Intent intent2 = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent2, SELECT_URI);

                } else if (ImageEditingMain.ImgID == 6) {
                    ImageEditingMain.SelectedImg = "img6";
                    ImageEditingMain.selected_uri = imageView6.getTag().toString();

                    Intent intent2 = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent2, SELECT_URI);

                }
                // Runs for every ImgID, including values outside 1 to 6, where no editor is
                // started.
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
        // The full-width size is set after show(), on the window of the dialog that is now
        // showing.
        dialog.show();

        // Stretch the dialog to the full screen width
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copies the current attributes first, so that only width and height change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    // Handle picked gallery images and results of the image editor
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branch order matters: the first branch whose request code and result code match handles
        // the result.
        super.onActivityResult(requestCode, resultCode, data);

        // A successful pick stores the slot's URI in three places: the field, the ImageEditingMain
        // static that onCreateView restores from, and the view tag that onClick and onDrag read.
        // ImgID is also set to this slot.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            // The first slot's pick is also added to ImageEditingMain.ImageList.
            ImageEditingMain.ImageList.add(selectedImage.toString());

            // skipMemoryCache makes Picasso decode the picked image again instead of reusing a
            // cached bitmap for the same URI.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .skipMemoryCache()
                    .into(imageView1);

            // The tag here is a Uri object, not a String. Readers call toString(), which yields
            // the same URI text.
            imageView1.setTag(selectedImage);
        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();

            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .skipMemoryCache()
                    .into(imageView2);

            imageView2.setTag(selectedImage2);

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();


            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .skipMemoryCache()
                    .into(imageView3);

            imageView3.setTag(selectedImage3);

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();

            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .skipMemoryCache()
                    .into(imageView4);

            imageView4.setTag(selectedImage4);

        }
        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {

            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();

            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .skipMemoryCache()
                    .into(imageView5);

            imageView5.setTag(selectedImage5);

        }
        else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK) {

            selectedImage6 = data.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = selectedImage6.toString();

            Picasso.with(getActivity())
                    .load(selectedImage6.toString())
                    .skipMemoryCache()
                    .into(imageView6);

            imageView6.setTag(selectedImage6);

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data) {

            btn1click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED ) {

            btn2click = false;
        }

        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED ) {

            btn3click= false;
        }

        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED ) {

            btn4click = false;
        }

        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED ) {

            btn5click = false;
        }
        else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED ) {

            btn6click= false;
        }else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {

            // Checked from slot 1 upward. Because a tap clears every lower flag, the first true
            // flag belongs to the slot tapped last. If no flag is set, nothing happens.
            if (image1Selected == true) {
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();

                imageView1.setTag(selectedImage);
                // The result is loaded as a File built from the string in selected_uri, so that
                // string is read as a path on the file system, while gallery picks are loaded as
                // content URIs.
                Picasso.with(getActivity())
                        .load(new File(selectedImage.toString()))
                        .skipMemoryCache()
                        .into(imageView1);


            } else if (image2Selected == true) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                Picasso.with(getActivity())
                        .load(new File(selectedImage2.toString()))
                        .skipMemoryCache()
                        .into(imageView2);
            } else if (image3Selected == true) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                Picasso.with(getActivity())
                        .load(new File(selectedImage3.toString()))
                        .skipMemoryCache()
                        .into(imageView3);
            } else if (image4Selected == true) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                Picasso.with(getActivity())
                        .load(new File(selectedImage4.toString()))
                        .skipMemoryCache()
                        .into(imageView4);
            } else if (image5Selected == true) {
                selectedImage5 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 5;
                ImageEditingMain.editImage5 = selectedImage5.toString();
                imageView5.setTag(selectedImage5);
                Picasso.with(getActivity())
                        .load(new File(selectedImage5.toString()))
                        .skipMemoryCache()
                        .into(imageView5);
            }else if (image6Selected == true) {
                selectedImage6 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 6;
                ImageEditingMain.editimage6 = selectedImage6.toString();
                imageView6.setTag(selectedImage6);
                Picasso.with(getActivity())
                        .load(new File(selectedImage6.toString()))
                        .skipMemoryCache()
                        .into(imageView6);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Each case follows the same pattern: record the slot in ImgID, then open the dialog for a
        // filled slot or the picker for an empty one.
        switch (v.getId()) {
            case R.id.image1:
                // Set before opendialog, whose handlers read ImgID when a button is pressed.
                ImageEditingMain.ImgID = 1;
                // A slot filled in this fragment, or with a non-empty tag restored from
                // ImageEditingMain, goes straight to the dialog. An empty tag opens the gallery.
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    // Only the flags below this slot are cleared. That is enough because the
                    // SELECT_URI chain tests from slot 1 upward.
                    image1Selected = true;
                    image2Selected = false;

                    opendialog();
                } else {
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {

                        opendialog();
                    }

                    // Only a cancelled gallery pick resets it.
                    btn1click = true;
                }
                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Slot 2 starts its picker inline with RESULT_LOAD_IMAGE2 (512), so the pick is
                // handled by the slot 2 branch of onActivityResult.
                if (selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = true;
                    image1Selected = false;

                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE2);
                    } else {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                // In the else branch below, the tag is already known to be "", so the gallery is
                // opened.
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = true ;

                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE3);
                    }
                    else{

                        opendialog();
                    }
                    btn3click = true;
                }
                break;

            case R.id.image4:

                ImageEditingMain.ImgID = 4;
                // Slot 4 clears the flags of slots 1 to 3 before setting its own.
                if (selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false ;
                    image4Selected = true ;

                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE4);
                    }
                    else{

                        opendialog();
                    }
                    btn4click = true;
                }
                break;

            case R.id.image5:

                ImageEditingMain.ImgID = 5;
                // Slot 5 clears the flags of slots 1 to 4 before setting its own.
                if (selectedImage5 != null || !imageView5.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false ;
                    image4Selected = false ;
                    image5Selected = true ;
                    opendialog();
                } else {
                    if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE5);
                    }
                    else{

                        opendialog();
                    }
                    btn5click = true;
                }
                break;
            case R.id.image6:
                ImageEditingMain.ImgID = 6;
                // Slot 6 clears all five lower flags, so it is the only flag set when the editor
                // returns.
                if (selectedImage6 != null || !imageView6.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false ;
                    image4Selected = false ;
                    image5Selected = false ;
                    image6Selected = true ;
                    opendialog();
                } else {
                    if (imageView6.getTag().toString().equalsIgnoreCase("")) {

                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE6);
                    }
                    else{

                        opendialog();
                    }
                    btn6click = true;
                }
                break;
        }
    }

    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the framework adds it to container. The fields below are
        // null until this method runs, so setIvBackground and setOuterMargin need it to have run
        // first.
        rootview = inflater.inflate(R.layout.fragment_6_2, container, false);

        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);

        imageView1 = (ImageView) rootview.findViewById(R.id.image1);
        // Each slot gets the same wiring: long press starts a drag, a tap goes to onClick, and a
        // drop goes to onDrag. Because every slot is a drop target, any slot can swap with any
        // other.
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        // setClipToOutline requires API 21, which is why this method is annotated with
        // RequiresApi.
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

        imageView5 = rootview.findViewById(R.id.image5);
        imageView5.setOnLongClickListener(new dragTouchListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);

        imageView6 = rootview.findViewById(R.id.image6);
        imageView6.setOnLongClickListener(new dragTouchListener());
        imageView6.setOnClickListener(this);
        imageView6.setOnDragListener(this);
        imageView6.setClipToOutline(true);

        // Empty tags first, so that getTag().toString() in onClick and onDrag never runs on a null
        // tag. Slots with no stored image stay empty.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");
        imageView6.setTag("");

        // Restores slots from the ImageEditingMain statics, which must not be null. A non-empty
        // string becomes the tag and is loaded by ImageEditingMain.loadImage. An empty string
        // leaves the slot empty.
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

        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")) {

            imageView5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5.toString(), imageView5);
        }

        if (!ImageEditingMain.editimage6.equalsIgnoreCase("")) {
            imageView6.setTag(ImageEditingMain.editimage6);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editimage6.toString(), imageView6);
        }

        return rootview;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        // Only the drop does any work. Returning true for every event, including
        // ACTION_DRAG_STARTED, keeps the view receiving the drag events through to the drop.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // v is the slot the finger was released over. The source slot comes from the
            // PassObject set in dragTouchListener, so a drop from anything else fails the cast.
            ImageView target = (ImageView) v;
            ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;

            //swaping with another imageview
            Drawable temp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(temp);

            //swaping uri of images
            String tag = v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(tag);
            // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            ImageEditingMain.editImage = this.imageView1.getTag().toString();
            selectedImage = ImageEditingMain.editImage.equals("") ? null : Uri.parse(ImageEditingMain.editImage);
            ImageEditingMain.editImage2 = this.imageView2.getTag().toString();
            selectedImage2 = ImageEditingMain.editImage2.equals("") ? null : Uri.parse(ImageEditingMain.editImage2);
            ImageEditingMain.editImage3 = this.imageView3.getTag().toString();
            selectedImage3 = ImageEditingMain.editImage3.equals("") ? null : Uri.parse(ImageEditingMain.editImage3);
            ImageEditingMain.editImage4 = this.imageView4.getTag().toString();
            selectedImage4 = ImageEditingMain.editImage4.equals("") ? null : Uri.parse(ImageEditingMain.editImage4);
            ImageEditingMain.editImage5 = this.imageView5.getTag().toString();
            selectedImage5 = ImageEditingMain.editImage5.equals("") ? null : Uri.parse(ImageEditingMain.editImage5);
            ImageEditingMain.editimage6 = this.imageView6.getTag().toString();
            selectedImage6 = ImageEditingMain.editimage6.equals("") ? null : Uri.parse(ImageEditingMain.editimage6);

        }
        // The result is true for every action, so no drop is ever refused.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the frame background with the given drawable resource. backgroundImage exists only
     * after onCreateView.
     */
    public void  setIvBackground(int drawableId) {
        backgroundImage.setImageResource(drawableId);
    }

    /**
     * The container's layout params must be FrameLayout.LayoutParams, or the cast throws.
     */
    public void setOuterMargin(int margin) {

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        // Half the margin goes on each side, using integer division. For example, 20 gives 10 per
        // side, and 5 gives 2 per side.
        params.setMargins(margin/2, margin/2, margin/2,margin/2);
        containerLayout.setLayoutParams(params);

    }

    /**
     * Carries the dragged view to onDrag as the drag's local state, so the drop target can find
     * the slot to swap with.
     */
    class PassObject {
        View view;
        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Long press starts a system drag with the pressed view as its shadow.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty. The swap reads only the local state, which onDrag gets from
            // getLocalState().
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // Flags 0 keeps the drag inside this app, and returning true marks the long press as
            // consumed.
            view.startDrag(data,shadowBuilder,new PassObject(view), 0);
            return true;
        }

    }

}
