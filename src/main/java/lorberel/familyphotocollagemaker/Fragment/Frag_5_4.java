/*
 * Runs a five-photo collage frame with one ImageView per slot. Each slot is filled from the
 * gallery, reopened through a small dialog to change or edit its photo, and can swap photos with
 * another slot by long-press drag. Taps go through onClick, which either starts a gallery pick
 * under the slot's own request code or opens the dialog. onActivityResult then loads the picture
 * with Picasso and records its URI in the view's tag, the slot's selectedImage field and a static
 * editImage string of ImageEditingMain, which onCreateView reads back so a recreated view shows
 * the same photos. An empty-string tag marks an empty slot throughout, and ImageEditingMain.ImgID
 * holds the slot last tapped or filled.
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

public class Frag_5_4 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * The five collage slots, numbered 1 to 5 in every field, request code and ImgID value below.
     * Each tag holds the slot's photo as a String or Uri, or "" when empty, and every reader goes
     * through toString(), so both forms compare alike.
     */
    ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    /**
     * Gallery request code for slot 1. It differs from the codes for slots 2 to 5 and from
     * SELECT_URI, so onActivityResult can tell from reqCode alone which slot a gallery result
     * belongs to.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Request code for a photo change started from the dialog. It is picked from the slot codes by
     * ImgID, so the result lands in the same branch as a first pick.
     */
    private int REQUEST_CHANGE;
    private int RESULT_LOAD_IMAGE2 = 512;
    private int RESULT_LOAD_IMAGE3 = 111;
    private int RESULT_LOAD_IMAGE4 = 112;
    private int RESULT_LOAD_IMAGE5 = 113;
    /**
     * Last URI placed in each slot, null until a pick or a drop fills it. onClick treats a
     * non-null value as a filled slot.
     */
    public Uri selectedImage;
    public Uri selectedImage2;
    public Uri selectedImage3;
    public Uri selectedImage4;
    public Uri selectedImage5;
    ImageView backgroundImage;
    /**
     * Set in onClick only for filled slots, these flags tell the SELECT_URI result which slot was
     * being edited. A tap on slot N sets flag N and clears each lower-numbered flag.
     */
    boolean firstSelected = false;
    boolean secondSelected = false;
    private boolean btn1click = false;
    private boolean btn2click = false;
    private boolean btn3click = false;
    private boolean btn4click = false;
    private boolean btn5click = false;
    boolean thirdSelected = false;
    boolean fourthSelected = false;
    boolean fifthSelected = false;
    private View rootview;
    private InterstitialAd mInterstitialAdMob;
    /**
     * Request code for the edit screen. One code serves all five slots, so its result is routed by
     * the selection flags rather than by the code.
     */
    public static final int SELECT_URI = 20;


    /**
     * Container of the five slots, whose margins setOuterMargin changes.
     */
    LinearLayout containerLayout;

    /**
     * Starts a gallery pick for slot 1 only, because its result is matched on RESULT_LOAD_IMAGE.
     */
    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);

    }

    /**
     * Shows the change/edit/cancel dialog for the slot in ImageEditingMain.ImgID, which onClick
     * sets to a value from 1 to 5 just before calling it. Both the request-code array index and
     * the edit branches depend on that range; with any other value, an edit tap launches nothing.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        TextView tvEdit = (TextView) dialog.findViewById(R.id.tvEdit);
        TextView cancel = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView change = (TextView) dialog.findViewById(R.id.tvChangeimage);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5}[ImageEditingMain.ImgID];
                startActivityForResult(i, REQUEST_CHANGE);
                dialog.dismiss();

            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishes the slot's name and current tag string in ImageEditingMain statics for
                // ImageEditingSecond, then waits for a SELECT_URI result.
                Intent i = null;
                if (ImageEditingMain.ImgID == 1) {
                    ImageEditingMain.SelectedImg = "img1";
                    ImageEditingMain.selected_uri = imageView1.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);
                } else if (ImageEditingMain.ImgID == 2) {
                    ImageEditingMain.SelectedImg = "img2";
                    ImageEditingMain.selected_uri = imageView2.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);

                } else if (ImageEditingMain.ImgID == 3) {
                    ImageEditingMain.SelectedImg = "img3";
                    ImageEditingMain.selected_uri = imageView3.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);

                } else if (ImageEditingMain.ImgID == 4) {
                    ImageEditingMain.SelectedImg = "img4";
                    ImageEditingMain.selected_uri = imageView4.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);

                } else if (ImageEditingMain.ImgID == 5) {
                    ImageEditingMain.SelectedImg = "img5";
                    ImageEditingMain.selected_uri = imageView5.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);
                }
                // Cleared on every edit tap. startActivityForResult returns before the new screen
                // runs, so that screen starts with this value false.
                ImageEditingMain.changed = false;
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Copies the shown window's attributes first so only width and height change: the dialog
        // spans the screen width and its height follows its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }


    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (reqCode == RESULT_LOAD_IMAGE && resCode == Activity.RESULT_OK
                && null != data) {
            // The picked content URI goes into the field, the ImageEditingMain static and the tag,
            // so the slot stays filled for onClick, onDrag and a rebuilt view. This branch also
            // appends the URI to ImageList.
            selectedImage = data.getData();
            ImageEditingMain.ImgID = 1;
            ImageEditingMain.editImage = selectedImage.toString();
            ImageEditingMain.ImageList.add(selectedImage.toString());
            // Loaded scaled to 700 by 700 pixels, with the launcher icon shown while loading and
            // on failure.
            Picasso.with(getActivity())
                    .load(selectedImage.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView1);
            imageView1.setTag(selectedImage);


        } else if (reqCode == RESULT_LOAD_IMAGE2 && resCode == Activity.RESULT_OK) {
            // Slots 2 to 5 repeat slot 1's steps, each with its own field, static and view.
            selectedImage2 = data.getData();
            ImageEditingMain.ImgID = 2;
            ImageEditingMain.editImage2 = selectedImage2.toString();

            Picasso.with(getActivity())
                    .load(selectedImage2.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView2);
            imageView2.setTag(selectedImage2);
        } else if (reqCode == RESULT_LOAD_IMAGE3 && resCode == Activity.RESULT_OK) {
            selectedImage3 = data.getData();
            ImageEditingMain.ImgID = 3;
            ImageEditingMain.editImage3 = selectedImage3.toString();

            Picasso.with(getActivity())
                    .load(selectedImage3.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView3);
            imageView3.setTag(selectedImage3);
        } else if (reqCode == RESULT_LOAD_IMAGE4 && resCode == Activity.RESULT_OK) {
            selectedImage4 = data.getData();
            ImageEditingMain.ImgID = 4;
            ImageEditingMain.editImage4 = selectedImage4.toString();
            Picasso.with(getActivity())
                    .load(selectedImage4.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView4);
            imageView4.setTag(selectedImage4);


        } else if (reqCode == RESULT_LOAD_IMAGE5 && resCode == Activity.RESULT_OK) {

            selectedImage5 = data.getData();
            ImageEditingMain.ImgID = 5;
            ImageEditingMain.editImage5 = selectedImage5.toString();
            Picasso.with(getActivity())
                    .load(selectedImage5.toString())
                    .resize(700, 700)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView5);
            imageView5.setTag(selectedImage5);
        } else if (reqCode == RESULT_LOAD_IMAGE && resCode == Activity.RESULT_CANCELED && null != data) {
            btn1click = false;

        } else if (reqCode == RESULT_LOAD_IMAGE2 && resCode == Activity.RESULT_CANCELED) {

            btn2click = false;

        } else if (reqCode == RESULT_LOAD_IMAGE3 && resCode == Activity.RESULT_CANCELED) {
            btn3click = false;
        } else if (reqCode == RESULT_LOAD_IMAGE4 && resCode == Activity.RESULT_CANCELED) {
            btn4click = false;
        } else if (reqCode == RESULT_LOAD_IMAGE5 && resCode == Activity.RESULT_CANCELED) {
            btn5click = false;
        } else if (reqCode == SELECT_URI && resCode == Activity.RESULT_OK) {
            if (firstSelected) {
                selectedImage = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 1;
                ImageEditingMain.editImage = selectedImage.toString();
                imageView1.setTag(selectedImage);
                // The returned string is loaded as a File path, unlike the content URIs of the
                // gallery branches. The tag is set before the load starts.
                Picasso.with(getActivity())
                        .load(new File(selectedImage.toString()))
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView1);

            } else if (secondSelected) {
                selectedImage2 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 2;
                ImageEditingMain.editImage2 = selectedImage2.toString();
                imageView2.setTag(selectedImage2);
                Picasso.with(getActivity())
                        .load(new File(selectedImage2.toString()))
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView2);

            } else if (thirdSelected) {
                selectedImage3 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 3;
                ImageEditingMain.editImage3 = selectedImage3.toString();
                imageView3.setTag(selectedImage3);
                Picasso.with(getActivity())
                        .load(new File(selectedImage3.toString()))
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView3);

            } else if (fourthSelected) {
                selectedImage4 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 4;
                ImageEditingMain.editImage4 = selectedImage4.toString();
                imageView4.setTag(selectedImage4);
                Picasso.with(getActivity())
                        .load(new File(selectedImage4.toString()))
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView4);

            } else if (fifthSelected) {
                selectedImage5 = Uri.parse(ImageEditingMain.selected_uri);
                ImageEditingMain.ImgID = 5;
                ImageEditingMain.editImage5 = selectedImage5.toString();
                imageView5.setTag(selectedImage5);
                Picasso.with(getActivity())
                        .load(new File(selectedImage5.toString()))
                        .resize(700, 700)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView5);
            }


        }

    }

    /**
     * A long press starts a drag of the pressed slot, carrying the view in a PassObject as local
     * state so onDrag can find the source. Flags 0 make an ordinary in-window drag. Returning true
     * consumes the long press, so the click listener does not also run.
     */
    private final class dragTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View view) {
            // The clip data is empty; the drop logic uses only the local state.
            ClipData dragData = ClipData.newPlainText("", "");
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            view.startDrag(dragData, shadowBuilder, new PassObject(view), 0);
            return true;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // Swap drawables and tags between the drop target and the dragged view
            ImageView target = (ImageView) v;
            ImageView source = (ImageView) ((PassObject) event.getLocalState()).view;
            Drawable temp = source.getDrawable();
            source.setImageDrawable(target.getDrawable());
            target.setImageDrawable(temp);
            // The target tag is read as a string before it is overwritten. Example: dragging
            // filled slot 2 with tag U onto empty slot 4 leaves slot 4 with U and its photo, and
            // slot 2 with "" and slot 4's former drawable.
            String targetTag = v.getTag().toString();
            v.setTag(source.getTag());
            source.setTag(targetTag);
            // The selectedImage fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            ImageEditingMain.editImage = imageView1.getTag().toString();
            // All five slots are re-read rather than only the swapped pair, so every field matches
            // its tag whichever two slots took part. In the example, selectedImage2 becomes null
            // and selectedImage4 becomes Uri.parse(U).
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
    public void onClick(View v) {
        // If a slot's URI field is set or its tag is non-empty, the slot is marked and the dialog
        // opens. Otherwise the empty tag sends the user to the gallery.
        switch (v.getId()) {
            // ImgID is set before the dialog or gallery opens, because opendialog and the change
            // path in onActivityResult read it.
            case R.id.image1:
                ImageEditingMain.ImgID = 1;
                // A tag alone counts as filled, so a slot restored in onCreateView opens the
                // dialog even while its selectedImage field is still null.
                if (selectedImage != null || !imageView1.getTag().toString().equalsIgnoreCase("")) {
                    firstSelected = true;
                    secondSelected = false;
                    opendialog();
                } else {
                    if (imageView1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        opendialog();
                    }
                    // Cleared again in onActivityResult when this slot's pick is cancelled.
                    btn1click = true;
                }

                break;
            case R.id.image2:
                ImageEditingMain.ImgID = 2;
                if (selectedImage2 != null || !imageView2.getTag().toString().equalsIgnoreCase("")) {
                    secondSelected = true;
                    firstSelected = false;
                    opendialog();
                } else {
                    if (imageView2.getTag().toString().equalsIgnoreCase("")) {
                        // Slots 2 to 5 build their gallery intent inline with their own request
                        // code, since openGallery is tied to slot 1's code.
                        Intent i = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE2);
                    } else {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;
            case R.id.image3:
                ImageEditingMain.ImgID = 3;
                if (selectedImage3 != null || !imageView3.getTag().toString().equalsIgnoreCase("")) {
                    // Only flags 1 and 2 are cleared here. A leftover flag 4 or 5 has no effect,
                    // because the SELECT_URI branch tests slot 3 before them.
                    secondSelected = false;
                    firstSelected = false;
                    thirdSelected = true;
                    opendialog();
                } else {
                    if (imageView3.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE3);
                    } else {
                        opendialog();
                    }
                    btn3click = true;
                }
                break;
            case R.id.image4:
                ImageEditingMain.ImgID = 4;
                if (selectedImage4 != null || !imageView4.getTag().toString().equalsIgnoreCase("")) {
                    secondSelected = false;
                    firstSelected = false;
                    thirdSelected = false;
                    fourthSelected = true;
                    opendialog();
                } else {
                    if (imageView4.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE4);
                    } else {
                        opendialog();
                    }
                    btn4click = true;
                }
                break;
            case R.id.image5:
                ImageEditingMain.ImgID = 5;
                if (selectedImage5 != null || !imageView5.getTag().toString().equalsIgnoreCase("")) {
                    secondSelected = false;
                    firstSelected = false;
                    thirdSelected = false;
                    fourthSelected = false;
                    fifthSelected = true;
                    opendialog();
                } else {
                    if (imageView5.getTag().toString().equalsIgnoreCase("")) {
                        Intent i = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, RESULT_LOAD_IMAGE5);
                    } else {
                        opendialog();
                    }
                    btn5click = true;
                }
                break;

        }

    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_5_4, container, false);
        containerLayout = (LinearLayout) rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView) rootview.findViewById(R.id.image_bg);
        imageView1 = (ImageView) rootview.findViewById(R.id.image1);
        imageView1.setOnLongClickListener(new dragTouchListener());
        imageView1.setOnClickListener(this);
        imageView1.setOnDragListener(this);
        // setClipToOutline needs API 21, which the RequiresApi annotation on this method records;
        // it crops each photo to its view's outline.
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
        // Tags start as the empty marker before the restore below, so every later
        // getTag().toString() has a string to compare.
        imageView1.setTag("");
        imageView2.setTag("");
        imageView3.setTag("");
        imageView4.setTag("");
        imageView5.setTag("");
        // Only tags and pictures are restored here. The selectedImage fields stay null until a
        // pick or drop, so onClick relies on these tags to treat restored slots as filled.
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
        if (!ImageEditingMain.editImage5.equalsIgnoreCase("")) {
            imageView5.setTag(ImageEditingMain.editImage5);
            ImageEditingMain.loadImage(getActivity(), ImageEditingMain.editImage5.toString(), imageView5);
        }
        return rootview;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Sets the frame background from a drawable resource id. Call it only after onCreateView,
     * where backgroundImage is found.
     */
    public void setIvBackground(int Res) {
        backgroundImage.setImageResource(Res);
    }

    /**
     * Applies half of outerMargin to each side of the container, with integer division: 30 gives
     * 15 on every side and 7 gives 3. The cast needs the container's parent to be a FrameLayout,
     * and onCreateView must have run first.
     */
    public void setOuterMargin(int outerMargin) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        int margin = outerMargin / 2;
        params.setMargins(margin, margin, margin, margin);
        containerLayout.setLayoutParams(params);
    }

    /**
     * Wraps the dragged view as the drag's local state; onDrag casts getLocalState() back to this
     * type to reach the source slot.
     */
    class PassObject {
        View view;

        PassObject(View view) {
            this.view = view;
        }
    }
}
