/*
 * Shows a five-photo collage frame: five image slots over a background image, inside a container
 * whose margin can be changed. Tapping an empty slot opens the system gallery under that slot's
 * own request code. Tapping a filled slot opens a dialog that either picks a replacement or sends
 * the photo to ImageEditingSecond. onActivityResult routes gallery picks by request code and
 * edited results by the image*Selected flags. Each slot's image is kept in its view tag and in the
 * matching static editImage field of ImageEditingMain, which onCreateView reads to restore the
 * slots. Long-pressing a slot and dropping it on another swaps the two photos, and ImgID,
 * SelectedImg and selected_uri are static state shared with the editing activities.
 */
package lorberel.familyphotocollagemaker.Fragment;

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

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.ImageList;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.ImgID;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.SelectedImg;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.changed;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.editImage;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.editImage2;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.editImage3;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.editImage4;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.editImage5;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.selected_uri;

public class Frag_5_5 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for the edit screen; its result is routed by the image*Selected flags rather
     * than by request code, since all five slots share it.
     */
    public static final int SELECT_URI = 20;
    /**
     * Gallery request code for slot 1; slots 2 to 5 use the four codes below, and all six codes
     * differ, so each result matches one branch of onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    ImageView imageView4;
    ImageView imageView5;
    ImageView backgroundImage;
    /**
     * Uri last picked or edited for each slot; onClick treats a non-null value as a filled slot,
     * and onDrag resets it to null when a swap leaves the slot empty.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * Request code chosen by the dialog's change action from ImgID, so a replacement pick returns
     * through the tapped slot's normal gallery branch.
     */
    private int REQUEST_CHANGE;
    LinearLayout containerLayout;
    /**
     * Record which slot opened the dialog; a SELECT_URI result is applied to the first flag found
     * true, checked in slot order 1 to 5.
     */
    boolean image1Selected = false;
    boolean image2Selected = false;
    /**
     * Set when a tap on an empty slot launches the gallery, and cleared when that slot's pick
     * comes back cancelled.
     */
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;

    private InterstitialAd mInterstitialAdMob;
    /**
     * Inflated layout, kept so later lookups and margin changes reach the same view tree.
     */
    private View rootview;
    boolean image3Selected = false;
    boolean image4Selected = false;
    boolean image5Selected = false;


    public Frag_5_5() {

    }

    /**
     * Launches the picker for slot 1 only; RESULT_LOAD_IMAGE sends the result to slot 1's branch.
     */
    private void openGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * Builds the change, edit and cancel dialog for the slot in ImgID, so onClick must set ImgID
     * before calling this.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView tvChangeimage = (TextView) dialog.findViewById(R.id.tvChangeimage);


        tvChangeimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5}[ImgID];
                // For example, ImgID 3 selects index 3, RESULT_LOAD_IMAGE3 (111), so the pick
                // refreshes imageView3; index 0 only lets ImgID index the array directly.
                startActivityForResult(photoPickerIntent, REQUEST_CHANGE);
                dialog.dismiss();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent d = null;


                // Names the slot and hands its tag text to the edit screen through the shared
                // SelectedImg and selected_uri; toString works whether the tag holds a String
                // restored from editImage or a Uri set after a pick.
                if (ImgID == 1) {
                    SelectedImg = "img1";
                    selected_uri = imageView1.getTag().toString();
                    d = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(d, SELECT_URI);


                } else if (ImgID == 2) {
                    SelectedImg = "img2";
                    selected_uri = imageView2.getTag().toString();
                    d = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(d, SELECT_URI);

                }


                else if (ImgID == 3) {
                    SelectedImg = "img3";
                    selected_uri = imageView3.getTag().toString();
                    d = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(d, SELECT_URI);

                } else if (ImgID == 4) {
                    SelectedImg = "img4";
                    selected_uri = imageView4.getTag().toString();
                    d = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(d, SELECT_URI);

                } else if (ImgID == 5) {
                    SelectedImg = "img5";
                    selected_uri = imageView5.getTag().toString();
                    d = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(d, SELECT_URI);

                }

                // Runs whichever branch was taken, including when ImgID matches no slot and
                // nothing is launched.
                changed = false;
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // Copies the shown window's current attributes and overrides only the width (full parent)
        // and height (wrap content), keeping the rest.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        // Set the width and height
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
            selectedImage = data.getData();

            ImgID = 1;
            editImage = selectedImage.toString();
            // Only slot 1's pick is appended to the shared ImageList.
            ImageList.add(selectedImage.toString());
            // Picasso skips its memory cache here, so the picture is decoded from the URI again
            // rather than reused from memory.
            Picasso.with(getActivity()).load(selectedImage.toString()).skipMemoryCache().into(imageView1);
            imageView1.setTag(selectedImage);
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_OK) {
            selectedImage2 = data.getData();
            ImgID = 2;
            editImage2 = selectedImage2.toString();
            Picasso.with(getActivity()).load(selectedImage2.toString()).skipMemoryCache().into(imageView2);
            imageView2.setTag(selectedImage2);
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == RESULT_OK) {
            selectedImage3 = data.getData();
            ImgID = 3;
            editImage3 = selectedImage3.toString();
            Picasso.with(getActivity()).load(selectedImage3.toString()).skipMemoryCache().into(imageView3);
            imageView3.setTag(selectedImage3);
        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == RESULT_OK) {
            selectedImage4 = data.getData();
            ImgID = 4;
            editImage4 = selectedImage4.toString();
            Picasso.with(getActivity()).load(selectedImage4.toString()).skipMemoryCache().into(imageView4);
            imageView4.setTag(selectedImage4);
        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == RESULT_OK) {
            selectedImage5 = data.getData();
            ImgID = 5;
            editImage5 = selectedImage5.toString();
            Picasso.with(getActivity()).load(selectedImage5.toString()).skipMemoryCache().into(imageView5);
            imageView5.setTag(selectedImage5);
        } else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_CANCELED && null != data) {

            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_CANCELED) {

            btn2click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == RESULT_CANCELED) {
            btn3click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == RESULT_CANCELED) {
            btn4click = false;

        } else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == RESULT_CANCELED) {
            btn5click = false;

        } else if (requestCode == SELECT_URI && resultCode == RESULT_OK) {
            if (image1Selected) {
                selectedImage = Uri.parse(selected_uri);
                ImgID = 1;
                editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                Picasso.with(getActivity()).load(new File(selectedImage.toString())).skipMemoryCache().into(imageView1);
            } else if (image2Selected) {
                selectedImage2 = Uri.parse(selected_uri);
                ImgID = 2;
                editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                Picasso.with(getActivity()).load(new File(selectedImage2.toString())).skipMemoryCache().into(imageView2);
            } else if (image3Selected) {
                selectedImage3 = Uri.parse(selected_uri);
                ImgID = 3;
                editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                Picasso.with(getActivity()).load(new File(selectedImage3.toString())).skipMemoryCache().into(imageView3);
            } else if (image4Selected) {
                selectedImage4 = Uri.parse(selected_uri);
                ImgID = 4;
                editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                Picasso.with(getActivity()).load(new File(selectedImage4.toString())).skipMemoryCache().into(imageView4);
            } else if (image5Selected) {
                selectedImage5 = Uri.parse(selected_uri);
                ImgID = 5;
                editImage5 = selectedImage5.toString();
                imageView5.setTag(selectedImage5);
                Picasso.with(getActivity()).load(new File(selectedImage5.toString())).skipMemoryCache().into(imageView5);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case sets ImgID first because opendialog and its request-code lookup read it. A
        // filled slot sets its selection flag and opens the dialog, leaving via the early break.
        // An empty slot launches the gallery under its own code and sets its click flag.
        switch (v.getId()) {
            case R.id.image1:
                ImgID = 1;
                // A non-null selectedImage means the slot was filled in this fragment instance, a
                // non-empty tag that it was restored from editImage; either opens the dialog. The
                // early break leaves btn1click unchanged.
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    image1Selected = true;
                    image2Selected = false;
                    opendialog();
                    break;
                } else if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                    openGallery();
                } else {
                    opendialog();
                }
                btn1click = true;
                break;
            case R.id.image2:
                ImgID = 2;
                if (selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = true;
                    image1Selected = false;
                    opendialog();
                    break;
                } else if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    // RESULT_LOAD_IMAGE2 sends this pick to slot 2's branch of onActivityResult;
                    // cases 3 to 5 do the same with their codes.
                    startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE2);
                } else {
                    opendialog();
                }
                btn2click = true;
                break;
            case R.id.image3:
                ImgID = 3;
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = true;
                    opendialog();
                    break;
                } else if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE3);
                } else {
                    opendialog();
                }
                btn3click = true;
                break;
            case R.id.image4:
                ImgID = 4;
                if (selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = true;
                    opendialog();
                    break;
                } else if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE4);
                } else {
                    opendialog();
                }
                btn4click = true;
                break;

            case R.id.image5:
                ImgID = 5;
                if (selectedImage5 != null || !imageView5.getTag().toString().equalsIgnoreCase("")) {
                    image2Selected = false;
                    image1Selected = false;
                    image3Selected = false;
                    image4Selected = false;
                    image5Selected = true;
                    opendialog();
                    break;
                } else if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE5);
                } else {
                    opendialog();
                }
                btn5click = true;
                break;

        }
    }


    /**
     * Long-pressing a slot starts a drag that onDrag completes on whichever slot it is dropped on.
     */
    private final class dragTouchListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the dragged view travels as local state in a PassObject,
            // which onDrag reads on drop. Returning true consumes the long press, so the slot's
            // click listener does not also fire.
            ClipData dragData = ClipData.newPlainText("", "");
            //  instantiates the drag shadow builder
            View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
            //  starts the drag
            view.startDrag(dragData,  // the data to be dragged
                    myShadow,  //  the drag shadow builder
                    new PassObject(view),      //  the dragged view, passed as local state
                    0          //  no flags
            );
            return true;
        }
    }


    /**
     * Marked for Lollipop and later because setClipToOutline needs that API; it clips each slot's
     * picture to the outline of its background.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_5, container, false);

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

        imageView5 = (ImageView) rootview.findViewById(R.id.image5);
        imageView5.setOnLongClickListener(new dragTouchListener());
        imageView5.setOnClickListener(this);
        imageView5.setOnDragListener(this);
        imageView5.setClipToOutline(true);

        // Every tag starts as "" so onClick's getTag().toString() never sees null and the empty
        // string marks an empty slot, before saved images are restored below.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");

        // The editImage statics must be non-null here; "" means the slot had no image, so only
        // non-empty values are restored into the slot's tag and loaded.
        if (!editImage.equalsIgnoreCase("")) {
            imageView1.setTag(editImage);
            ImageEditingMain.loadImage(getActivity(), editImage.toString(), imageView1);
        }

        if (!editImage2.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), editImage2.toString(), imageView2);
            imageView2.setTag(editImage2);
        }

        if (!editImage3.equalsIgnoreCase("")) {
            ImageEditingMain.loadImage(getActivity(), editImage3.toString(), imageView3);
            imageView3.setTag(editImage3);
        }

        if (!editImage4.equalsIgnoreCase("")) {
            imageView4.setTag(editImage4);
            ImageEditingMain.loadImage(getActivity(), editImage4.toString(), imageView4);
        }

        if (!editImage5.equalsIgnoreCase("")) {
            imageView5.setTag(editImage5);
            ImageEditingMain.loadImage(getActivity(), editImage5.toString(), imageView5);
        }

        return rootview;
    }

    /**
     * Carries the dragged view as the drag's local state, so the drop target can find the source
     * slot.
     */
    class PassObject {
        View view;

        PassObject(View v) {
            view = v;
        }


    }

    /**
     * Returns true for every event; true on the drag-start event is what keeps a view receiving
     * that drag's later events, including the drop. Only the drop is acted on, and the cast
     * assumes the local state came from dragTouchListener.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        if (event.getAction() == DragEvent.ACTION_DROP) {

            ImageView target = (ImageView) v;
            ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;

            Drawable dr1 = source.getDrawable();
            Drawable dr2 = target.getDrawable();

            // Drawables and tags are swapped together so each slot's tag still names the image it
            // shows. Dropping a view on itself swaps it with itself and changes nothing.
            source.setImageDrawable(dr2);
            target.setImageDrawable(dr1);


            // Example: dragging slot 2 (tag uriA) onto empty slot 4 (tag "") gives slot 4 uriA and
            // slot 2 "", so below editImage2 becomes "" and selectedImage2 null.
            String targetTag = v.getTag().toString();

            v.setTag(source.getTag());
            source.setTag(targetTag);
            // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            editImage = imageView1.getTag().toString();
            selectedImage = editImage.equals("") ? null : Uri.parse(editImage);
            editImage2 = imageView2.getTag().toString();
            selectedImage2 = editImage2.equals("") ? null : Uri.parse(editImage2);
            editImage3 = imageView3.getTag().toString();
            selectedImage3 = editImage3.equals("") ? null : Uri.parse(editImage3);
            editImage4 = imageView4.getTag().toString();
            selectedImage4 = editImage4.equals("") ? null : Uri.parse(editImage4);
            editImage5 = imageView5.getTag().toString();
            selectedImage5 = editImage5.equals("") ? null : Uri.parse(editImage5);

        }
        return true;
    }

    /**
     * Only calls the superclass; no slot state is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces the frame's background with a drawable resource; backgroundImage is set in
     * onCreateView, so this must be called after the view exists.
     */
    public void setIvBackground(int drawableId) {
        backgroundImage.setImageResource(drawableId);
    }

    /**
     * Gives the container half of borderWidth as margin on each side, in pixels; borderWidth 10
     * gives 5 per side, and 7 gives 3 because of integer division. The cast needs the container's
     * parent to be a FrameLayout.
     */
    public void setOuterMargin(int borderWidth) {
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        int partialSize = borderWidth / 2;
        layoutParams.setMargins(partialSize, partialSize, partialSize, partialSize);
        containerLayout.setLayoutParams(layoutParams);
    }

}
