/*
 * Shows a six-slot photo frame in which the user fills each slot from the gallery, edits or
 * replaces a filled slot through a small dialog, and long-presses one slot and drops it on another
 * to swap their photos. Each slot's ImageView tag holds that slot's image location, with "" for an
 * empty slot, and a matching selectedImage field and static editImage string in ImageEditingMain
 * mirror it. onClick writes the slot number to ImageEditingMain.ImgID before opening either the
 * gallery or the dialog. onActivityResult then routes the answer back by request code. Because the
 * static strings are set on every pick, edit and drop, onCreateView can rebuild the frame with the
 * same photos in the same places.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.activity.ImageEditingMain;
import lorberel.familyphotocollagemaker.activity.ImageEditingSecond;

import java.io.File;

/**
 * One instance serves as the click and drop listener for all six slots, telling them apart by view
 * id on click and by the view argument on drop.
 */
public class Frag_6_3 extends Fragment implements View.OnClickListener,View.OnDragListener {

    /**
     * Request code for the edit screen launched from the dialog; it must differ from the six
     * gallery codes below, because onActivityResult chooses its branch by request code alone.
     */
    public static final int SELECT_URI=20;

    /**
     * Gallery request codes for slots 1 to 6 in order; each value must be unique, since the
     * returned code is the only thing that tells onActivityResult which slot to fill.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2=512;
    private int RESULT_LOAD_IMAGE3=111;
    private int RESULT_LOAD_IMAGE4=112;
    private int RESULT_LOAD_IMAGE5=113;
    private int RESULT_LOAD_IMAGE6=114;
    /**
     * Every slot's tag is "" when empty, or else a String or Uri naming its photo; readers call
     * toString(), so either kind works.
     */
    ImageView image1,image2,image3,image4,image5;
    LinearLayout containerLayout;

    ImageView image6,backgroundImage;
    /**
     * The URI last placed in each slot, or null when it is empty; together with the tag it decides
     * whether a click opens the dialog or the gallery.
     */
    public Uri selectedImage;
    public Uri selectedImage2,selectedImage3,selectedImage4,selectedImage5,selectedImage6;
    /**
     * Marks which slot opened the dialog; on an edit result, the first flag that is true, checked
     * from slot 1 to slot 6, picks the slot that receives the edited image.
     */
    boolean image1Selected=false;
    boolean image2Selected=false;
    /**
     * Raised when a slot's click goes down the gallery path, and cleared when that slot's gallery
     * pick comes back cancelled.
     */
    private boolean btn1click=false,btn2click=false,btn3click=false,btn4click=false,btn5click=false,btn6click=false;

    boolean image3Selected=false;
    boolean image4Selected=false;
    boolean image5Selected=false;
    boolean image6Selected=false;


    private InterstitialAd mInterstitialAdMob;
    private View rootview;

