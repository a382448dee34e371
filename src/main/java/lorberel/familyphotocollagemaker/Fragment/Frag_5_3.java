/*
 * Drives a five-slot photo frame: each ImageView slot is filled from the gallery, opened in
 * ImageEditingSecond for editing, or swapped with another slot by long-press drag and drop. The
 * static fields of ImageEditingMain carry the shared state. editImage to editImage5 hold each
 * slot's URI string and are reloaded when the view is built, ImgID names the slot last tapped, and
 * selected_uri passes a path to and from the editor. A tap runs onClick, which starts a gallery
 * pick under the slot's own request code or opens the change/edit/cancel dialog. The result
 * returns through onActivityResult, which writes the URI into the slot's tag, its selectedImage
 * field and the matching static. Each view tag holds the slot's image as a String or Uri, with the
 * empty string marking an empty slot, so tags must be set before any click or drop reads them.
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
 * One instance is the click and drag listener of all five slots, so a single onClick and a single
 * onDrag serve them. They tell slots apart by view id or by the view passed in.
 */
public class Frag_5_3 extends Fragment implements View.OnClickListener, View.OnDragListener
{
    LinearLayout containerLayout;
    private View rootview;
    ImageView backgroundImage, firstImage, secondImage, thirdImage, fourthImage,fifthImage;
    /**
     * Gallery request code of slot 1. The other slots use 512, 111, 112 and 113 and the editor
     * uses SELECT_URI, so onActivityResult can route each result by its code alone.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code picked by the dialog's change option from ImgID just before its gallery pick
     * starts.
     */
    private int REQUEST_CHANGE;
    /**
     * Last URI placed in each slot by this fragment instance. A non-null value makes a tap on that
     * slot open the dialog instead of the gallery.
     */
    public Uri selectedImage, selectedImage2, selectedImage3, selectedImage4, selectedImage5;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;

    /**
     * Selection flags read by the SELECT_URI branch of onActivityResult to choose the slot that
     * receives the edited image. Flags are checked from slot 1 to 5 and the first true one wins.
     */
    boolean image1Selected = false, image2Selected = false;
    /**
     * Set when an empty slot is tapped and cleared when that slot's gallery pick is cancelled. All
     * five start false, the default for boolean fields.
     */
    private boolean btn1click, btn2click, btn3click, btn4click, btn5click = false;
    boolean image3Selected = false;
    boolean image4Selected = false;
    boolean image5Selected = false;

    private InterstitialAd mInterstitialAdMob;
    /**
     * Request code for the editor screen. Its branch in onActivityResult reads the result path
     * from ImageEditingMain.selected_uri, not from the returned Intent.
     */
    public static final int SELECT_URI = 20;


