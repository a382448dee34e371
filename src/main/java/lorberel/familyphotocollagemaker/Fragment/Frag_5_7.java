/*
 * Runs one five-photo collage frame: five clipped ImageView slots over a background image, inside
 * a container whose margin can be set from outside. A tap on an empty slot opens the system
 * gallery, and the pick comes back through onActivityResult under that slot's own request code. A
 * tap on a filled slot opens a dialog to change the photo, edit it in ImageEditingSecond, or
 * cancel. A long press drags a slot's photo onto another slot, where the two photos and tags swap.
 * Each slot's view tag holds its photo's URI, or "" when empty, and the static
 * ImageEditingMain.editImage to editImage5 strings mirror those tags so onCreateView can refill
 * the slots; ImageEditingMain.ImgID, set on each slot tap, tells the dialog and its actions which
 * slot is in play.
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
 * Handles taps and drops on all five slots itself, while long presses go to a separate
 * dragTouchListener per slot.
 */
public class Frag_5_7 extends Fragment implements View.OnClickListener,View.OnDragListener {


    /**
     * Request code for the edit screen; it differs from all five gallery codes, so
     * onActivityResult can tell an edit result from a gallery pick.
     */
    public static final int SELECT_URI = 20;
    /**
     * Gallery request codes for slots 1 to 5 (1, 512, 111, 112, 113); because each is distinct,
     * onActivityResult knows from the code alone which slot a picked photo belongs in.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2=512;
    private int RESULT_LOAD_IMAGE3 = 111, RESULT_LOAD_IMAGE4 = 112, RESULT_LOAD_IMAGE5 = 113;
    /**
     * Set by Change image to the tapped slot's own gallery request code.
     */
    private int REQUEST_CHANGE;
    LinearLayout container;
    ImageView imageBg, image1, image2, image3, image4, image5;
    private View rootview;
    public Uri selectedImage;
    /**
     * Which slot the edit dialog was last opened for; onClick raises the tapped slot's flag, and
     * onActivityResult reads the flags when an edit returns under SELECT_URI.
     */
    boolean image1Selected=false,image2Selected=false;
    boolean image3Selected = false, image4Selected = false, image5Selected = false;
    public Uri selectedImage2,selectedImage3,selectedImage4,selectedImage5;
    private InterstitialAd mInterstitialAdMob;

    /**
     * Raised when a slot's gallery request goes out and lowered when that request comes back
     * cancelled.
     */
    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false, btn5click = false;

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootview = inflater.inflate(R.layout.fragment_5_7, container, false);
        this.container = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        imageBg = (ImageView) rootview.findViewById(R.id.image_bg);

        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // A long press starts a drag, and every slot is also a drop target, so a photo can move
        // between any two of the five slots.
        image1.setOnLongClickListener(new  dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        // Clips the drawn photo to the view's outline; setClipToOutline needs API 21, which is why
        // onCreateView carries the RequiresApi annotation.
        image1.setClipToOutline(true);

        image2 = (ImageView) rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new  dragTouchListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setClipToOutline(true);

        image3 = (ImageView) rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new  dragTouchListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setClipToOutline(true);

        image4 = (ImageView) rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new dragTouchListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setClipToOutline(true);

        image5 = (ImageView) rootview.findViewById(R.id.image5);
        image5.setOnLongClickListener(new  dragTouchListener());
        image5.setOnClickListener(this);
        image5.setOnDragListener(this);
        image5.setClipToOutline(true);






        // Every slot starts with the tag "" so onClick and onDrag can call getTag().toString()
        // without a null check and read "" as an empty slot.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");
        image5.setTag("");



        // The static editImage strings outlive this fragment, so a photo placed earlier shows
        // again when the frame is rebuilt; a value of "" leaves the slot empty with its "" tag.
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
        return rootview;
    }


    /**
     * Starts a drag from the pressed slot. The ClipData is empty because the source view travels
     * as local state inside a PassObject, which onDrag casts back; returning true consumes the
     * long press, so no click follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, shadowBuilder, new PassObject(view), 0);
            return true;
        }

    }

    /**
     * Acts only on ACTION_DROP: the drawables and tags of the dragged slot and the slot it lands
     * on swap, so dragging a filled slot onto an empty one moves the photo and leaves the source
     * empty with tag "". Dropping a slot onto itself swaps each value with itself and changes
     * nothing. Returning true for every event, ACTION_DRAG_STARTED included, keeps each slot
     * registered to receive the drop.
     */
    @Override
    public boolean onDrag(View view, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView) view;
            // getLocalState returns the PassObject handed to startDrag in onLongClick, which is
            // only reachable within this app.
            PassObject obj = (PassObject) event.getLocalState();
            ImageView source = (ImageView) obj.view;
            Drawable targetDrawable = target.getDrawable();
            Drawable sourceDrawable = source.getDrawable();
            source.setImageDrawable(targetDrawable);
            target.setImageDrawable(sourceDrawable);

