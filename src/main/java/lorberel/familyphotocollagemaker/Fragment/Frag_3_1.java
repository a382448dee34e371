/*
 * Runs one three-photo collage frame: three ImageView slots over a background image, each filled
 * from the gallery, edited in ImageEditingSecond, or swapped with another slot by dragging. A
 * click on an empty slot starts a gallery pick under that slot's request code. A click on a filled
 * slot opens a dialog whose change or edit choice starts another activity, and onActivityResult
 * routes each answer back to a slot by request code and the slot-selected flags. Slot contents are
 * kept in step in three places: each view's tag, the selectedImage fields, and the editImage
 * statics in ImageEditingMain, which onCreateView reads to refill the slots when the view is
 * rebuilt.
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
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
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
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.activity.ImageEditingMain;
import lorberel.familyphotocollagemaker.activity.ImageEditingSecond;

import java.io.File;

public class Frag_3_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    ImageView thirdImageView;
    LinearLayout containerLayout;
    private View rootview;
    private InterstitialAd mInterstitialAdMob;
    ImageView firstImageView;
    /**
     * Gallery request codes are 1 for slot 1, 512 for slot 2 and 111 for slot 3. They must differ
     * from each other and from SELECT_URI so that onActivityResult can tell the answers apart.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView secondImageView;
    ImageView backgroundImageView;
    /**
     * Each of these stays null until its slot gets an image from a pick or a drop, and a non-null
     * value makes a click open the dialog instead of the gallery.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    /**
     * These flags are set by onClick when a filled slot is tapped and are read only by the
     * SELECT_URI branch of onActivityResult. That branch checks them in slot order 1, 2, 3, so the
     * first true flag decides which slot gets the edited image.
     */
    boolean firstImageSelected = false;
    boolean secondImageSelected = false;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    boolean thirdImageSelected = false;
    boolean imageChanged = false;
    public static final int SELECT_URI = 20;
    /**
     * Holds the request code chosen by the dialog's change option, and is zero until that option
     * is first used.
     */
    private int REQUEST_CHANGE;

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void openGallery() {
        // Only slot 1 uses this helper, while slots 2 and 3 start the same pick inline under their
        // own codes.
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RESULT_LOAD_IMAGE);
    }

    private void opendialog() {
        // The dialog is built anew on each call, and its options act on the slot named by
        // ImageEditingMain.ImgID, which onClick sets just before calling.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeImage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        tvChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's pick branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3}[ImageEditingMain.ImgID];
                startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CHANGE);
                dialog.dismiss();

            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent;
                // The slot's tag string reaches ImageEditingSecond through the static
                // selected_uri, and the editor's answer returns under SELECT_URI. onActivityResult
                // then picks the slot by the selected flags, not by ImgID.
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = firstImageView.getTag().toString();
                    Log.e("save selected",""+ImageEditingMain.selected_uri);
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = secondImageView.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = thirdImageView.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(intent, SELECT_URI);
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                } else {
                    ImageEditingMain.changed = false;
                    dialog.dismiss();
                }
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The window attributes are copied and widened only after show(), so the dialog spans the
        // screen width and keeps its content height.
        dialog.show();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("save selected i=",""+requestCode);
        Log.e("save selected i2=",""+resultCode);
        // Only slot 1's picked image is also added to ImageList.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            // For example, a slot 1 pick stores the returned content URI in selectedImage,
            // editImage, ImageList and the tag. Picasso then resizes it to 700 by 700, with the
            // launcher icon as both placeholder and error image.
            this.selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = this.selectedImage.toString();
            ImageEditingMain.ImageList.add(this.selectedImage.toString());
            Picasso.with(getActivity()).load(this.selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.firstImageView);
            this.firstImageView.setTag(this.selectedImage);
            return;
        }
        // The edited image is read from the static selected_uri rather than from data, and it is
        // loaded as a File path, unlike the gallery branches, which load a content URI.
        if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            Log.e("save selected1=",""+ImageEditingMain.selected_uri);
            if (this.firstImageSelected) {
                this.selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                Log.e("save selected1= in a",""+ImageEditingMain.selected_uri);
                ImageEditingMain.editImage = this.selectedImage.toString();
                this.firstImageView.setTag(this.selectedImage);
                Picasso.with(getActivity()).load(new File(this.selectedImage.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.firstImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else if (this.secondImageSelected) {
                this.selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = this.selectedImage2.toString();
                this.secondImageView.setTag(this.selectedImage2);
                Picasso.with(getActivity()).load(new File(this.selectedImage2.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.secondImageView);
            } else if (this.thirdImageSelected) {
                this.selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = this.selectedImage3.toString();
                thirdImageView.setTag(this.selectedImage3);
                Picasso.with(getActivity()).load(new File(this.selectedImage3.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(thirdImageView);
            }
            return;
        }

        // Slots 2 and 3 repeat slot 1's pick handling, but they leave ImageList unchanged.
        if (requestCode == this.RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            this.selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = this.selectedImage2.toString();
            Picasso.with(getActivity()).load(data.getData()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(this.secondImageView);
            this.secondImageView.setTag(this.selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            this.selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = this.selectedImage3.toString();
            Picasso.with(getActivity()).load(data.getData()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(thirdImageView);
            thirdImageView.setTag(this.selectedImage3);
        } else if (requestCode == this.RESULT_LOAD_IMAGE) {
            if (resultCode == Activity.RESULT_CANCELED && data != null) {
                this.btn1click = false;
            }
        } else if (requestCode == this.RESULT_LOAD_IMAGE2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                this.btn2click = false;
            }
        } else if (requestCode == this.RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            this.btn3click = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Each case sets ImgID first, so the dialog and the result branches know which slot is
        // active.
        switch (view.getId()) {
            case R.id.image11:

                ImageEditingMain.ImgID = 1;
                // Once the slot holds an image, picked here or refilled from ImageEditingMain, a
                // click opens the dialog and marks which slot a SELECT_URI result belongs to.
                if (this.selectedImage != null || !firstImageView.getTag().toString().equalsIgnoreCase("")) {
                    // Slot 1's flag is checked first in the SELECT_URI branch, so it wins even if
                    // the third flag is still set from an earlier click.
                    this.firstImageSelected = true;
                    this.secondImageSelected = false;
                    opendialog();
                    return;
                } else if (firstImageView.getTag().toString().equalsIgnoreCase("")) {
                    openGallery();

                } else {
                    opendialog();
                }
                this.btn1click = true;
                return;
            case R.id.image2:

                ImageEditingMain.ImgID = 2;
                if (this.selectedImage2 != null || !secondImageView.getTag().toString().equalsIgnoreCase("")) {
                    this.secondImageSelected = true;
                    this.firstImageSelected = false;
                    opendialog();
                    return;
                } else if (secondImageView.getTag().toString().equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.RESULT_LOAD_IMAGE2);

                } else {
                    opendialog();
                }
                this.btn2click = true;
                return;
            case R.id.image3:

                ImageEditingMain.ImgID = 3;
                // Slot 3 clears both other flags because its own flag is checked last in the
                // SELECT_URI branch.
                if (this.selectedImage3 != null || !thirdImageView.getTag().toString().equalsIgnoreCase("")) {
                    this.secondImageSelected = false;
                    this.firstImageSelected = false;
                    this.thirdImageSelected = true;
                    opendialog();
                    return;
                } else if (thirdImageView.getTag().toString().equalsIgnoreCase("")) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.RESULT_LOAD_IMAGE3);

                } else {
                    opendialog();
                }
                this.btn3click = true;
                return;
            default:
                return;
        }
    }

    /**
     * The annotation marks this method as needing API 21 because it calls setClipToOutline, which
     * clips each photo to its view's outline.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        this.rootview = layoutInflater.inflate(R.layout.fragment3_1, viewGroup, false);
        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImageView = (ImageView) rootview.findViewById(R.id.image_bg);
        firstImageView = (ImageView) this.rootview.findViewById(R.id.image11);
        // A long click starts a drag, a short click picks or edits, and the drag listener receives
        // drops, so every slot is both a drag source and a drop target.
        firstImageView.setOnLongClickListener(new dragTouchListener());
        firstImageView.setOnClickListener(this);
        firstImageView.setOnDragListener(this);
        firstImageView.setClipToOutline(true);
        secondImageView = (ImageView) this.rootview.findViewById(R.id.image2);
        secondImageView.setOnLongClickListener(new dragTouchListener());
        secondImageView.setOnClickListener(this);
        secondImageView.setOnDragListener(this);
        secondImageView.setClipToOutline(true);
        thirdImageView = (ImageView) this.rootview.findViewById(R.id.image3);
        thirdImageView.setOnLongClickListener(new dragTouchListener());
        thirdImageView.setOnClickListener(this);
        thirdImageView.setOnDragListener(this);
        thirdImageView.setClipToOutline(true);
        // Tags start as empty strings so that the getTag().toString() calls in onClick and onDrag
        // never meet null, and an empty tag marks an empty slot.
        this.firstImageView.setTag("");
        this.secondImageView.setTag("");
        this.thirdImageView.setTag("");


        // The slots are refilled from the statics so a rebuilt view shows the same photos, which
        // requires each editImage to be a non-null string at this point.
        if (!ImageEditingMain.editImage.equalsIgnoreCase("")) {
            firstImageView.setTag(ImageEditingMain.editImage);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage.toString(), this.firstImageView);
        }
        if (!ImageEditingMain.editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage2.toString(), this.secondImageView);
            secondImageView.setTag(ImageEditingMain.editImage2);
        }
        if (!ImageEditingMain.editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage3.toString(), this.thirdImageView);
            thirdImageView.setTag(ImageEditingMain.editImage3);
        }

        return this.rootview;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot
        // registered for the drag so that it later receives ACTION_DROP.
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                // Swap the images and their tags between the dragged view and the drop target
                ImageView target = (ImageView) v;
                // The local state is the PassObject created in dragTouchListener, and it carries
                // the view that was long-pressed.
                ImageView source = (ImageView) ((PassObject) event.getLocalState()).dragView;
                // Dropping a slot onto itself makes source and target the same view, so the swap
                // changes nothing.
                Drawable sourceDrawable = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(sourceDrawable);
                // For example, dropping slot 1 tagged uriA onto an empty slot 2 gives slot 2 the
                // tag uriA and slot 1 an empty string. As a result, editImage becomes empty and
                // selectedImage becomes null.
                String targetTag = v.getTag().toString();
                v.setTag(source.getTag());
                source.setTag(targetTag);
                // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
                // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
                ImageEditingMain.editImage = firstImageView.getTag().toString();
                this.selectedImage = ImageEditingMain.editImage.equals("") ? null : Uri.parse(ImageEditingMain.editImage);
                ImageEditingMain.editImage2 = secondImageView.getTag().toString();
                this.selectedImage2 = ImageEditingMain.editImage2.equals("") ? null : Uri.parse(ImageEditingMain.editImage2);
                ImageEditingMain.editImage3 = thirdImageView.getTag().toString();
                this.selectedImage3 = ImageEditingMain.editImage3.equals("") ? null : Uri.parse(ImageEditingMain.editImage3);
                break;
        }
        return true;
    }

    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // startDrag needs a ClipData, so it carries an empty text item; the slot itself is
            // identified through the PassObject local state, which only listeners in this app can
            // read.
            ClipData.Item item = new ClipData.Item("");
            ClipData dragData = new ClipData("", new String[]{"text/plain"}, item);
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            PassObject passObject = new PassObject(view);
            view.startDrag(dragData, dragShadowBuilder, passObject, 0);
            return true;
        }
    }

    /**
     * PassObject wraps the source view so that onDrag can reach it through getLocalState.
     */
    class PassObject {
        View dragView;

        PassObject(View view) {
            this.dragView = view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setIvBackground(int backgroundId) {
        // This method is usable only after onCreateView has assigned backgroundImageView.
        backgroundImageView.setImageResource(backgroundId);
    }

    public void setOuterMargin(int margin) {
        // The cast requires the container's parent to be a FrameLayout, and containerLayout is set
        // only in onCreateView.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        // Half the value goes on each side, using integer division, so for example 25 gives 12 on
        // all four sides.
        int marginValue = margin / 2;
        params.setMargins(marginValue, marginValue, marginValue, marginValue);
        containerLayout.setLayoutParams(params);
    }

}
