/*
 * Runs a five-slot photo collage frame where each ImageView slot is filled from the gallery,
 * re-picked or opened in an editor through a small dialog, and can swap pictures with another slot
 * by long-press drag. onClick either starts a gallery pick under the slot's own request code or
 * opens the dialog, and onActivityResult loads the returned picture with Picasso. Each view's tag
 * records what its slot holds, with an empty string meaning empty, and is mirrored into
 * ImageEditingMain's editImage statics. onCreateView rebuilds the slots from those statics, while
 * ImageEditingMain.ImgID and selected_uri carry the active slot between click, dialog and result.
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
 * Serves as the click and drop listener for all five slots, while long presses go to the inner
 * dragTouchListener.
 */
public class Frag_5_1 extends Fragment implements View.OnClickListener,View.OnDragListener
{
    /**
     * Gallery request code for slot 1. onActivityResult tells slots apart only by request code, so
     * this, the four codes below and SELECT_URI must all differ.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for the ImageEditingSecond editor. One code serves all five slots, so its
     * result is routed by the imageNSelected flags instead.
     */
    public static final int SELECT_URI = 20;

    /**
     * URI last picked or edited for each slot, or null when the slot is empty or was only restored
     * from statics; onClick treats non-null as a filled slot.
     */
    public Uri selectedImage,selectedImage2,selectedImage3,selectedImage4,selectedImage5;
    ImageView imageView1,imageView2,imageView3,imageView4,imageView5;

    /**
     * Gallery request codes for slots 2 to 5. REQUEST_CHANGE keeps the code picked by the dialog's
     * change action; for example ImgID 3 selects 111.
     */
    private int RESULT_LOAD_IMAGE2 = 512,RESULT_LOAD_IMAGE3 = 111,RESULT_LOAD_IMAGE4 = 112,RESULT_LOAD_IMAGE5 = 113,REQUEST_CHANGE;
    /**
     * Records which filled slot opened the dialog; onActivityResult tests them from 1 to 5 when an
     * editor result arrives.
     */
    boolean image1Selected = false,image2Selected = false,image3Selected = false,image4Selected = false,image5Selected = false;
    private boolean btn1click = false,btn2click = false,btn3click = false,btn4click = false,btn5click = false;
    private View rootview;
    /**
     * Inner layout whose margins setOuterMargin changes.
     */
    LinearLayout containerLayout;
    private InterstitialAd mInterstitialAdMob;
    /**
     * Frame background replaced by setIvBackground.
     */
    ImageView backgroundImage;




