/*
 * A three-slot photo collage screen in which each image view is filled from the gallery, from an
 * editing screen, or from strings kept in ImageEditingMain's static fields. A tap on an empty slot
 * starts a gallery pick. A tap on a filled slot opens a dialog to change, edit or dismiss.
 * onActivityResult then routes each result by request code to one slot, loads it with Picasso and
 * records its URI both in the view's tag and in ImageEditingMain. A long press drags a slot, and
 * onDrag swaps pictures and tags with the slot it is dropped on. The view tags are the shared
 * record of what each slot holds: "" when empty and the URI otherwise.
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

public class Frag_3_2 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * The gallery request codes must stay distinct from each other and from SELECT_URI, because
     * onActivityResult chooses a slot by request code alone.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Filled by the dialog's change action from ImgID just before the picker starts.
     */
    private int REQUEST_CHANGE;
    /**
     * Request code for ImageEditingSecond; on its return the slot marked by the imageNSelected
     * flags takes ImageEditingMain.selected_uri.
     */
    public static final int SELECT_URI = 20;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;

    private InterstitialAd mInterstitialAdMob;
    private View rootview;
    /**
     * URI last picked, edited or dropped into slot 1; onClick treats non-null as a filled slot,
     * and onDrag sets it back to null when the slot is emptied.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    /**
     * Set when a tap sends a slot to the gallery and cleared when that pick is cancelled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    /**
     * Mark the slot the next SELECT_URI result belongs to; onActivityResult tests them in order 1,
     * 2, 3, so the first true flag wins.
     */
    boolean image1Selected = false;
    boolean image2Selected = false;
    boolean image3Selected = false;
    boolean image4Selected = false;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView backgroundImageView;
    LinearLayout containerLayout;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container only supplies layout parameters, and the
        // fragment returns the view.
        rootview = inflater.inflate(R.layout.fragment_3_2, container, false);

        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImageView = (ImageView) rootview.findViewById(R.id.image_bg);

        imageView1 = (ImageView) rootview.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        // setClipToOutline needs API 21, which is why this method carries the RequiresApi
        // annotation; it clips the picture to the view's outline.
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

        // Every tag starts as "", so getTag().toString() in onClick, the edit action and onDrag
        // never meets null, and "" marks an empty slot.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");

        // Non-empty editImage strings from ImageEditingMain refill the slots, so pictures survive
        // a rebuilt fragment; here the tag is the String, not a Uri, and both give the same
        // toString().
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

        return rootview;
    }

    /**
     * Loads a default ad request into mInterstitialAdMob, which has to be assigned before this
     * runs.
     */
    private void loadAdmobAd() {
        AdRequest adRequestAdmob = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequestAdmob);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void openGallery() {
        // The picked image comes back as data.getData() under RESULT_LOAD_IMAGE.
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    /**
     * Half the value goes on each side, so outMargin 20 gives 10 on top, bottom, left and right;
     * the cast needs the container to sit in a FrameLayout, and onCreateView must have run.
     */
    public void setOuterMargin(int outMargin) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.setMargins(
                (outMargin / 2), (outMargin / 2), (outMargin / 2), (outMargin / 2));
        containerLayout.setLayoutParams(layoutParams);
    }

    /**
     * Takes a drawable resource id; backgroundImageView exists only after onCreateView.
     */
    public void setIvBackground(int bg) {
        backgroundImageView.setImageResource(bg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 fills imageView1, 512 fills imageView2 and 111 fills imageView3.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK
                && null != data) {
            // Only slot 1's URI is appended to ImageList; slots 2 and 3 update just editImage2 and
            // editImage3.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());

            // Picasso decodes at 700 by 700 and shows the launcher icon while loading and on
            // failure; the tag then holds the Uri, whose toString() matches editImage.
            Picasso.with(getActivity()).
                    load(selectedImage.toString()).
                    resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).
                    into(imageView1);
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).
                    load(selectedImage2.toString()).
                    resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).
                    into(imageView2);
            imageView2.setTag(selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).
                    load(selectedImage3.toString()).
                    resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher).
                    error(R.mipmap.ic_launcher).
                    into(imageView3);
            imageView3.setTag(selectedImage3);
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED
                && null != data) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (image1Selected) {
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);

                Picasso.with(getActivity())
                        .load(new File(selectedImage.toString()))
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView1);
            } else if (image2Selected) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);

                Picasso.with(getActivity())
                        .load(new File(selectedImage2.toString()))
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView2);
            } else if (image3Selected) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);

                Picasso.with(getActivity())
                        .load(new File(selectedImage3.toString()))
                        .resize(700,700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView3);
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Each case sets ImgID first, because the dialog's change and edit actions read ImgID to
        // choose the slot.
        switch (v.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A filled slot, picked in this fragment or restored from ImageEditingMain, opens
                // the dialog and marks the slot an edit result goes to. An empty tag opens the
                // gallery.
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = true;
                    image2Selected = false;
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
                    image2Selected = true;
                    image1Selected = false;
                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent i2 = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i2, RESULT_LOAD_IMAGE2);
                    } else {
                        opendialog();
                    }

                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent i3 = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i3, RESULT_LOAD_IMAGE3);
                    } else {
                        opendialog();
                    }

                    btn3click = true;
                }
                break;
        }
    }

    /**
     * Opendialog
     * */
    private void opendialog() {
        // A new dialog is built on each tap of a filled slot; with the title removed,
        // custom_dialog fills the window.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.custom_dialog);

        TextView edit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView cancel = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView changeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);

        changeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3}[ImageEditingMain.ImgID];
                // For example, ImgID 2 selects index 2, so REQUEST_CHANGE is 512 and the result
                // fills imageView2; index 0 has no slot, and an ImgID above 3 would throw
                // ArrayIndexOutOfBoundsException.
                startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                        REQUEST_CHANGE);

                dialog.dismiss();
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The slot's tag and a slot label are handed over through ImageEditingMain's
                // statics rather than intent extras.
                Intent intent = null;
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                // The result returns as SELECT_URI and lands in the slot that onClick flagged;
                // changed is reset to false once the editor starts.
                startActivityForResult(intent, SELECT_URI);
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The attributes are copied from the shown window and then changed, so only the width and
        // height differ from the defaults.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Only ACTION_DROP does work. Returning true for every event, ACTION_DRAG_STARTED
        // included, keeps each slot receiving the rest of the drag's events.
        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap drawables and tags between the dragged view and the drop target
                ImageView targeted = (ImageView) view;
                // The cast assumes the drag was started by dragTouchListener, whose PassObject
                // carries the source view as local state.
                ImageView source = (ImageView) ((PassObject) dragEvent.getLocalState()).view;

                // Dropping a slot on itself reads and writes the same drawable and tag, so nothing
                // changes.
                Drawable dragged = source.getDrawable();
                Drawable target = targeted.getDrawable();

                source.setImageDrawable(target);
                targeted.setImageDrawable(dragged);

                // The tag is read as a string before it is overwritten, then each view takes the
                // other's tag. For example, dropping a filled slot 1 onto an empty slot 3 gives
                // slot 3 the picture and URI, and slot 1 gets "", so the next tap on slot 1 goes
                // to the gallery.
                String targetTag = view.getTag().toString();

                view.setTag(source.getTag());
                source.setTag(targetTag);
                // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
                // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
                ImageEditingMain.editImage = imageView1.getTag().toString();
                selectedImage = ImageEditingMain.editImage.equals("") ? null : Uri.parse(ImageEditingMain.editImage);
                ImageEditingMain.editImage2 = imageView2.getTag().toString();
                selectedImage2 = ImageEditingMain.editImage2.equals("") ? null : Uri.parse(ImageEditingMain.editImage2);
                ImageEditingMain.editImage3 = imageView3.getTag().toString();
                selectedImage3 = ImageEditingMain.editImage3.equals("") ? null : Uri.parse(ImageEditingMain.editImage3);
                break;
        }
        return true;
    }

    /**
     * A long press starts the drag with an empty ClipData, because the source view travels in the
     * local state; the shadow is drawn from the view itself.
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
     * Holder for the dragged view, read back in onDrag through DragEvent.getLocalState().
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }
    }

}