    /**
     * Builds a default ad request and asks the interstitial to load it.
     */
    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }
    // Open a gallery to select image
    private void openGallery() {
        // Picks one image from external media storage; the answer comes back under slot 1's
        // request code.
        Intent gallery = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, RESULT_LOAD_IMAGE);
    }


    /**
     * Builds a title-less dialog offering edit, change and cancel for the slot whose number is
     * already stored in ImageEditingMain.ImgID.
     */
    private void opendialog(){

        final Dialog dialog=new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // The three text views in custom_dialog act as the dialog's buttons.
        final TextView tvEdit=(TextView) dialog.findViewById(R.id.tvEdit);
        final TextView changeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        final TextView cancelimage=(TextView)dialog.findViewById(R.id.tvCancle);
        changeimage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent i1 = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5, RESULT_LOAD_IMAGE6}[ImageEditingMain.ImgID];
                startActivityForResult(i1, REQUEST_CHANGE);
                // The dialog is closed right after the picker is launched, so the later result is
                // handled only by onActivityResult.
                dialog.dismiss();
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Edit publishes the slot's name and its tag as a string into ImageEditingMain
                // statics, then opens ImageEditingSecond; for example, ImgID 4 sets SelectedImg to
                // "img4" and selected_uri to image4's tag.
                Intent intent = null;
                if(ImageEditingMain.ImgID==1){
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);

                }
                else if(ImageEditingMain.ImgID==2){
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID==3){
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID==4){
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID==5)
                {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = image5.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }else {
                    if(ImageEditingMain.ImgID==6){
                        ImageEditingMain.SelectedImg = "img6";
                        ImageEditingMain.selected_uri = image6.getTag().toString();
                        intent = new Intent(getActivity(), ImageEditingSecond.class);
                    }
                    ImageEditingMain.changed=false;
                    dialog.dismiss();
                }

                // The edit screen answers under SELECT_URI, where the imageNSelected flags choose
                // which slot takes the result.
                startActivityForResult(intent,SELECT_URI);
                ImageEditingMain.changed=false;
                dialog.dismiss();
            }
        });
        cancelimage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window is resized after show(), copying its current attributes so that only width
        // and height change: full screen width, and height wrapped to the content.
        dialog.show();

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Apply the newly created layout parameters to the dialog window
        window.setAttributes(layoutParams);
    }

    /**
     * Set by Change image to the tapped slot's own gallery request code.
     */
    private int REQUEST_CHANGE;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A gallery pick for slot 1 stores the URI and marks slot 1 as current; it is the only
        // slot that also appends its URI to ImageEditingMain.ImageList.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {


            selectedImage = data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage=selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // skipMemoryCache makes Picasso decode the picked image fresh instead of serving a
            // copy held in its memory cache.
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(image1);
            // The tag is the Uri object itself; later code reads it through toString().
            image1.setTag(selectedImage);

        }
        else  if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2=selectedImage2.toString();

            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2);
            image2.setTag(selectedImage2);
        }else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3=selectedImage3.toString();

            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3);
            image3.setTag(selectedImage3);

        }else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4=selectedImage4.toString();

            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(image4);
            image4.setTag(selectedImage4);

        }else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID=5;
            ImageEditingMain.editImage5=selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(image5);
            image5.setTag(selectedImage5);

        }else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_OK) {
            selectedImage6 = data.getData();
            ImageEditingMain.ImgID=6;
            ImageEditingMain.editimage6=selectedImage6.toString();
            Picasso.with(getActivity()).load(selectedImage6.toString()).skipMemoryCache().into(image6);
            image6.setTag(selectedImage6);

        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && null != data ){
            // A cancelled pick only lowers that slot's click flag and leaves the slot's image as
            // it was; for slot 1, this branch needs a non-null intent.
            btn1click=false;

        }else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED){
            btn2click=false;

        }else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED){
            btn3click=false;

        }else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED){
            btn4click=false;

        }else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED){
            btn5click=false;

        }else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == Activity.RESULT_CANCELED){
            btn6click=false;

        }


        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {

            // After an edit, the new location is read from ImageEditingMain.selected_uri, not from
            // the returned intent, which only has to be non-null.
            if (image1Selected && null!=data) {
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=1;
                ImageEditingMain.editImage=selectedImage.toString();

                image1.setTag(selectedImage);
                // Here the string is loaded as a File, so selected_uri is treated as a filesystem
                // path, unlike the content URIs that come back from gallery picks.
                Picasso.with(getActivity()).load(new File(selectedImage.toString())).skipMemoryCache().into(image1);

            }
            else if(image2Selected && null!=data)  {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=2;
                ImageEditingMain.editImage2=selectedImage2.toString();

                image2.setTag(selectedImage2);
                Picasso.with(getActivity()).load(new File(selectedImage2.toString())).skipMemoryCache().into(image2);
            }
            else if(image3Selected && null!=data)  {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=3;
                ImageEditingMain.editImage3=selectedImage3.toString();

                image3.setTag(selectedImage3);
                Picasso.with(getActivity()).load(new File(selectedImage3.toString())).skipMemoryCache().into(image3);
            }
            else if(image4Selected && null!=data)  {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=4;
                ImageEditingMain.editImage4=selectedImage4.toString();

                image4.setTag(selectedImage4);
                Picasso.with(getActivity()).load(new File(selectedImage4.toString())).skipMemoryCache().into(image4);
            }
            else if(image5Selected && null!=data)  {
                selectedImage5 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=5;
                ImageEditingMain.editImage5=selectedImage5.toString();

                image5.setTag(selectedImage5);
                Picasso.with(getActivity()).load(new File(selectedImage5.toString())).skipMemoryCache().into(image5);
            }
            else if(image6Selected && null!=data)  {
                selectedImage6 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=6;
                ImageEditingMain.editimage6=selectedImage6.toString();

                image6.setTag(selectedImage6);
                Picasso.with(getActivity()).load(new File(selectedImage6.toString())).skipMemoryCache().into(image6);
            }

        }

    }

    @Override
    public void onClick(View v) {

        // Each case stores its slot number in ImgID first, because opendialog's change and edit
        // handlers read it to know which slot they act on.
        switch (v.getId()) {

            case R.id.image1:
                ImageEditingMain.ImgID=1;
                // A slot counts as filled if it has a selectedImage or a non-empty tag; a slot
                // restored in onCreateView has a null selectedImage but a non-empty tag, so it
                // still opens the dialog.
                if(selectedImage!=null || !image1.getTag().toString().equalsIgnoreCase("")){
                    image1Selected=true;
                    image2Selected=false;
                    opendialog();

                }
                else {
                    // An empty tag sends slot 1 to the gallery under request code 1.
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    }else
                    {
                        opendialog();
                    }
                    btn1click=true;

                }
                break;

            case R.id.image2:
                ImageEditingMain.ImgID=2;
                // Slot 2 uses the same test; it raises its own flag and lowers slot 1's before
                // opening the dialog.
                if(selectedImage2!=null || !image2.getTag().toString().equalsIgnoreCase("")){
                    image2Selected=true;
                    image1Selected=false;
                    opendialog();


                }
                else {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE2);
                    }
                    else {
                        opendialog();
                    }
                    btn2click=true;

                }
                break;



            case R.id.image3:
                ImageEditingMain.ImgID=3;

                // For slots 3 to 6, a filled slot raises its own flag and clears the flags of the
                // lower-numbered slots before opening the dialog.
                if(selectedImage3!=null || !image3.getTag().toString().equalsIgnoreCase("")){
                    image2Selected=false;
                    image1Selected=false;
                    image3Selected=true;
                    opendialog();


                }
                else {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Each empty slot launches the picker inline with its own request code, so
                        // the result lands in that slot's branch.
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE3);
                    }
                    else {
                        opendialog();
                    }
                    btn3click=true;

                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID=4;

                if(selectedImage4!=null || !image4.getTag().toString().equalsIgnoreCase("")){
                    image2Selected=false;
                    image1Selected=false;
                    image3Selected=false;
                    image4Selected=true;
                    opendialog();


                }
                else {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE4);
                    }
                    else {
                        opendialog();
                    }
                    btn4click=true;

                }
                break;

            case R.id.image5:
                ImageEditingMain.ImgID=5;
                if(selectedImage5!=null || !image5.getTag().toString().equalsIgnoreCase("")){
                    image2Selected=false;
                    image1Selected=false;
                    image3Selected=false;
                    image4Selected=false;
                    image5Selected=true;
                    opendialog();

                }
                else {
                    if(image5.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE5);
                    }
                    else {
                        opendialog();
                    }
                    btn5click=true;

                }
                break;

            case R.id.image6:
                ImageEditingMain.ImgID=6;

                if(selectedImage6!=null || !image6.getTag().toString().equalsIgnoreCase("")){
                    image2Selected=false;
                    image1Selected=false;
                    image3Selected=false;
                    image4Selected=false;
                    image5Selected=false;
                    image6Selected=true;
                    opendialog();

                }
                else {
                    if(image6.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE6);
                    } else {
                        opendialog();
                    }
                    btn6click=true;

                }
                break;

            default:
                break;


        }
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the frame, wires all six slots, then restores their photos from ImageEditingMain
        // statics.
        rootview = inflater.inflate(R.layout.fragment_6_3, container, false);

        containerLayout= (LinearLayout)rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView)rootview.findViewById(R.id.image_bg);

        image1= (ImageView)rootview.findViewById(R.id.image1);
        // Each slot is at once a drag source (long-press), a click target and a drop target;
        // clipToOutline, which needs API 21 and is the reason for the annotation, trims the photo
        // to the view's outline shape.
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setClipToOutline(true);

        image2= (ImageView)rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new dragTouchListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setClipToOutline(true);

        image3=(ImageView)rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new dragTouchListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setClipToOutline(true);

        image4=(ImageView)rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new dragTouchListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setClipToOutline(true);

        image5=(ImageView)rootview.findViewById(R.id.image5);
        image5.setOnLongClickListener(new dragTouchListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setClipToOutline(true);

        image6=(ImageView)rootview.findViewById(R.id.image6);
        image6.setOnLongClickListener(new dragTouchListener());
        image6.setOnClickListener(this);
        image6.setOnDragListener(this);
        image6.setClipToOutline(true);

        // Tags start as "" because onClick and onDrag call getTag().toString() on slots, and a
        // null tag would throw there.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");
        image6.setTag("");


        // A non-empty static means the slot was filled earlier, so its tag and picture are
        // restored; these tags are Strings, not Uris.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            image1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage.toString(), image1);


        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2.toString(), image2);
            image2.setTag(ImageEditingMain.editImage2);
        }

        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3.toString(), image3);
            image3.setTag(ImageEditingMain.editImage3);
        }
        if (!ImageEditingMain.editImage4.equalsIgnoreCase("")) {
            image4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4.toString(), image4);
        }
        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")) {
            image5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5.toString(), image5);
        }
        if (!ImageEditingMain.editimage6.equalsIgnoreCase("")) {
            image6.setTag(ImageEditingMain.editimage6);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editimage6.toString(), image6);
        }

        // The returned root view stays in rootview, so the slot views can be reached later.
        return rootview;
    }

    /**
     * Starts a drag for the long-pressed slot.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // The clip data is empty; the payload that matters is the local state, which carries
            // the source view to the drop handler.
            ClipData data = ClipData.newPlainText("","");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data,shadowBuilder, new PassObject(v),0);
            // Returning true consumes the long press, so no click is delivered when the finger
            // lifts.
            return true;
        }
    }
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only a drop acts; every other drag event falls through to return true.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView dropImage = (ImageView) v;
            // The local state set in dragTouchListener identifies the slot the drag started from.
            ImageView dragImage = (ImageView) ((PassObject) event.getLocalState()).view;

            // Drawables and tags are swapped together; dragging slot 2 onto slot 5 leaves slot 5
            // with slot 2's photo and tag and slot 2 with slot 5's, and an empty slot's "" tag
            // moves just like a filled one.
            Drawable bg = dragImage.getDrawable();
            dragImage.setImageDrawable(dropImage.getDrawable());
            dropImage.setImageDrawable(bg);

            String targetTag=v.getTag().toString();
            v.setTag(dragImage.getTag());
            dragImage.setTag(targetTag);
            // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            ImageEditingMain.editImage = image1.getTag().toString();
            selectedImage = ImageEditingMain.editImage.equals("") ? null : Uri.parse(ImageEditingMain.editImage);
            ImageEditingMain.editImage2 = image2.getTag().toString();
            selectedImage2 = ImageEditingMain.editImage2.equals("") ? null : Uri.parse(ImageEditingMain.editImage2);
            ImageEditingMain.editImage3 = image3.getTag().toString();
            selectedImage3 = ImageEditingMain.editImage3.equals("") ? null : Uri.parse(ImageEditingMain.editImage3);
            ImageEditingMain.editImage4 = image4.getTag().toString();
            selectedImage4 = ImageEditingMain.editImage4.equals("") ? null : Uri.parse(ImageEditingMain.editImage4);
            ImageEditingMain.editImage5 = image5.getTag().toString();
            selectedImage5 = ImageEditingMain.editImage5.equals("") ? null : Uri.parse(ImageEditingMain.editImage5);
            ImageEditingMain.editimage6 = image6.getTag().toString();
            selectedImage6 = ImageEditingMain.editimage6.equals("") ? null : Uri.parse(ImageEditingMain.editimage6);
        }
        // Returning true for ACTION_DRAG_STARTED is what keeps each slot receiving later events of
        // the drag, including the drop.
        return true;
    }

    /**
     * Wraps the dragged view so the drop handler can get it back from the event's local state.
     */
    class PassObject
    {
        View view;
        PassObject(View v) {
            view=v;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the frame's background picture with the given drawable resource.
     */
    public void setIvBackground(int id) {
        backgroundImage.setImageResource(id);
    }

    /**
     * Puts half of the given margin on each side, so neighbouring elements add up to the full
     * value; for example, 20 gives 10 per side, and 15 gives 7 per side because of integer
     * division.
     */
    public void setOuterMargin(int marginValue) {

        // The cast needs containerLayout's parent to be a FrameLayout, and the call needs
        // onCreateView to have run first so that the field is set.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        lp.setMargins(marginValue/2, marginValue/2, marginValue/2, marginValue/2);
        containerLayout.setLayoutParams(lp);
    }
}