            // The target's tag is kept as text before it is overwritten; a tag may be a String or
            // a Uri, and toString gives the same URI text for both.
            String targetTag = view.getTag().toString();
            view.setTag(source.getTag());
            source.setTag(targetTag);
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

        }
        return true;
    }


    /**
     * Carries the drag's source view from onLongClick to onDrag through the drag's local state.
     */
    class PassObject {
        View view;


        PassObject(View v) {
            this.view = v;
        }
    }

    /**
     * ImgID is set before anything else because the edit dialog reads it to decide which slot to
     * edit. If selectedImageN is set, the photo was picked in this fragment instance; if the tag
     * is not "", the slot holds a restored picture. Either way the slot is flagged and the dialog
     * opens. Otherwise the empty tag opens the gallery.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage != null || !image1.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = true;
                    image2Selected = false;
                    ///OPEN EDIT DIALOG
                    opendialog();
                } else {
                    // Slot 1 opens the picker through openGallery under code 1, while slots 2 to 5
                    // build the same pick intent inline with their own codes.
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    }else {
                        opendialog();
                    }
                    btn1click = true;
                }

                break;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null || !image2.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = true;
                    image1Selected = false;
                    ///OPEN EDIT DIALOG
                    opendialog();
                } else {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        //OPEN GALLERY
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
                if (selectedImage3 != null || !image3.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = true;
                    ///OPEN EDIT DIALOG
                    opendialog();
                } else {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        //OPEN GALLERY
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
                if (selectedImage4 != null || !image4.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = true;
                    ///OPEN EDIT DIALOG
                    opendialog();
                } else {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        //OPEN GALLERY
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE4);
                    } else {
                        opendialog();
                    }
                    btn4click = true;
                }

                break;

            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null || !image5.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = false;
                    image5Selected = true;
                    ///OPEN EDIT DIALOG
                    opendialog();
                } else {
                    if (image5.getTag().toString().equalsIgnoreCase("")) {
                        //OPEN GALLERY
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, RESULT_LOAD_IMAGE5);
                    } else {
                        opendialog();
                    }
                    btn5click = true;
                }

                break;




        }

    }

    /**
     * Starts the system picker on the external image store under RESULT_LOAD_IMAGE, so the chosen
     * photo lands in slot 1.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }


    /**
     * Shows the change/edit/cancel dialog for the slot named by ImageEditingMain.ImgID, which
     * onClick sets to 1 to 5 before calling here; each action dismisses the dialog once it has
     * started its work.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView changeImage = (TextView) dialog.findViewById(R.id.tvChangeimage);

        changeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5}[ImageEditingMain.ImgID];
                startActivityForResult(intent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        // Hands the slot to the edit screen through statics: SelectedImg names it as "img1" to
        // "img5" and selected_uri carries its tag text, the photo's URI. The edited result returns
        // under SELECT_URI.
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent iEditIntent=null;
                if(ImageEditingMain.ImgID==1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1.getTag().toString();
                    iEditIntent = new Intent(Frag_5_7.this.getActivity(), ImageEditingSecond.class);
                }else if(ImageEditingMain.ImgID==2)
                {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2.getTag().toString();
                    iEditIntent = new Intent(Frag_5_7.this.getActivity(), ImageEditingSecond.class);
                }else if(ImageEditingMain.ImgID==3)
                {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3.getTag().toString();
                    iEditIntent = new Intent(Frag_5_7.this.getActivity(), ImageEditingSecond.class);
                }else if(ImageEditingMain.ImgID==4)
                {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4.getTag().toString();
                    iEditIntent = new Intent(Frag_5_7.this.getActivity(), ImageEditingSecond.class);
                }else if(ImageEditingMain.ImgID==5)
                {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = image5.getTag().toString();
                    iEditIntent = new Intent(Frag_5_7.this.getActivity(), ImageEditingSecond.class);
                }

                // startActivityForResult only queues the launch and returns, so both resets of
                // changed run before the edit screen starts.
                ImageEditingMain.changed = false;
                startActivityForResult(iEditIntent, SELECT_URI);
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

        // The window attributes are changed after show(); copying the current attributes first
        // keeps every setting except width and height, which become full width and content height.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window dialogWindow = dialog.getWindow();
        lp.copyFrom(dialogWindow.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Routes by request code: a gallery pick for slot N stores its URI in selectedImageN, in the
     * editImageN static and in the slot's tag, then draws it; a cancelled pick lowers btnNclick;
     * an edit result under SELECT_URI goes to the slot whose flag onClick raised.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        // Besides filling slot 1, this pick is also appended to ImageEditingMain.ImageList, which
        // the other four slots' branches leave alone.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID=1;
            ImageEditingMain.editImage=selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // skipMemoryCache makes Picasso decode the photo again instead of reusing a bitmap
            // cached for the same URI string, so a replaced photo actually redraws.
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(image1);
            // The tag becomes the Uri object rather than a String; every reader calls toString on
            // it, which gives the same text now stored in editImage.
            image1.setTag(selectedImage);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID=2;
            ImageEditingMain.editImage2=selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(image2);
            image2.setTag(selectedImage2);

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID=3;
            ImageEditingMain.editImage3=selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(image3);
            image3.setTag(selectedImage3);

        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID=4;
            ImageEditingMain.editImage4=selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(image4);
            image4.setTag(selectedImage4);

        }
        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_OK) {
            selectedImage5 = data.getData();
            ImageEditingMain.ImgID=5;
            ImageEditingMain.editImage5=selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(image5);
            image5.setTag(selectedImage5);

        }
        else if (requestCode == RESULT_LOAD_IMAGE
                && resultCode == Activity.RESULT_CANCELED
                && null != data) {
            btn1click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == Activity.RESULT_CANCELED) {
            btn5click = false;

        }
        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // Flags are tested from slot 1 upward, and onClick clears only the flags of
            // lower-numbered slots, so the first raised flag is always the slot just tapped: after
            // tapping slot 5 and then slot 3, flags 3 and 5 are both true but flags 1 and 2 are
            // false, so slot 3 takes the result.
            if (image1Selected) {
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=1;
                ImageEditingMain.editImage=selectedImage.toString();
                image1.setTag(selectedImage);
                Picasso.with(getActivity()).load(new File(selectedImage.toString()))
                        .skipMemoryCache()
                        .into(image1);
            } else if (image2Selected) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=2;
                ImageEditingMain.editImage2=selectedImage2.toString();
                image2.setTag(selectedImage2);
                Picasso.with(getActivity()).load(new File(selectedImage2.toString()))
                        .skipMemoryCache()
                        .into(image2);
            } else if (image3Selected) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=3;
                ImageEditingMain.editImage3=selectedImage3.toString();
                image3.setTag(selectedImage3);
                Picasso.with(getActivity()).load(new File(selectedImage3.toString()))
                        .skipMemoryCache()
                        .into(image3);
            }else if (image4Selected) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=4;
                ImageEditingMain.editImage4=selectedImage4.toString();
                image4.setTag(selectedImage4);
                // Slots 4 and 5 are decoded at 700 by 700 with the launcher icon shown while
                // loading and on error, whereas slots 1 to 3 skip the memory cache at full size.
                Picasso.with(getActivity()).load(new File(selectedImage4.toString()))
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image4);
            }else if (image5Selected) {
                selectedImage5 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=5;
                ImageEditingMain.editImage5=selectedImage5.toString();
                image5.setTag(selectedImage5);
                Picasso.with(getActivity()).load(new File(selectedImage5.toString()))
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image5);
            }

        }
    }


    /**
     * Takes a drawable resource id and draws it in the background view behind the five slots.
     */
    public void setIvBackground(int drawable) {
        imageBg.setImageResource(drawable);
    }

    /**
     * Puts half the given value on each of the four sides, so opposite margins add back up to it:
     * 40 gives 20 per side. Integer division drops an odd remainder, so 41 also gives 20. The cast
     * needs the container to sit in a FrameLayout.
     */
    public void setOuterMargin(int outerMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
        int margin = outerMargin / 2;
        layoutParams.setMargins(margin, margin, margin, margin);
        container.setLayoutParams(layoutParams);
    }

}