    /**
     * Always uses RESULT_LOAD_IMAGE, so it serves slot 1 alone; the other slots build their own
     * pick intent in onClick.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
    }


    /**
     * Shows the change, edit and cancel dialog for the slot held in ImageEditingMain.ImgID, which
     * onClick sets before calling here.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);

        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5}[ImageEditingMain.ImgID];
                startActivityForResult(galleryIntent, REQUEST_CHANGE);

                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Puts the slot name and its tag text into ImageEditingMain statics, then opens
               // ImageEditingSecond under SELECT_URI. The tag may be a Uri or a String, and
               // toString yields the URI text either way. With ImgID outside 1 to 5 no editor
               // starts, but the dialog still closes.
               Intent startEdit = null;



                if (ImageEditingMain.ImgID==1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();




                    startEdit = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(startEdit, SELECT_URI);

                }

                else if (ImageEditingMain.ImgID==2){
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();

                    startEdit = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(startEdit, SELECT_URI);

                }
                else if (ImageEditingMain.ImgID==3){
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();

                    startEdit = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(startEdit, SELECT_URI);
                }
                else if (ImageEditingMain.ImgID==4){
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();

                    startEdit = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(startEdit, SELECT_URI);


                }else if (ImageEditingMain.ImgID==5){
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = imageView5.getTag().toString();

                    startEdit = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(startEdit, SELECT_URI);


                }


                // Reset on every Edit tap, including the case where no slot matched.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


        // Copies the shown dialog window's attributes and changes only width and height, so the
        // dialog spans the screen width and fits its height to the content.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        params.copyFrom(window.getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }
    /**
     * Routes each result by request code: a gallery pick fills its slot, a cancelled pick clears
     * that slot's btn flag, and an editor result goes to the slot whose selected flag wins.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Slot 1 also appends its URI to ImageEditingMain.ImageList. The Uri object itself becomes
        // the tag, and skipMemoryCache makes Picasso skip its memory cache lookup, so a re-picked
        // image is decoded again.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {

            selectedImage = data.getData();
            ImageEditingMain.ImgID=1;

            // editImage keeps the URI as text so onCreateView can refill slot 1 when the view is
            // rebuilt.
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(ImageEditingMain.editImage);
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageView1);
            imageView1.setTag(selectedImage);
        }else

        if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {

            // Unlike slot 1, slots 2 to 5 do not add to ImageList.
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageView2);
            imageView2.setTag(selectedImage2);

        }else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {

            selectedImage3 = data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageView3);
            imageView3.setTag(selectedImage3);
        }else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageView4);
            imageView4.setTag( selectedImage4);
        }else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {

            selectedImage5 = data.getData();
            ImageEditingMain.ImgID=5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageView5);
            imageView5.setTag(selectedImage5);
        }
        else if (requestCode==RESULT_LOAD_IMAGE && resultCode==Activity.RESULT_CANCELED && data!=null){

            btn1click=false;

        }else if (requestCode==RESULT_LOAD_IMAGE2 && resultCode==Activity.RESULT_CANCELED){

            btn2click=false;

        }else if (requestCode==RESULT_LOAD_IMAGE3 && resultCode==Activity.RESULT_CANCELED){

            btn3click=false;

        }else if (requestCode==RESULT_LOAD_IMAGE4 && resultCode==Activity.RESULT_CANCELED){

            btn4click=false;
        }else if (requestCode==RESULT_LOAD_IMAGE5 && resultCode==Activity.RESULT_CANCELED){

            btn5click=false;
        }else if (requestCode==SELECT_URI ){


            // The flags form a priority chain: tapping filled slot N sets its flag and clears
            // every flag below N, so the lowest set flag is always the last filled slot tapped.
            // Example: tap slot 5, then slot 2; flags 2 and 5 are set, 1 is clear, and the chain
            // stops at 2. Results other than RESULT_OK are ignored.
            if (resultCode==Activity.RESULT_OK) {

                if (image1Selected){


                    // Reads back the same static the Edit action filled and loads it through a
                    // File, so here the value is treated as a filesystem path, unlike the content
                    // URIs from gallery picks.
                    selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                    ImageEditingMain.ImgID=1;

                    ImageEditingMain.editImage = selectedImage.toString();

                    imageView1.setTag(selectedImage);

                    Picasso.with(getActivity()).load(new File(selectedImage.toString())).skipMemoryCache().into(imageView1);
                }else if (image2Selected){



                    selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                    ImageEditingMain.ImgID=2;
                    ImageEditingMain.editImage2 = selectedImage2.toString();
                    imageView2.setTag(selectedImage2);
                    Picasso.with(getActivity()).load(new File(selectedImage2.toString())).skipMemoryCache().into(imageView2);

                }else if (image3Selected){



                    selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                    ImageEditingMain.ImgID=3;
                    ImageEditingMain.editImage3 = selectedImage3.toString();
                    imageView3.setTag(selectedImage3);
                    Picasso.with(getActivity()).load(new File(selectedImage3.toString())).skipMemoryCache().into(imageView3);

                }else if (image4Selected){



                    selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                    ImageEditingMain.ImgID=4;
                    ImageEditingMain.editImage4 = selectedImage4.toString();
                    imageView4.setTag(selectedImage4);
                    Picasso.with(getActivity()).load(new File(selectedImage4.toString())).skipMemoryCache().into(imageView4);

                }else if (image5Selected){

                    selectedImage5 = Uri.parse(ImageEditingMain.selected_uri);
                    ImageEditingMain.ImgID=5;
                    ImageEditingMain.editImage5 = selectedImage5.toString();
                    imageView5.setTag(selectedImage5);
                    Picasso.with(getActivity()).load(new File(selectedImage5.toString())).skipMemoryCache().into(imageView5);

                }



            }



        }

    }

    /**
     * Each case stores the slot in ImgID first, since opendialog and both of its actions read it.
     * A filled slot raises its flag, clears the lower ones and opens the dialog; an empty slot
     * starts a gallery pick under its own request code and sets its btn flag.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId())
        {
            case R.id.image1:

                ImageEditingMain.ImgID=1;
                // A non-null selectedImage means slot 1 was filled through this fragment instance,
                // and a non-empty tag covers an image restored in onCreateView.
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected  = true;
                    image2Selected  = false;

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

                ImageEditingMain.ImgID=2;
                if (selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {

                    image2Selected  = true;
                    image1Selected  = false;

                    opendialog();

                } else {

                    if (imageView2.getTag().toString().equalsIgnoreCase("")){

                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE2);
                    }else {

                        opendialog();
                    }


                    btn2click = true;
                }

                break;

            case R.id.image3:

                ImageEditingMain.ImgID=3;
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {

                    image2Selected = false;
                    image1Selected = false;
                    image3Selected  = true;

                    opendialog();

                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE3);
                    } else {
                        opendialog();
                    }

                    btn3click = true;
                }

                break;

            case R.id.image4:

                ImageEditingMain.ImgID=4;
                if (selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected =false;
                    image1Selected =false;
                    image3Selected=false;
                    image4Selected=true;

                    opendialog();

                } else {

                    if (imageView4.getTag().toString().equalsIgnoreCase("")){

                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE4);
                    }else {


                        opendialog();

                    }


                    btn4click = true;
                }

                break;

            case R.id.image5:

                ImageEditingMain.ImgID=5;
                if (selectedImage5 != null || !imageView5.getTag().toString().equalsIgnoreCase("")) {


                    image2Selected  = false;
                    image1Selected  = false;
                    image3Selected  = false;
                    image4Selected  = false;
                    image5Selected  = true;

                    opendialog();

                } else {

                    if (imageView5.getTag().toString().equalsIgnoreCase("")){

                        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE5);

                    }else {

                        opendialog();
                    }

                    btn5click = true;
                }

                break;

        }


    }

    /**
     * Inflates the frame and gives each slot click, long-press drag and drop handling, plus
     * clipping of the picture to the view outline, the API 21 call that the LOLLIPOP requirement
     * covers.
     */
    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootview = inflater.inflate(R.layout.fragment_5_1, container, false);
        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage=(ImageView)rootview.findViewById(R.id.image_bg);
        imageView1 = (ImageView) rootview.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);

        imageView2 = (ImageView) rootview.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new dragTouchListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);

        imageView3 =(ImageView) rootview.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new dragTouchListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);

        imageView4 = (ImageView) rootview.findViewById(R.id.image4);
        imageView4.setOnLongClickListener(new dragTouchListener());
        imageView4.setOnClickListener(this);
        imageView4.setOnDragListener(this);
        imageView4.setClipToOutline(true);

        imageView5 =(ImageView) rootview.findViewById(R.id.image5);
        imageView5.setOnLongClickListener(new dragTouchListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);



        // Every tag must be non-null because onClick and onDrag call getTag().toString(); the
        // empty string is the no-picture marker.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");


        // Refills slots from ImageEditingMain's statics, which outlive this view. The tag gets the
        // String while selectedImage stays null, so onClick relies on the tag for restored slots.
        // Some slots set the tag before loading and others after, which leaves the same state.
        if(!ImageEditingMain.editImage.equalsIgnoreCase("")){

            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage.toString(),imageView1);
        }
        if(!ImageEditingMain.editImage2.equalsIgnoreCase("")){

            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage2.toString(),imageView2);
            imageView2.setTag(ImageEditingMain.editImage2);
        }

        if(!ImageEditingMain.editImage3.equalsIgnoreCase("")){

            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage3.toString(),imageView3);
            imageView3.setTag(ImageEditingMain.editImage3);
        }
        if(!ImageEditingMain.editImage4.equalsIgnoreCase("")){


            imageView4.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage4.toString(),imageView4);
        }if(!ImageEditingMain.editImage5.equalsIgnoreCase("")){


            imageView5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(),ImageEditingMain.editImage5.toString(),imageView5);
        }






        return rootview;
    }

    /**
     * Returns true for every event, so each slot keeps receiving the drag and gets ACTION_DROP;
     * only the drop changes anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // On drop, swap the images and tags of the dragged view and the drop target
        if (event.getAction() == DragEvent.ACTION_DROP)
        {
            ImageView target = (ImageView) v;
            // The local state is the PassObject built in dragTouchListener, so drags are expected
            // to start from these slots. Dropping a slot on itself swaps it with itself and
            // changes nothing.
            ImageView source = (ImageView)((PassObject)event.getLocalState()).view;

            Drawable dropped = target.getDrawable();
            Drawable dragged = source.getDrawable();

            source.setImageDrawable(dropped);
            target.setImageDrawable(dragged);

            // Example: dragging slot 2 with tag X onto empty slot 4 leaves slot 4 with X and slot
            // 2 with an empty tag, so the sync below sets editImage2 to empty and selectedImage2
            // to null and a tap on slot 2 opens the gallery.
            String dropped_tag = v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(dropped_tag);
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

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();





    }

    /**
     * Needs onCreateView to have run, since backgroundImage is assigned there.
     */
    public void setIvBackground(int resId){
        backgroundImage.setImageResource(resId);
    }
    /**
     * Splits value across all four sides with integer division, so 20 gives 10 each and 7 gives 3.
     * The cast requires containerLayout's parent to be a FrameLayout, and onCreateView must have
     * run first.
     */
    public void setOuterMargin(int value){
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.setMargins(value/2,value/2,value/2,value/2);
        containerLayout.setLayoutParams(layoutParams);
    }

    /**
     * Starts a drag on long press with an empty plain-text clip, the view itself as the shadow and
     * a PassObject naming the source view. Returning true consumes the long press, so the slot's
     * click handler does not also fire.
     */
    private final class dragTouchListener implements View.OnLongClickListener{

        @Override
        public boolean onLongClick(View v) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);
            return true;
        }

    }

    /**
     * Carries the dragged view as the drag's local state; onDrag casts it back to find the source
     * slot whose picture and tag it swaps.
     */
    class PassObject {
        View view;
        PassObject(View view)
        {
            this.view = view;
        }
    }
}
