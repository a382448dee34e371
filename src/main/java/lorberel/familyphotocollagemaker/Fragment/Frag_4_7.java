/*
 * Shows a four-slot photo frame whose slots are filled from the gallery, rearranged by dragging
 * and sent to a separate editing screen. onCreateView wires each slot ImageView as a click,
 * long-click and drop target, and restores slot images from the editImage strings held statically
 * in ImageEditingMain. Taps go through onClick to either a gallery pick or opendialog, and every
 * result returns through onActivityResult, which loads the image with Picasso and records it in
 * the slot's tag, its selectedImage field and ImageEditingMain. Each view's tag is the slot's
 * record of its image, with an empty string meaning none, and onDrag swaps tags and drawables
 * together. ImageEditingMain.ImgID must be set before opendialog runs, because the dialog's
 * actions read it.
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

public class Frag_4_7 extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootview;
    ImageView backgroundImage,image1,image2,image3,image4;
    LinearLayout containerLayout;

    /**
     * Gallery request code for slot one; together with the three below, each must differ from the
     * others and from SELECT_URI so onActivityResult can tell which slot a result is for.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Request code for the editing screen; its result is routed to a slot by the imageNSelected
     * flags rather than by the code itself.
     */
    public static final int SELECT_URI =20;
    /**
     * Set when a slot that already holds an image is tapped, marking it as the target for the
     * edited image that comes back under SELECT_URI.
     */
    boolean image1Selected =false;
    boolean image2Selected =false;
    /**
     * Set when onClick launches a slot's gallery pick, and cleared again by onActivityResult when
     * that pick is cancelled.
     */
    private boolean btn1click  = false;
    private boolean btn2click  = false;
    private boolean btn3click  = false;
    private boolean btn4click  = false;
    boolean image3Selected =false;
    boolean image4Selected =false;


    /**
     * Uri last picked or edited for slot one; while it is non-null, a tap opens the dialog instead
     * of the gallery, and onDrag resets it to null when the slot is emptied.
     */
    public Uri selectedImage;
    /**
     * Request code for the change-image action, worked out from ImgID each time that action runs.
     */
    private int REQUEST_CHANGE;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    private InterstitialAd mInterstitialAdMob;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootview = inflater.inflate(R.layout.fragment_4_7,container,false);
        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView) rootview.findViewById(R.id.image_bg);
        image1 = (ImageView) rootview.findViewById(R.id.image1);
        // A long press starts a drag, a tap opens the gallery or the dialog, and a drop swaps
        // images; clipping to the outline keeps the photo within the view's background shape,
        // which needs API 21.
        image1.setOnLongClickListener(new dragTouchListener());
        image1.setOnClickListener(this);
        image1.setOnDragListener(this);
        image1.setClipToOutline(true);
        image2 = (ImageView) rootview.findViewById(R.id.image2);
        image2.setOnLongClickListener(new dragTouchListener());
        image2.setOnClickListener(this);
        image2.setOnDragListener(this);
        image2.setClipToOutline(true);

        image3 = (ImageView) rootview.findViewById(R.id.image3);
        image3.setOnLongClickListener(new dragTouchListener());
        image3.setOnClickListener(this);
        image3.setOnDragListener(this);
        image3.setClipToOutline(true);

        image4 = (ImageView) rootview.findViewById(R.id.image4);
        image4.setOnLongClickListener(new dragTouchListener());
        image4.setOnClickListener(this);
        image4.setOnDragListener(this);
        image4.setClipToOutline(true);

        // Empty tags mark empty slots; every later check calls toString on the tag and compares it
        // with an empty string, so a tag must not be left null.
        image1.setTag("");
        image2.setTag("");
        image3.setTag("");
        image4.setTag("");

        // The editImage strings in ImageEditingMain outlive this fragment, so a recreated frame
        // shows the same photos in the same slots.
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
        return rootview;

    }

    private void openGallery() {
        // Only slot one goes through this method; slots two to four build the same pick intent
        // inline, each with its own request code.
        Intent gallery = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, RESULT_LOAD_IMAGE);
    }
    private void opendialog() {
        // Offers change, edit and cancel for the slot whose number is in ImageEditingMain.ImgID.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);

        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gallery = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4}[ImageEditingMain.ImgID];
                startActivityForResult(gallery, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent =null;
                // The slot's tag, whether it holds a String or a Uri, becomes the path the editor
                // works on, and SelectedImg names the slot as img1 to img4.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = image1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = image2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = image3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = image4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                // The edited image comes back under SELECT_URI, and onActivityResult then reads
                // its path from ImageEditingMain.selected_uri.
                startActivityForResult(intent, SELECT_URI);
                ImageEditingMain.changed = false;
                dialog.dismiss();


            }

        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
            dialog.dismiss();
            }
        });
    // Once the dialog is shown, its window attributes are copied and widened so it spans the
    // screen width while its height wraps its content.
    dialog.show();
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    Window window = dialog.getWindow();
    lp.copyFrom(window.getAttributes());
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Slot one's pick is the only one that also appends the Uri to ImageEditingMain.ImageList,
        // and the only one that checks data for null.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());

            // Picasso decodes at 700 by 700, shows the launcher icon while loading and again if
            // loading fails.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image1);
            // The tag is set to the Uri object; its toString gives the same string stored in
            // editImage, which the tag checks and onDrag rely on.
            image1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            // Slot two follows slot one's steps under its own request code, storing the string in
            // editImage2.
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();

            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image2);
            image2.setTag(selectedImage2);

        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            // Slot three's pick, stored in editImage3 and selectedImage3.
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();

            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image3);
            image3.setTag(selectedImage3);

        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {
            // Slot four's pick, stored in editImage4 and selectedImage4.
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();

            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(image4);
            image4.setTag(selectedImage4);

        }
        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED
                && null != data)

        {
            // A cancelled pick changes no image; it only clears the flag set when that slot's pick
            // was launched.
            btn1click = false;

            return;

        }
        else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {

            btn2click = false;
            return;

        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
            return;
        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
            return;
        }
        else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            // The first true flag from slot one to four wins. A tap on slot N sets its own flag
            // and clears those of lower slots, while higher flags may stay set but are checked
            // later. For example, tapping slot 4 then slot 2 leaves flags 2 and 4 set, and this
            // chain reaches slot 2 first.
            if (image1Selected) {
                // selected_uri from the editor is a file path, which is why Picasso loads it
                // through a File here, not as a Uri string.
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                image1.setTag(selectedImage);
                Picasso.with(getActivity())
                        .load(new File(selectedImage.toString()))
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image1);
            } else if (image2Selected) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                image2.setTag(selectedImage2);
                Picasso.with(getActivity())
                        .load(new File(selectedImage2.toString()))
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image2);
            }else if (image3Selected) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                image3.setTag(selectedImage3);
                Picasso.with(getActivity())
                        .load(new File(selectedImage3.toString()))
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image3);
            }
            else if (image4Selected) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                image4.setTag(selectedImage4);
                Picasso.with(getActivity())
                        .load(new File(selectedImage4.toString()))
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(image4);
            }

        }

    }
    @Override
    public void onClick(View view) {
        // ImgID is set before anything else because the dialog's edit action reads it to choose
        // which slot's tag to send. If the slot got an image through a pick in this fragment
        // instance or holds one restored from ImageEditingMain, it is marked as the edit target
        // and the dialog opens. Otherwise the empty tag opens the gallery.
        switch (view.getId()){
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                if (selectedImage != null || !image1.getTag().toString().equalsIgnoreCase(""))
                {
                    image1Selected = true;
                    image2Selected = false;
                    opendialog();


                } else {
                    if (image1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        opendialog();
                    }
                    // Recorded after the gallery has been launched; a cancelled pick clears it in
                    // onActivityResult.
                    btn1click = true;

                }
                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null || !image2.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = true;
                    image1Selected = false;
                    opendialog();
                } else {
                    if (image2.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Slot two's pick uses RESULT_LOAD_IMAGE2 so its result lands in slot
                        // two's branch of onActivityResult.
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE2);
                    } else {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;

            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null || !image3.getTag().toString().equalsIgnoreCase("")) {
                    // Clears the lower slots' flags so slot three wins the SELECT_URI check even
                    // if an earlier tap left slot one or two marked.
                    image3Selected = true;
                    image2Selected = false;
                    image1Selected = false;
                    opendialog();
                } else {
                    if (image3.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE3);
                    } else {
                        opendialog();

                    }
                    btn3click = true;
                }
                break;

            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null || !image4.getTag().toString().equalsIgnoreCase("")) {
                    // Slot four clears every lower flag, so an earlier tap on any other slot
                    // cannot take the edited image.
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected =true;
                    opendialog();
                } else {
                    if (image4.getTag().toString().equalsIgnoreCase("")) {
                        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(gallery, RESULT_LOAD_IMAGE4);
                    } else {
                        opendialog();
                    }
                    btn4click = true;
                }
                break;

        }
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        // Only the drop is acted on; every other drag event just returns true.
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView) view;
            // The source view travels in the drag's local state as the PassObject made in
            // dragTouchListener.
            ImageView source = (ImageView) ((PassObject)dragEvent.getLocalState()).view;

            // Dropping a slot on itself swaps its drawable and tag with themselves, which leaves
            // it as it was.
            Drawable draw = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(draw);

            // Tags move with the drawables so each photo keeps its source string; for example,
            // dragging slot one holding a Uri onto empty slot three leaves slot three with that
            // Uri and slot one with an empty tag.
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

        }
        // Returning true for the drag-started event is what lets this view receive the later drop.
        return true;
    }

    /**
     * A long press on a slot starts a drag of that view; the clip data is empty because the source
     * view travels in the local state instead.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            PassObject obj = new PassObject(view);
            view.startDrag(data, shadowBuilder, obj, 0);

            // Consuming the long click keeps the same press from also firing onClick.
            return true;
        }
    }
    /**
     * Wraps the dragged view so onDrag can cast the local state back and reach the source slot.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setOuterMargin(int margin) {
        // The cast assumes the container's parent is a FrameLayout. Half the margin goes on each
        // side, so 20 gives 10 on every side, and an odd value such as 15 rounds down to 7 by
        // integer division.
        ViewGroup.MarginLayoutParams ViewMargin = (FrameLayout.LayoutParams)containerLayout.getLayoutParams();
        ViewMargin.setMargins(margin / 2, margin / 2, margin /2, margin / 2);
        containerLayout.setLayoutParams(ViewMargin);
    }

    public void setIvBackground(int id) {
        // Replaces the frame's background with the given drawable resource id.
        backgroundImage.setImageResource(id);
    }


}