    /**
     * Inflates the frame and wires the same long-click, click and drag listeners onto each of the
     * five slots. Each slot is clipped to its outline, an API 21 call, hence the RequiresApi mark.
     * The slots are then refilled from the ImageEditingMain statics, so a rebuilt view shows the
     * photos it held before.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        rootview =  inflater.inflate(R.layout.fragment_5_3, container, false);
        containerLayout=(LinearLayout)rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView) rootview.findViewById(R.id.image_bg);
        firstImage = (ImageView) rootview.findViewById(R.id.image1);
        firstImage.setOnLongClickListener(new dragTouchListener());
        firstImage.setOnClickListener(this);
        firstImage.setOnDragListener(this);
        firstImage.setClipToOutline(true);
        secondImage = (ImageView) rootview.findViewById(R.id.image2);
        secondImage.setOnLongClickListener(new dragTouchListener());
        secondImage.setOnClickListener(this);
        secondImage.setOnDragListener(this);
        secondImage.setClipToOutline(true);
        thirdImage = (ImageView) rootview.findViewById(R.id.image3);
        thirdImage.setOnLongClickListener(new dragTouchListener());
        thirdImage.setOnClickListener(this);
        thirdImage.setOnDragListener(this);
        thirdImage.setClipToOutline(true);
        fourthImage= (ImageView) rootview.findViewById(R.id.image4);
        fourthImage.setOnLongClickListener(new dragTouchListener());
        fourthImage.setOnClickListener(this);
        fourthImage.setOnDragListener(this);
        fourthImage.setClipToOutline(true);
        fifthImage= (ImageView) rootview.findViewById(R.id.image5);
        fifthImage.setOnLongClickListener(new dragTouchListener());
        fifthImage.setOnClickListener(this);
        fifthImage.setOnDragListener(this);
        fifthImage.setClipToOutline(true);

        // Every tag starts as the empty string, the marker onClick and onDrag treat as an empty
        // slot. Without it, getTag() on an untouched slot returns null and the toString() calls
        // would throw.
        firstImage.setTag("");
        secondImage.setTag("");
        thirdImage.setTag("");
        fourthImage.setTag("");
        fifthImage.setTag("");

        // A non-empty static means the slot was filled before this view was built. The tag is set
        // together with the image so the slot counts as filled on the next tap and can be handed
        // to the editor.
        if(!ImageEditingMain.editImage.equalsIgnoreCase("")) {

            firstImage.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage.toString(), firstImage);
        }
        if(!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2.toString(), secondImage);
            secondImage.setTag(ImageEditingMain.editImage2);
        }
        if(!ImageEditingMain.editImage3.equalsIgnoreCase(""))
        {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3.toString(), thirdImage);
            thirdImage.setTag(ImageEditingMain.editImage3);

        }
        if(!ImageEditingMain.editImage4.equalsIgnoreCase("")) {

            fourthImage.setTag(ImageEditingMain.editImage4);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage4.toString(), fourthImage);
        }
        if(!ImageEditingMain.editImage5.equalsIgnoreCase("")) {

            fifthImage.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5.toString(), fifthImage);
        }

        return rootview;
    }


    /**
     * Gallery pick for slot 1 only. The other slots build the same Intent inline with their own
     * request codes.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    /**
     * Shows the action dialog for the slot named by ImageEditingMain.ImgID, which onClick sets
     * before calling this. Each of the three options dismisses the dialog after acting.
     */
    private  void opendialog()
    {
       final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView edit=(TextView)dialog.findViewById(R.id.tvEdit);
        TextView cancle=(TextView)dialog.findViewById(R.id.tvCancle);
        TextView change=(TextView)dialog.findViewById(R.id.tvChangeimage);
        change.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5}[ImageEditingMain.ImgID];
                // Example: ImgID = 3 selects index 3 of the array, code 111, so the result lands
                // in the slot 3 branch. Index 0 fills the place before slot 1.
                startActivityForResult(i, REQUEST_CHANGE);
              dialog.dismiss();
            }
        });

        edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent i = null;
                // Passes the tapped slot's tag string to the editor through selected_uri and names
                // the slot as img1 to img5 in SelectedImg. The editor is started for a result
                // under SELECT_URI.
                if(ImageEditingMain.ImgID == 1)
                {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = firstImage.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID == 2)
                {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = secondImage.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID == 3)
                {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = thirdImage.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID == 4)
                {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = fourthImage.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                }
                else if(ImageEditingMain.ImgID == 5)
                {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = fifthImage.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                }
                startActivityForResult(i, SELECT_URI);
                ImageEditingMain.changed = false;
             dialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();

            }
        });
        // The window attributes are copied and widened after show(), so the dialog spans the
        // screen width and keeps the height of its content.
        dialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Routes each result by request code. An OK gallery pick fills its slot, and a cancelled pick
     * clears that slot's click flag. An OK editor result reloads the slot chosen by the selection
     * flags. Any other combination of codes is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data)
        {
            // The picked content URI is kept in four places that must agree: the selectedImage
            // field, ImgID, the editImage static and the view tag. onClick and the dialog read the
            // tag and field, while a rebuilt view reads the static.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // skipMemoryCache makes Picasso decode the image again rather than show a bitmap it
            // cached earlier for the same address.
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(firstImage);
            firstImage.setTag(selectedImage);


        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
                selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(secondImage);
                secondImage.setTag(selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
                    selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
                    ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(thirdImage);
                    thirdImage.setTag(selectedImage3);
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
                        selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
                        ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(fourthImage);
            fourthImage.setTag(selectedImage4);
        }
    else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();
                    ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(fifthImage);
                    fifthImage.setTag(selectedImage5);
    }

    else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null)
        {

            // A cancelled pick leaves the slot's image, tag and statics as they were, and returns
            // before any later branch is tested.
            btn1click = false;
            return;

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED)
        {
            btn2click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED)
        {
            btn3click = false;
            return;
        }  else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED)
        {
            btn4click = false;
            return;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED)
        {
            btn5click = false;
            return;
        }
        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK)
        {
            // Example: tapping slot 4 sets image1Selected to image3Selected false and
            // image4Selected true, so this chain passes the first three tests and fills slot 4.
            if (image1Selected == true) {
                // The editor's path is parsed into a Uri and stored like a gallery pick. The slot
                // then keeps opening the dialog, and choosing edit again sends the edited path
                // back to the editor.
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                firstImage.setTag(selectedImage);
                // The editor returns a plain file path, so it is loaded as a File rather than as a
                // content URI string.
                Picasso.with(getActivity()).load(new File(selectedImage.toString())).skipMemoryCache().into(firstImage);

            } else if (image2Selected == true) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                secondImage.setTag(selectedImage2);
                Picasso.with(getActivity()).load(new File(selectedImage2.toString())).skipMemoryCache().into(secondImage);

            } else if (image3Selected == true) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                thirdImage.setTag(selectedImage3);
                Picasso.with(getActivity()).load(new File(selectedImage3.toString())).skipMemoryCache().into(thirdImage);

            } else if (image4Selected == true) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                fourthImage.setTag(selectedImage4);
                Picasso.with(getActivity()).load(new File(selectedImage4.toString())).skipMemoryCache().into(fourthImage);

            }
            else if (image5Selected == true) {
                selectedImage5 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 5;
                ImageEditingMain.editImage5 = selectedImage5.toString();
                fifthImage.setTag(selectedImage5);
                Picasso.with(getActivity()).load(new File(selectedImage5.toString())).skipMemoryCache().into(fifthImage);

            }

        }

    }
    /**
     * A filled slot sets its selection flag and opens the dialog. A slot with a null selectedImage
     * field and an empty tag starts a gallery pick under its own request code and sets its click
     * flag. ImgID is set first in every case because the dialog and onActivityResult read it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // The selection flags are set when the slot holds an image, picked by this fragment
                // instance or restored from ImageEditingMain, and the dialog opens.
                if(selectedImage!=null || !firstImage.getTag().toString().equalsIgnoreCase(""))
                {
                    image1Selected = true;
                    image2Selected = false;
                    opendialog();
                }
                else
                {
                    if(firstImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        openGallery();
                    }
                    else
                    {
                        opendialog();
                    }
                    btn1click = true;
                }
                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Same rule as slot 1, with slot 2's field, tag and request code 512.
                if(selectedImage2!=null || !secondImage.getTag().toString().equalsIgnoreCase(""))
                {
                    image2Selected = true;
                    image1Selected = false;
                    opendialog();
                }
                else
                {
                    if(secondImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE2);
                    }
                    else
                    {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if(selectedImage3!=null || !thirdImage.getTag().toString().equalsIgnoreCase(""))
                {
                    // Slots 3 to 5 also clear the flags of the slots before them, so the
                    // first-true test in onActivityResult reaches this slot's flag.
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = true;
                    opendialog();

                }
                else
                {
                    if(thirdImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE3);
                    }
                    else
                    {
                        opendialog();
                    }
                    btn3click = true;
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if(selectedImage4!=null || !fourthImage.getTag().toString().equalsIgnoreCase(""))
                {
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = false;
                    image4Selected = true;
                    opendialog();

                }
                else
                {
                    if(fourthImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE4);
                    }
                    else
                    {
                        opendialog();
                    }
                    btn4click = true;
                }
                break;

            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if(selectedImage5!=null || !fifthImage.getTag().toString().equalsIgnoreCase(""))
                {
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = false;
                    image4Selected = false;
                    image5Selected = true;
                    opendialog();
                }
                else
                {
                    if(fifthImage.getTag().toString().equalsIgnoreCase(""))
                    {
                        Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE5);
                    }
                    else
                    {
                        opendialog();
                    }
                    btn5click = true;
                }
                break;
        }
    }

    /**
     * A long press starts a system drag of the pressed slot. The ClipData is empty because the
     * drop handler takes the source view from the local state, not from the clip.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick (View view){
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            // The PassObject comes back from DragEvent.getLocalState() on every event of this
            // drag. Flags 0 keep the drag within this app's window.
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    /**
     * Wraps the dragged view so onDrag can find the source slot when it is dropped.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot registered to
     * receive the later ACTION_DROP. Actions other than DROP are accepted and ignored.
     */
    @Override
    public boolean onDrag ( final View v, final DragEvent event){
        final int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DROP:
                // Swap the drawables and tags of the dragged view and the drop target
                ImageView target = (ImageView)v;
                // The cast expects the local state that dragTouchListener passes with each drag it
                // starts.
                ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;

                // Example: dropping slot 2 onto slot 5 moves slot 2's picture and tag into slot 5
                // and slot 5's into slot 2. Dropping a slot onto itself leaves its picture and tag
                // content unchanged.
                Drawable tempImage = source.getDrawable();

                source.setImageDrawable(target.getDrawable());

                target.setImageDrawable(tempImage);

                // Tags may hold a String or a Uri, so toString() normalises them before the swap.
                String targetTag = v.getTag().toString();

                // After the swap a tag may be a Uri object rather than a String. Every reader
                // calls toString() on it, so both forms work.
                v.setTag(source.getTag());
                source.setTag(targetTag);
                // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
                // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
                ImageEditingMain.editImage = firstImage.getTag().toString();
                // Only an exact empty string counts as empty here, the same marker onCreateView
                // writes into each tag.
                selectedImage = ImageEditingMain.editImage.equals("") ? null : Uri.parse(ImageEditingMain.editImage);
                ImageEditingMain.editImage2 = secondImage.getTag().toString();
                selectedImage2 = ImageEditingMain.editImage2.equals("") ? null : Uri.parse(ImageEditingMain.editImage2);
                ImageEditingMain.editImage3 = thirdImage.getTag().toString();
                selectedImage3 = ImageEditingMain.editImage3.equals("") ? null : Uri.parse(ImageEditingMain.editImage3);
                ImageEditingMain.editImage4 = fourthImage.getTag().toString();
                selectedImage4 = ImageEditingMain.editImage4.equals("") ? null : Uri.parse(ImageEditingMain.editImage4);
                ImageEditingMain.editImage5 = fifthImage.getTag().toString();
                selectedImage5 = ImageEditingMain.editImage5.equals("") ? null : Uri.parse(ImageEditingMain.editImage5);

                break;
        }
        return true;
    }

    /**
     * Replaces the frame's background picture with a drawable resource. backgroundImage is
     * assigned only in onCreateView, so this must run after the view exists.
     */
    public void setIvBackground(int backgroundId)
    {
        backgroundImage.setImageResource(backgroundId);
    }
    /**
     * The cast expects the container's parent to be a FrameLayout. containerLayout too is assigned
     * only in onCreateView.
     */
    public void setOuterMargin(int margin)
    {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        // Half of margin goes on every side, with integer division: margin = 20 gives 10 on each
        // side, margin = 15 gives 7.
        margin = margin / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        // Setting the params back makes the view lay itself out again with the new margins.
        // Changing the params object alone does not request a new layout.
        containerLayout.setLayoutParams(layoutParams);
    }

    /**
     * Only calls the superclass. Slot contents are restored in onCreateView, not here.
     */
    @Override
    public void onResume()
    {
        super.onResume();

    }
}
