/*
 * Shows a four-slot photo collage whose slots are filled from the device gallery, edited in
 * another activity and rearranged by dragging. A tap on an empty slot starts a gallery pick under
 * that slot's own request code. A tap on a filled slot opens a dialog to edit, change or cancel.
 * onActivityResult loads the returned image with Picasso and records it in the slot's tag and in
 * ImageEditingMain's static fields. Those statics hold the shared state: ImgID names the slot in
 * use, editImage to editImage4 let onCreateView refill a rebuilt frame, and selected_uri carries
 * the image to and from the editor.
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

public class Frag_4_6 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Gallery request codes per slot are 1, 512, 111 and 112. They differ from each other and from
     * SELECT_URI (20), so onActivityResult can tell which slot or flow a result belongs to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView imageView1,imageView2,imageView3,imageView4,backgroundImage;
    /**
     * Set only by a pick, edit or drop in this fragment instance, so they are null after the
     * fragment is rebuilt. That is why onClick also checks the view tags.
     */
    public Uri selectedImage;
    public Uri selectedImage2,selectedImage3,selectedImage4;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    /**
     * Mark which slot the edit dialog was opened for. The SELECT_URI branch of onActivityResult
     * checks them in order 1 to 4, so the first true flag decides which slot takes the edited
     * image.
     */
    boolean image1Selected = false;
    boolean image2Selected = false;
    /**
     * Set when an empty slot is tapped and cleared when that slot's gallery pick is canceled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    boolean image3Selected = false;
    boolean image4Selected = false;
    public static final int SELECT_URI = 20;
    private View rootview;
    LinearLayout containerLayout;
    /**
     * Filled by the change-image action from ImgID just before its gallery pick starts.
     */
    private int REQUEST_CHANGE;
    private InterstitialAd mInterstitialAdMob;


    /**
     * Starts the system picker over external images under slot 1's request code, so the result
     * lands in slot 1's branch. Slots 2 to 4 build the same intent inline with their own codes.
     */
    private void openGallery() {
        Intent j = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(j, RESULT_LOAD_IMAGE);
    }

    /**
     * Builds the edit/change/cancel dialog. Each action works on the slot named by
     * ImageEditingMain.ImgID, so onClick must set ImgID before calling this.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView textViewEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView textViewCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);

        tvChangeimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent j = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4}[ImageEditingMain.ImgID];
                startActivityForResult(j, REQUEST_CHANGE);
                // The dialog can close right away, because the pick result is delivered to this
                // fragment, not to the dialog.
                dialog.dismiss();
            }
        });

        textViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the slot's tag into selected_uri and names the slot in SelectedImg, then
                // launches ImageEditingSecond under SELECT_URI. The edited image comes back
                // through selected_uri, which onActivityResult reads.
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
                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    intent = new Intent(getActivity(), ImageEditingSecond.class);
                }
                startActivityForResult(intent, SELECT_URI);
                // Cleared each time an edit is launched.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });

        textViewCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // Starts from the dialog window's current attributes, so only width and height change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Slot 1 pick: needs RESULT_OK and a non-null intent, whose data is the picked image's
        // URI. The URI string goes into editImage so a rebuilt frame can refill the slot, and only
        // this branch also appends it to ImageList.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());

            // Decodes at 700 by 700 before display and shows the launcher icon while loading or if
            // loading fails. The tag holds the Uri, whose string form the dialog and onDrag read
            // back.
            Picasso.with(getActivity()).load(selectedImage.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_OK) {
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();

            Picasso.with(getActivity()).load(selectedImage2.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
            imageView2.setTag(selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();

            Picasso.with(getActivity()).load(selectedImage3.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
            imageView3.setTag(selectedImage3);

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_OK) {

            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();

            Picasso.with(getActivity()).load(selectedImage4.toString()).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);
            imageView4.setTag(selectedImage4);

        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_CANCELED && data != null) {
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == Activity.RESULT_CANCELED) {
            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (requestCode == SELECT_URI && resultCode == Activity.RESULT_OK) {
            if (image1Selected == true) {
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                Picasso.with(getActivity()).load(new File(selectedImage.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView1);
            } else if (image2Selected == true) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                Picasso.with(getActivity()).load(new File(selectedImage2.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView2);
            } else if (image3Selected == true) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                Picasso.with(getActivity()).load(new File(selectedImage3.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView3);
            } else if (image4Selected == true) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                Picasso.with(getActivity()).load(new File(selectedImage4.toString())).resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView4);

            }

        }
    }

    /**
     * Each case sets ImgID first so the dialog and the later result know the slot. Example:
     * tapping image3 while its tag is "" and selectedImage3 is null starts a pick with code 111.
     * The third branch of onActivityResult then fills imageView3 and sets ImgID to 3.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A non-null URI (a pick in this fragment instance) or a non-empty tag (refilled
                // from ImageEditingMain) means the slot is filled, so a tap offers edit or change
                // rather than a new pick.
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    // Records slot 1 as the edit target so a SELECT_URI result is written back
                    // here.
                    image1Selected = true;
                    image2Selected = false;
                    opendialog();
                } else {
                    // The empty string set in onCreateView means the slot is empty.
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        opendialog();
                    }
                    // Reached only when the slot was empty, so the flag marks a pending pick for
                    // this slot.
                    btn1click = true;
                }
                break;


            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                // Same choice as slot 1: a filled slot opens the dialog, an empty one starts a
                // pick with RESULT_LOAD_IMAGE2.
                if (selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = true;
                    image1Selected = false;
                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        Intent k = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(k, RESULT_LOAD_IMAGE2);
                    } else {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                // Same choice for slot 3. Its edit flag is raised and the flags of slots 1 and 2
                // are cleared.
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent l = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(l, RESULT_LOAD_IMAGE3);
                    } else {
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                // Same choice for slot 4. Its edit flag is raised and the three lower flags are
                // cleared.
                if (selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = false;
                    image2Selected = false;
                    image3Selected = false;
                    image4Selected = true;

                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {

                        Intent m = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(m, RESULT_LOAD_IMAGE4);
                    } else {
                        opendialog();
                    }
                    btn4click = true;
                }
                break;
        }
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_4_6, container, false);
        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView) rootview.findViewById(R.id.image_bg);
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

        // Every tag starts as "", the marker onClick and onDrag treat as an empty slot. It must be
        // set before the refill below and before any toString call on a tag.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");


        // The editImage statics outlive this fragment, so a recreated frame shows the earlier
        // photos and their tags again. Each static must be non-null here, since equalsIgnoreCase
        // is called on it.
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

        return rootview;
    }

    /**
     * Replaces the frame's background with the given drawable resource.
     */
    public void setIvBackground(int imageId) {
        backgroundImage.setImageResource(imageId);
    }

    /**
     * Half the given margin goes on each of the four sides of the container. For example, 20 gives
     * 10 on every edge, and an odd value rounds down, so 15 gives 7. The container's layout params
     * must be FrameLayout params for the cast to work.
     */
    public void setOuterMargin(int margin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        int newValue = margin / 2;
        params.setMargins(newValue, newValue, newValue, newValue);
        containerLayout.setLayoutParams(params);
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED. That keeps each slot receiving
     * the rest of the drag, so the drop event can reach it.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Swap drawables and tags between the dragged view and the drop target
        if (dragEvent.getAction() == DragEvent.ACTION_DROP) {
            ImageView target = (ImageView) view;
            // The local state is the PassObject that onLongClick passed to startDrag, which gives
            // access to the dragged view.
            PassObject passObject = (PassObject) dragEvent.getLocalState();
            ImageView source = (ImageView) passObject.view;
            Drawable sourceDrawable = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(sourceDrawable);
            // The target's tag is saved before it is overwritten, so the source can receive it.
            // Dropping a slot onto itself leaves both drawable and tag unchanged.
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
            ImageEditingMain.editImage4 = imageView4.getTag().toString();
            selectedImage4 = ImageEditingMain.editImage4.equals("") ? null : Uri.parse(ImageEditingMain.editImage4);
        }
        return true;
    }

    /**
     * Only defers to the framework.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A long press starts a drag with empty clip data, carrying the pressed view in a PassObject
     * as local state. Returning true consumes the long press, so the slot's click handler does not
     * also run.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            ClipData data = ClipData.newPlainText("", "");
            View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(data, dragShadowBuilder, new PassObject(view), 0);
            return true;

        }
    }

    /**
     * Holds the dragged view so onDrag can swap it with the drop target.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            this.view = v;
        }
    }
}
