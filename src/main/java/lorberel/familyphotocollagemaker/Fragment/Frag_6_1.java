/*
 * Shows a six-slot photo frame inside the editor and keeps each slot's photo in step with static
 * fields on ImageEditingMain. onCreateView wires every slot for tap, long-press and drop, then
 * restores photos from the editImage strings. A tap on an empty slot opens the gallery picker
 * under that slot's request code, and onActivityResult stores the returned Uri in the slot's tag,
 * its selectedImage field and the matching editImage static. A tap on a filled slot opens a dialog
 * to replace or edit the photo. Long-pressing one slot and dropping it on another swaps their
 * drawables and tags, after which every static is resynced from the tags.
 */
package lorberel.familyphotocollagemaker.Fragment;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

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
 * The slots are the views image1 to image6, and a slot's tag decides whether it holds a photo: ""
 * means empty, otherwise it is a Uri or its string. setIvBackground and setOuterMargin are public
 * so code outside the fragment can restyle the frame.
 */
public class Frag_6_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    ImageView imageView1;
    ImageView imageView2;
    /**
     * Gallery request codes for slots 2 to 6; slot 1 uses the static RESULT_LOAD_IMAGE (1).
     * opendialog maps a slot number to these codes through an array, so each code must stay tied
     * to its slot's position there.
     */
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    private int RESULT_LOAD_IMAGE6 = 114;
    /**
     * Only one of the six imageNSelected flags is set at a time. onClick sets it when a filled slot
     * is tapped, and it decides which slot a SELECT_URI result updates.
     */
    boolean image1Selected = false;
    boolean image2Selected = false;
    /**
     * The Uri last picked or edited for each slot, or null. onClick treats a non-null value as a
     * filled slot even when the tag is empty, and onDrag rewrites all six from the tags after a
     * swap.
     */
    public Uri selectedImage,selectedImage2,selectedImage3,selectedImage4,selectedImage5,selectedImage6;
    private View rootview;
    LinearLayout containerLayout;
    ImageView backgroundImage;
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView imageView6;

    private boolean btn1click = false, btn2click = false, btn3click = false, btn4click = false, btn5click = false, btn6click = false;
    private InterstitialAd mInterstitialAdMob;
    /**
     * Request code for the ImageEditingSecond round trip started by the dialog's edit action; its
     * result is routed to a slot by the imageNSelected flags rather than by the code.
     */
    public static final int SELECT_URI = 20;
    /**
     * Holds the request code chosen by the dialog's change action; it is assigned just before each
     * use.
     */
    private int REQUEST_CHANGE;
    boolean image3Selected = false;
    boolean image4Selected = false;
    boolean image5Selected = false;
    boolean image6Selected = false;

    /**
     * Inflates the frame, wires the six slots and restores any photos kept in ImageEditingMain.
     * API 21 is required by setClipToOutline, which clips each photo to its view's outline.
     */
    @Override
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        rootview = layoutInflater.inflate(R.layout.fragment_6_1, viewGroup, false);
        containerLayout = rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = rootview.findViewById(R.id.image_bg);


        imageView1 = rootview.findViewById(R.id.image1);
        // A long press starts a drag carrying this view, onClick handles taps, and onDrag makes
        // the slot a drop target; the same three hookups repeat for every slot.
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        imageView1.setClipToOutline(true);


        imageView2 = rootview.findViewById(R.id.image2);
        imageView2.setOnLongClickListener(new dragTouchListener());
        imageView2.setOnClickListener(this);
        imageView2.setOnDragListener(this);
        imageView2.setClipToOutline(true);

        imageView3 = rootview.findViewById(R.id.image3);
        imageView3.setOnLongClickListener(new dragTouchListener());
        imageView3.setOnClickListener(this);
        imageView3.setOnDragListener(this);
        imageView3.setClipToOutline(true);

        imageView4 = rootview.findViewById(R.id.image4);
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

        // Every tag starts as the empty string before any restore, so the getTag().toString()
        // calls in onClick and onDrag never meet a null tag, and a slot with nothing stored in
        // ImageEditingMain stays empty.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");
        imageView6.setTag("");
        // A non-empty editImage string means the slot held a photo when the frame was last built;
        // the string becomes the tag and is loaded through ImageEditingMain.loadImage. For
        // example, a stored content Uri string puts slot 1 straight into the filled state, so a
        // tap opens the dialog instead of the gallery.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            imageView1.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage.toString(), imageView1);
        }

        // Slots 2 to 6 restore the same way from editImage2 to editimage6; the order of setTag and
        // loadImage varies, but both happen before the view is returned.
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


    /**
     * Starts the system image picker over MediaStore's external images for slot 1; the result
     * comes back to onActivityResult under RESULT_LOAD_IMAGE.
     */
    private void openGallery() {

        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * Results are dispatched on the request code and result code. Each slot's code must
     * stay distinct from the others and from SELECT_URI (20), or a result would land in the wrong
     * slot.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Slot 1 gallery result: the picked Uri goes into selectedImage, its string into editImage
        // and onto ImageList, and ImgID records slot 1 as the current one. Picasso skips its
        // memory cache so a replaced photo is not served from an earlier load.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
            this.selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(this.selectedImage.toString());
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageView1);

            // The tag is set to the Uri object itself; every reader calls toString() on it, so a
            // Uri tag and a String tag compare the same way.
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_OK) {
            this.selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(this.selectedImage2.toString()).skipMemoryCache().into(this.imageView2);

            imageView2.setTag(this.selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == RESULT_OK) {
            this.selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(this.selectedImage3.toString()).skipMemoryCache().into(this.imageView3);

            imageView3.setTag(this.selectedImage3);
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == RESULT_OK) {
            this.selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(this.selectedImage4.toString()).skipMemoryCache().into(this.imageView4);

            imageView4.setTag(this.selectedImage4);
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == RESULT_OK) {
            this.selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(this.selectedImage5.toString()).skipMemoryCache().into(this.imageView5);

            imageView5.setTag(this.selectedImage5);
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == RESULT_OK) {
            this.selectedImage6 = data.getData();
            ImageEditingMain.ImgID = 6;
            ImageEditingMain.editimage6 = selectedImage6.toString();
            Picasso.with(getActivity()).load(this.selectedImage6.toString()).skipMemoryCache().into(this.imageView6);

            imageView6.setTag(this.selectedImage6);
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_CANCELED && data != null) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == RESULT_CANCELED) {
            btn5click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == RESULT_CANCELED) {
            btn6click = false;
        } else if (requestCode == SELECT_URI && resultCode == RESULT_OK) {
            if (image1Selected) {


                // The string is kept as a Uri in the field and the tag, while Picasso is given a
                // File built from the same string, so this branch reads selected_uri as a file
                // path.
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=1;

                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                Picasso.with(getActivity()).
                        load(new File(selectedImage.toString())).
                        skipMemoryCache().into(imageView1);

            } else if (image2Selected) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=2;
                ImageEditingMain.editImage2 =selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                Picasso.with(getActivity()).
                        load(new File(selectedImage2.toString())).
                        skipMemoryCache().into(imageView2);

            }
            else if (image3Selected) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=3;
                ImageEditingMain.editImage3 =selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                Picasso.with(getActivity()).
                        load(new File(selectedImage3.toString())).
                        skipMemoryCache().into(imageView3);

            }
            else if (image4Selected) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=4;
                ImageEditingMain.editImage4 =selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                Picasso.with(getActivity()).
                        load(new File(selectedImage4.toString())).
                        skipMemoryCache().into(imageView4);

            }
            else if (image5Selected) {
                selectedImage5 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=5;
                ImageEditingMain.editImage5 =selectedImage5.toString();
                imageView5.setTag(selectedImage5);
                Picasso.with(getActivity()).
                        load(new File(selectedImage5.toString())).
                        skipMemoryCache().into(imageView5);

            }
            else if (image6Selected) {
                selectedImage6 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID=6;
                ImageEditingMain.editimage6 =selectedImage6.toString();
                imageView6.setTag(selectedImage6);
                Picasso.with(getActivity()).
                        load(new File(selectedImage6.toString())).
                        skipMemoryCache().into(imageView6);
            }

        }
    }

    /**
     * With a picked Uri this session or a tag restored from ImageEditingMain, the slot marks
     * itself as the only selected one and opens the dialog. With an empty tag, it launches the
     * gallery picker under its own request code.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                // ImgID is set before anything else because the dialog's change and edit handlers
                // read it later to find the slot.
                ImageEditingMain.ImgID = 1;
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = true;
                    image2Selected = false;
                    image3Selected = false;
                    image4Selected = false;
                    image5Selected = false;
                    image6Selected = false;
                    opendialog();
                    return;
                } else if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                    openGallery();
                } else {
                    opendialog();
                }
                // btn1click is only reached after the picker is launched, since the filled-slot
                // branch returns early; onActivityResult clears it again if the pick is cancelled.
                btn1click = true;
                return;

            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Slot 2 repeats slot 1's logic but launches the picker inline with
                // RESULT_LOAD_IMAGE2 instead of through openGallery.
                if (selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = false;
                    image5Selected = false;
                    image6Selected = false;
                    image2Selected = true;
                    opendialog();
                    return;
                } else if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE2);
                } else {
                    opendialog();
                }
                btn2click = true;

                return;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                // Example: tapping slot 3 while selectedImage3 is null and its tag is "" launches
                // the picker with RESULT_LOAD_IMAGE3 (111) and sets btn3click; once a photo is in
                // place, the same tap opens the dialog with only image3Selected set.
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = true;
                    image4Selected = false;
                    image5Selected = false;
                    image6Selected = false;
                    opendialog();
                    return;
                } else if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE3);
                } else {
                    opendialog();
                }
                btn3click = true;

                return;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = true;
                    image5Selected = false;
                    image6Selected = false;
                    opendialog();
                    return;
                } else if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE4);

                } else {
                    opendialog();
                }

                btn4click = true;
                return;

            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null || !imageView5.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = false;
                    image5Selected = true;
                    image6Selected = false;
                    opendialog();
                    return;

                } else if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE5);

                } else {
                    opendialog();
                }
                btn5click = true;

                return;
            case R.id.image6:
                ImageEditingMain.ImgID = 6;
                if (selectedImage6 != null || !imageView6.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = false;
                    image5Selected = false;
                    image6Selected = true;
                    opendialog();
                    return;

                } else if (imageView6.getTag().toString().equalsIgnoreCase("")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE6);

                } else {
                    opendialog();
                }
                btn6click = true;

                return;


            // Taps on any other view id are ignored.
            default:
                return;
        }
    }

    /**
     * Long-press handler shared by the slots. The drag payload is an empty plain-text ClipData,
     * and the pressed view travels as local state in a PassObject, which onDrag reads back.
     * Returning true consumes the long press, so no click follows it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        public boolean onLongClick(View view) {
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            PassObject passObject = new PassObject(view);
            view.startDrag(dragData, dragShadowBuilder, passObject, 0);

            return true;
        }
    }

    /**
     * Drop handler shared by all six slots. It returns true for every event, including the
     * drag-started one, which is what keeps each slot a drop target for the rest of the drag.
     * DragEvent.ACTION_DROP is the only event that changes anything.
     */
    public boolean onDrag(View view, DragEvent dragEvent) {
        int action = dragEvent.getAction();


        // On a drop, the dragged slot (source) and the slot under the finger (target) trade
        // drawables and tags. Dropping a slot on itself swaps it with itself and leaves everything
        // as it was.
        if (action == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView) view;

            // getLocalState returns the PassObject handed to startDrag, so this cast depends on
            // the drag having been started by dragTouchListener.
            ImageView source = (ImageView) ((PassObject) dragEvent.getLocalState()).view;
            Drawable drawable = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(drawable);


            // The target's tag is saved as a String before it is overwritten. Example: slot 1
            // tagged with a photo Uri dropped on empty slot 4 leaves slot 4 tagged with that Uri
            // and slot 1 tagged "", so slot 1 reads as empty afterward.
            String targetTag = view.getTag().toString();
            view.setTag(source.getTag());
            source.setTag(targetTag);
            // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            ImageEditingMain.editImage = this.imageView1.getTag().toString();
            // onClick opens the picker only when the field is null and the tag is empty, so the
            // null written here for an empty tag matters as much as the tag itself.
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
        return true;
    }

    /**
     * Wrapper that carries the dragged view from onLongClick to onDrag through the drag's local
     * state.
     */
    class PassObject {
        View view;


        PassObject(View view) {
            this.view = view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Replaces the frame's background picture with the given drawable resource id.
     */
    public void setIvBackground(int backgroundId) {

        backgroundImage.setImageResource(backgroundId);

    }

    /**
     * Treats margin as a total split evenly over the container's four sides; integer division
     * means 20 gives 10 per side and 15 gives 7. The cast needs the container's layout params to
     * be FrameLayout params, which holds when its parent is a FrameLayout.
     */
    public void setOuterMargin(int margin) {

        FrameLayout.LayoutParams Params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        Params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        containerLayout.setLayoutParams(Params);

    }


    /**
     * Shows a title-less dialog with change, edit and cancel actions for the slot named by
     * ImageEditingMain.ImgID; change and edit launch an activity and then dismiss it, while cancel
     * only dismisses it.
     */
    private void opendialog() {


        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView textEdit = dialog.findViewById(R.id.tvEdit);
        TextView textCancle = dialog.findViewById(R.id.tvCancle);

        TextView tvChangeImage = dialog.findViewById(R.id.tvChangeimage);
        tvChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5, RESULT_LOAD_IMAGE6}[ImageEditingMain.ImgID];
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();

            }
        });


        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Edit passes the slot's tag string through the static selected_uri, names the
                // slot in SelectedImg, and launches ImageEditingSecond under SELECT_URI. onClick
                // has already set the matching imageNSelected flag, which is how onActivityResult
                // knows where the result goes.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";

                    ImageEditingMain.selected_uri = imageView1.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";

                    ImageEditingMain.selected_uri = imageView2.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";

                    ImageEditingMain.selected_uri = imageView3.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";

                    ImageEditingMain.selected_uri = imageView4.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                } else if (ImageEditingMain.ImgID == 5) {
                    ImageEditingMain.SelectedImg = "img5";

                    ImageEditingMain.selected_uri = imageView5.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                } else if (ImageEditingMain.ImgID == 6) {
                    ImageEditingMain.SelectedImg = "img6";

                    ImageEditingMain.selected_uri = imageView6.getTag().toString();

                    startActivityForResult(new Intent(getActivity(), ImageEditingSecond.class), SELECT_URI);

                }
                // changed is reset to false for every ImgID, even when no branch above launched an
                // activity.
                ImageEditingMain.changed = false;
                dialog.dismiss();

            }
        });
        textCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();
        // Stretch the dialog to the full screen width
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // copyFrom keeps the window's other attributes, so only width and height change, and the
        // height follows the dialog content.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
