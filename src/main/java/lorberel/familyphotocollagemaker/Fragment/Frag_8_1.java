/*
 * Runs one collage frame with eight photo slots whose chosen images are mirrored into static
 * fields of ImageEditingMain, so they can be restored when the view is rebuilt. Tapping an empty
 * slot opens the gallery under that slot's own request code. onActivityResult then loads the
 * returned content URI into the slot with Picasso, tags the slot with it and stores its string
 * form in the matching editImage static. Tapping a filled slot sets the slot selection flags and
 * opens a dialog that replaces the photo through the same gallery path or hands it to
 * ImageEditingSecond under SELECT_URI. A long press starts a drag, and a drop swaps the two slots'
 * drawables and tags, then re-derives all eight statics and Uri fields from the tags. onCreateView
 * must run before any handler, since it wires the listeners and gives each slot a string tag.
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
import android.provider.MediaStore;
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

import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import lorberel.familyphotocollagemaker.R;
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
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.editImage7;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.editImage8;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.editimage6;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.loadImage;
import static lorberel.familyphotocollagemaker.activity.ImageEditingMain.selected_uri;

/**
 * The fragment itself is the click and drag listener for all eight slots, so onClick tells slots
 * apart by view id and onDrag by the views it is handed, not by separate listener objects.
 */
public class Frag_8_1 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Request code for the editor screen; it differs from every gallery code, so onActivityResult
     * sends the editor's return to the branch that reads selected_uri.
     */
    public static final int SELECT_URI = 20;
    /**
     * Gallery request code for slot 1; the other seven slots' codes are the instance fields below,
     * and all eight values differ, so each result reaches exactly one branch.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Holds the gallery code last chosen by the dialog's Change image action; it is looked up
     * again from ImgID each time, so an old value never carries over.
     */
    private int REQUEST_CHANGE;

    /**
     * Per-slot URI of the photo shown, null until a pick or an edit fills it; onDrag rebuilds all
     * eight from the tags, and onClick treats a non-null value as a filled slot.
     */
    public Uri select_Img,select_Img2,select_Img3,select_Img4,select_Img5,select_Img6,select_Img7,select_Img8;
    private InterstitialAd mInterstitialAdMob;
    /**
     * backgroundImage sits behind the slots and changes only through setIvBackground; each slot's
     * tag records the image it shows and is an empty string, a Uri or a String.
     */
    ImageView backgroundImage,imageSlot1,imageSlot2,imageSlot3,imageSlot4,imageSlot5,imageSlot6,imageSlot7,imageSlot8;
    /**
     * Gallery request codes for slots 2 to 8. For example, a result with code 113 lands in the
     * slot 5 branch and fills imageSlot5.
     */
    private int RESULT_LOAD_IMAGE2 = 512, RESULT_LOAD_IMAGE3 = 111,RESULT_LOAD_IMAGE4= 112,RESULT_LOAD_IMAGE5=113,
            RESULT_LOAD_IMAGE6=114,RESULT_LOAD_IMAGE7=115,RESULT_LOAD_IMAGE8=116;
    /**
     * The layout holding the slots; setOuterMargin changes the gap around it.
     */
    LinearLayout containerLayout;
    /**
     * Mark which filled slot the dialog was opened for. The editor's result is applied to the
     * first flag found true, checked from slot 1 up to slot 8.
     */
    boolean slot1Selected = false, slot2Selected = false,slot3Selected = false,slot4Selected = false,
            slot5Selected = false,slot6Selected = false,slot7Selected = false,slot8Selected = false;
    private View rootview;
    /**
     * Set true when a tap on a slot without a photo is handled, and set false when that slot's
     * gallery pick comes back cancelled.
     */
    private boolean btn1click = false, btn2click = false,btn3click = false, btn4click = false,btn5click = false, btn6click = false,btn7click= false
    ,btn8click= false; ;

    /**
     * Launches the system picker for images in external storage for slot 1; the other slots'
     * pickers differ only in request code.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, RESULT_LOAD_IMAGE);
    }

    /**
     * Builds a new slot action dialog on each call, for the slot last stored in ImgID, offering
     * Change image, Edit and Cancel.
     */
    private void opendialog() {

        final Dialog dialog = new Dialog(getActivity());
        // Drops the title bar so only the custom_dialog layout shows; the feature must be
        // requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        final TextView Edit = (TextView) dialog.findViewById(R.id.tvEdit);
        final TextView Cancle = (TextView) dialog.findViewById(R.id.tvCancle);
        TextView ChangeImage = (TextView) dialog.findViewById(R.id.tvChangeimage);
        ChangeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The pick comes back under the tapped slot's own gallery request code, so that
                // slot's branch in onActivityResult takes it.
                REQUEST_CHANGE = new int[]{0, RESULT_LOAD_IMAGE, RESULT_LOAD_IMAGE2, RESULT_LOAD_IMAGE3, RESULT_LOAD_IMAGE4, RESULT_LOAD_IMAGE5, RESULT_LOAD_IMAGE6, RESULT_LOAD_IMAGE7, RESULT_LOAD_IMAGE8}[ImgID];
                startActivityForResult(intent, REQUEST_CHANGE);
                // The dialog closes as the gallery opens; the pick result is handled in
                // onActivityResult and does not depend on the dialog.
                dialog.dismiss();
            }
        });
        // Sends the tapped slot's image to ImageEditingSecond. The intent carries no extras, so
        // the slot name and image string are passed through ImageEditingMain's statics and must be
        // set before the activity starts.
        Edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = null;
                // The branches differ only in slot number; if ImgID is outside 1 to 8, no branch
                // runs and the dialog stays open.
                if (ImgID == 1) {
                    SelectedImg = "img1";
                    // The tag may be a Uri from the gallery or a String from a restore or a drop;
                    // toString gives the same text either way.
                    selected_uri = imageSlot1.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    // The return comes back to onActivityResult under SELECT_URI, where the slot
                    // flags, not ImgID, choose which slot to update.
                    startActivityForResult(i, SELECT_URI);
                    // Clears the shared changed flag each time the editor is launched.
                    changed = false;
                    dialog.dismiss();

                } else if (ImgID == 2) {
                    SelectedImg = "img2";
                    selected_uri = imageSlot2.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);
                    changed = false;
                    dialog.dismiss();
                }
                else if (ImgID == 3) {
                    SelectedImg = "img3";
                    selected_uri = imageSlot3.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);
                    changed = false;
                    dialog.dismiss();
                }
                else if (ImgID == 4) {
                    SelectedImg = "img4";
                    selected_uri = imageSlot4.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);
                    changed = false;
                    dialog.dismiss();
                }
                else if (ImgID == 5) {
                    SelectedImg = "img5";
                    selected_uri = imageSlot5.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);
                    changed = false;
                    dialog.dismiss();
                }
                else if (ImgID == 6) {
                    SelectedImg = "img6";
                    selected_uri = imageSlot6.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);
                    changed = false;
                    dialog.dismiss();
                }
                else if (ImgID == 7) {
                    SelectedImg = "img7";
                    selected_uri = imageSlot7.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);
                    changed = false;
                    dialog.dismiss();
                }
                else if (ImgID == 8) {
                    SelectedImg = "img8";
                    selected_uri = imageSlot8.getTag().toString();
                    i = new Intent(getActivity(), ImageEditingSecond.class);
                    startActivityForResult(i, SELECT_URI);
                    changed = false;
                    dialog.dismiss();
                }

            }
        });

        Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The window attributes are read after show and copied, so only width and height change:
        // the dialog spans the screen width and is as tall as its content.
        dialog.show();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Routes each result by request code. Gallery codes fill the matching slot on RESULT_OK or
     * clear its click flag on RESULT_CANCELED, and SELECT_URI applies the editor's return to the
     * flagged slot. Any other code or result is ignored, apart from the two log lines.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Request Code", "" + requestCode);
        Log.e("Result Code", "" + resultCode);
        // A successful pick supplies the chosen image's content URI through getData; only this
        // branch also checks data for null.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && null != data) {
             select_Img = data.getData();
            ImgID = 1;
            editImage = select_Img.toString();
            // Only slot 1's pick is appended to ImageList; the other slots update only their own
            // Uri field, static and tag.
            ImageList.add(select_Img.toString());
            // skipMemoryCache makes Picasso decode the image again instead of showing a cached
            // bitmap for the same URI.
            Picasso.with(getActivity()).load(select_Img.toString()).skipMemoryCache().into(imageSlot1);
            // The tag is the Uri object itself; later readers call toString on it, which gives
            // back the same text stored in editImage.
            imageSlot1.setTag(select_Img);

        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_OK) {
            select_Img2 = data.getData();
            ImgID = 2;
            editImage2 = select_Img2.toString();
            Picasso.with(getActivity()).load(select_Img2.toString()).skipMemoryCache().into(imageSlot2);
            imageSlot2.setTag(select_Img2);

        }
        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == RESULT_OK) {
            select_Img3 = data.getData();
            ImgID = 3;
            editImage3 = select_Img3.toString();
            Picasso.with(getActivity()).load(select_Img3.toString()).skipMemoryCache().into(imageSlot3);
            imageSlot3.setTag(select_Img3);
        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == RESULT_OK) {
            select_Img4 = data.getData();
            ImgID = 4;
            editImage4 = select_Img4.toString();
            Picasso.with(getActivity()).load(select_Img4.toString()).skipMemoryCache().into(imageSlot4);
            imageSlot4.setTag(select_Img4);
        }

        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == RESULT_OK) {
            select_Img5 = data.getData();
            ImgID = 5;
            editImage5 = select_Img5.toString();
            Picasso.with(getActivity()).load(select_Img5.toString()).skipMemoryCache().into(imageSlot5);
            imageSlot5.setTag(select_Img5);
        }

        else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == RESULT_OK) {
            select_Img6 = data.getData();
            ImgID = 6;
            editimage6 = select_Img6.toString();
            Picasso.with(getActivity()).load(select_Img6.toString()).skipMemoryCache().into(imageSlot6);
            imageSlot6.setTag(select_Img6);
        }

        else if (requestCode == RESULT_LOAD_IMAGE7 && resultCode == RESULT_OK) {
            select_Img7 = data.getData();
            ImgID = 7;
            editImage7 = select_Img7.toString();
            Picasso.with(getActivity()).load(select_Img7.toString()).skipMemoryCache().into(imageSlot7);
            imageSlot7.setTag(select_Img7);
        }


        else if (requestCode == RESULT_LOAD_IMAGE8 && resultCode == RESULT_OK) {
            select_Img8 = data.getData();
            ImgID = 8;
            editImage8 = select_Img8.toString();
            Picasso.with(getActivity()).load(select_Img8.toString()).skipMemoryCache().into(imageSlot8);
            imageSlot8.setTag(select_Img8);
        }


        else if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_CANCELED
                && null != data) {

            // A cancelled pick leaves the slot, its tag and its statics as they were and only
            // clears the slot's click flag; for slot 1 this branch also needs non-null data.
            btn1click = false;
        } else if (requestCode == RESULT_LOAD_IMAGE2 && resultCode == RESULT_CANCELED) {
            btn2click = false;
        }

        else if (requestCode == RESULT_LOAD_IMAGE3 && resultCode == RESULT_CANCELED) {
            btn3click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE4 && resultCode == RESULT_CANCELED) {
            btn4click = false;

        }

        else if (requestCode == RESULT_LOAD_IMAGE5 && resultCode == RESULT_CANCELED) {
            btn5click = false;

        }

        else if (requestCode == RESULT_LOAD_IMAGE6 && resultCode == RESULT_CANCELED) {
            btn6click = false;

        }
        else if (requestCode == RESULT_LOAD_IMAGE7 && resultCode == RESULT_CANCELED) {
            btn7click = false;

        }


        else if (requestCode == RESULT_LOAD_IMAGE8 && resultCode == RESULT_CANCELED) {
            btn8click = false;

        }


        else if (requestCode == SELECT_URI && resultCode == RESULT_OK) {

            // The editor's return is applied to the first of slot1Selected to slot8Selected that
            // is true, checked in that order; if none is true, nothing changes.
            Log.e("Button 1 Value", slot1Selected + "");
            if (slot1Selected) {
                // selected_uri is read back after the editor returns, so whatever it holds then
                // becomes this slot's Uri, tag and static.
                select_Img = Uri.parse(selected_uri);
                ImgID = 1;
                editImage = select_Img.toString();
                imageSlot1.setTag(select_Img);
                // Unlike the gallery branches, this load treats the string as a file path and
                // wraps it in a File before handing it to Picasso.
                Picasso.with(getActivity()).load(new File(select_Img.toString())).skipMemoryCache().into(imageSlot1);
            } else if (slot2Selected) {
                select_Img2 = Uri.parse(selected_uri);
                ImgID = 2;
                editImage2 = select_Img2.toString();
                imageSlot2.setTag(select_Img2);
                Picasso.with(getActivity()).load(new File(select_Img2.toString())).skipMemoryCache().into(imageSlot2);
            }
            else if (slot3Selected) {
                select_Img3 = Uri.parse(selected_uri);
                ImgID = 3;
                editImage3 = select_Img3.toString();
                imageSlot3.setTag(select_Img3);
                Picasso.with(getActivity()).load(new File(select_Img3.toString())).skipMemoryCache().into(imageSlot3);
            }

            else if (slot4Selected) {
                select_Img4 = Uri.parse(selected_uri);
                ImgID = 4;
                editImage4 = select_Img4.toString();
                imageSlot4.setTag(select_Img4);
                Picasso.with(getActivity()).load(new File(select_Img4.toString())).skipMemoryCache().into(imageSlot4);
            }
            else if (slot5Selected) {
                select_Img5 = Uri.parse(selected_uri);
                ImgID = 5;
                editImage5 = select_Img5.toString();
                imageSlot5.setTag(select_Img5);
                Picasso.with(getActivity()).load(new File(select_Img5.toString())).skipMemoryCache().into(imageSlot5);
            }
            else if (slot6Selected) {
                select_Img6 = Uri.parse(selected_uri);
                ImgID = 6;
                editimage6 = select_Img6.toString();
                imageSlot6.setTag(select_Img6);
                Picasso.with(getActivity()).load(new File(select_Img6.toString())).skipMemoryCache().into(imageSlot6);
            }
            else if (slot7Selected) {
                select_Img7 = Uri.parse(selected_uri);
                ImgID = 7;
                editImage7 = select_Img7.toString();
                imageSlot7.setTag(select_Img7);
                Picasso.with(getActivity()).load(new File(select_Img7.toString())).skipMemoryCache().into(imageSlot7);
            }
            else if (slot8Selected) {
                select_Img8 = Uri.parse(selected_uri);
                ImgID = 8;
                editImage8 = select_Img8.toString();
                imageSlot8.setTag(select_Img8);
                Picasso.with(getActivity()).load(new File(select_Img8.toString())).skipMemoryCache().into(imageSlot8);
            }

        }


    }

    /**
     * Each slot case stores its number in ImgID first. It then opens the action dialog for a
     * filled slot or starts that slot's gallery pick for an empty one.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.image1:

                ImgID = 1;
                // A slot restored in onCreateView has a non-empty tag but a null select_Img. The
                // tag check flags it for the dialog just like a picked one.
                if (select_Img != null || !imageSlot1.getTag().toString().equalsIgnoreCase("")) {

                    // Only slot 2's flag is cleared here; each higher slot clears the flags of
                    // every lower slot before setting its own.
                    slot1Selected = true;
                    slot2Selected = false;

                    Log.e("onClick Btn", slot1Selected + "");
                    opendialog();
                } else {
                    // An empty tag means no photo, so the slot 1 gallery is launched and its
                    // result comes back under RESULT_LOAD_IMAGE.
                    if (imageSlot1.getTag().toString().equalsIgnoreCase("")) {
                        openGallery();
                    } else {
                        opendialog();
                    }
                    btn1click = true;
                }
                break;

            case R.id.image2:
              
                // Same pattern as slot 1, using slot 2's Uri field, tag and request code
                // RESULT_LOAD_IMAGE2.
                ImgID = 2;
                if (select_Img2 != null || !imageSlot2.getTag().toString().equalsIgnoreCase("")) {
                    
                    slot2Selected = true;
                    slot1Selected = false;
                    opendialog();

                } else {
                    if (imageSlot2.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent2;
                        intent2 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent2, RESULT_LOAD_IMAGE2);
                    } else {
                        opendialog();
                    }
                    btn2click = true;
                }
                break;


            case R.id.image3:

                ImgID = 3;
                if (select_Img3 != null || !imageSlot3.getTag().toString().equalsIgnoreCase("")) {

                    // Clears the flags of the lower-numbered slots so that the editor's return,
                    // which takes the first true flag, reaches slot 3.
                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected = true;
                    opendialog();

                } else {
                    if (imageSlot3.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent3;
                        intent3 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent3, RESULT_LOAD_IMAGE3);
                    } else {
                        opendialog();
                    }
                    btn3click = true;
                }
                break;

            case R.id.image4:

                ImgID = 4;
                if (select_Img4 != null || !imageSlot4.getTag().toString().equalsIgnoreCase("")) {

                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected = false;
                    slot4Selected = true;
                    opendialog();

                } else {
                    if (imageSlot4.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent4;
                        intent4 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent4, RESULT_LOAD_IMAGE4);
                    } else {
                        opendialog();
                    }
                    btn4click = true;
                }
                break;

            case R.id.image5:

                ImgID = 5;
                if (select_Img5 != null || !imageSlot5.getTag().toString().equalsIgnoreCase("")) {

                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected = false;
                    slot4Selected = false;
                    slot5Selected = true;
                    opendialog();

                } else {
                    if (imageSlot5.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent5;
                        intent5 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent5, RESULT_LOAD_IMAGE5);
                    } else {
                        opendialog();
                    }
                    btn5click = true;
                }
                break;

            case R.id.image6:

                ImgID = 6;
                if (select_Img6 != null || !imageSlot6.getTag().toString().equalsIgnoreCase("")) {

                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected = false;
                    slot4Selected = false;
                    slot5Selected = false;
                    slot6Selected = true;
                    opendialog();

                } else {
                    if (imageSlot6.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent6;
                        intent6 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent6, RESULT_LOAD_IMAGE6);
                    } else {
                        opendialog();
                    }
                    btn6click = true;
                }
                break;

            case R.id.image7:

                ImgID = 7;
                if (select_Img7 != null || !imageSlot7.getTag().toString().equalsIgnoreCase("")) {

                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected = false;
                    slot4Selected = false;
                    slot5Selected = false;
                    slot6Selected = false;
                    slot7Selected = true;
                    opendialog();
                } else {
                    if (imageSlot7.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent7;
                        intent7 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent7, RESULT_LOAD_IMAGE7);
                    }
                    else {
                        opendialog();
                    }
                    btn7click = true;

                }
                break;

            case R.id.image8:

                ImgID = 8;
                if (select_Img8 != null || !imageSlot8.getTag().toString().equalsIgnoreCase("")) {

                    // Slot 8 clears all seven other flags, so its own flag is the only one true
                    // when the editor returns.
                    slot2Selected = false;
                    slot1Selected = false;
                    slot3Selected = false;
                    slot4Selected = false;
                    slot5Selected = false;
                    slot6Selected = false;
                    slot7Selected = false;
                    slot8Selected = true;
                    opendialog();

                } else {
                    if (imageSlot8.getTag().toString().equalsIgnoreCase("")) {
                        Intent intent8;
                        intent8 = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        startActivityForResult(intent8, RESULT_LOAD_IMAGE8);
                    } else {
                        opendialog();
                    }
                    btn8click = true;
                }
                break;
        }

    }


    /**
     * Inflates the frame, wires the shared click, drag and long-press listeners to all eight slots
     * and restores their photos from the ImageEditingMain statics. The LOLLIPOP requirement
     * matches setClipToOutline, which needs API 21.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.fragment_8_1, container, false);
        containerLayout=(LinearLayout)rootview.findViewById(R.id.ll_ContainerFragment);
        backgroundImage = (ImageView)rootview.findViewById(R.id.image_bg);
        imageSlot1 = (ImageView) rootview.findViewById(R.id.image1);
        imageSlot1.setOnLongClickListener(new dragTouchListener());
        imageSlot1.setOnClickListener(this);
        imageSlot1.setOnDragListener(this);
        // Clips drawing to the view's outline, so a photo stays inside the slot's outline shape.
        imageSlot1.setClipToOutline(true);
        imageSlot2 = (ImageView) rootview.findViewById(R.id.image2);
        imageSlot2.setOnLongClickListener(new dragTouchListener());
        imageSlot2.setOnClickListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot2.setClipToOutline(true);
        imageSlot3 = (ImageView) rootview.findViewById(R.id.image3);
        imageSlot3.setOnLongClickListener(new dragTouchListener());
        imageSlot3.setOnClickListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot3.setClipToOutline(true);
        imageSlot4 =(ImageView) rootview.findViewById(R.id.image4);
        imageSlot4.setOnLongClickListener(new dragTouchListener());
        imageSlot4.setOnClickListener(this);
        imageSlot4.setOnDragListener(this);
        imageSlot4.setClipToOutline(true);
        imageSlot5 = (ImageView) rootview.findViewById(R.id.image5);
        imageSlot5.setOnLongClickListener(new dragTouchListener());
        imageSlot5.setOnClickListener(this);
        imageSlot5.setOnDragListener(this);
        imageSlot5.setClipToOutline(true);
        imageSlot6 =(ImageView) rootview.findViewById(R.id.image6);
        imageSlot6.setOnLongClickListener(new dragTouchListener());
        imageSlot6.setOnClickListener(this);
        imageSlot6.setOnDragListener(this);
        imageSlot6.setClipToOutline(true);
        imageSlot7 = (ImageView) rootview.findViewById(R.id.image7);
        imageSlot7.setOnLongClickListener(new dragTouchListener());
        imageSlot7.setOnClickListener(this);
        imageSlot7.setOnDragListener(this);
        imageSlot7.setClipToOutline(true);
        imageSlot8 =(ImageView) rootview.findViewById(R.id.image8);
        imageSlot8.setOnLongClickListener(new dragTouchListener());
        imageSlot8.setOnClickListener(this);
        imageSlot8.setOnDragListener(this);
        imageSlot8.setClipToOutline(true);

        // Every tag starts as an empty string, so each getTag().toString() in onClick and onDrag
        // has a non-null value to read, and an empty tag marks a slot without a photo.
        imageSlot3.setTag("");
        imageSlot2.setTag("");
        imageSlot1.setTag("");
        imageSlot4.setTag("");
        imageSlot5.setTag("");
        imageSlot6.setTag("");
        imageSlot7.setTag("");
        imageSlot8.setTag("");
        // A non-empty static restores that slot's image through loadImage and reuses the same
        // string as the tag. Each static must be non-null here, since equalsIgnoreCase is called
        // on it directly.
        if (!editImage.equalsIgnoreCase("")) {
            imageSlot1.setTag(editImage);
           loadImage(getActivity(), editImage.toString(), imageSlot1);
        }
        if (!editImage2.equalsIgnoreCase("")) {
            loadImage(getActivity(), editImage2.toString(), imageSlot2);
            imageSlot2.setTag(editImage2);
        }
        if (!editImage3.equalsIgnoreCase("")) {
            loadImage(getActivity(), editImage3.toString(), imageSlot3);


            imageSlot3.setTag(editImage3);
        }
        if (!editImage4.equalsIgnoreCase("")) {
            imageSlot4.setTag(editImage4);
            loadImage(getActivity(), editImage4.toString(), imageSlot4);
        }
        if (!editImage5.equalsIgnoreCase("")) {
            imageSlot5.setTag(editImage5);
            loadImage(getActivity(), editImage5.toString(), imageSlot5);
        }
        if (!editimage6.equalsIgnoreCase("")) {
            imageSlot6.setTag(editimage6);
            loadImage(getActivity(), editimage6.toString(), imageSlot6);
        }

        if (!editImage7.equalsIgnoreCase("")) {
            imageSlot7.setTag(editImage7);
            loadImage(getActivity(), editImage7.toString(), imageSlot7);
        }

        if (!editImage8.equalsIgnoreCase("")) {
            imageSlot8.setTag(editImage8);
            loadImage(getActivity(), editImage8.toString(), imageSlot8);
        }

        return rootview;
    }
    /**
     * Handles drag events for every slot. Only a drop does any work, and the listener answers true
     * for every event, so each slot accepts the drag from its start and receives the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
  
        if (event.getAction() == DragEvent.ACTION_DROP) {
            // v is the drop target and source is the view where the drag started, carried in the
            // local state. Dropping a view on itself swaps it with itself and leaves it unchanged.
            ImageView target = (ImageView)v;
            // The drag must have been started by dragTouchListener, whose PassObject carries the
            // source view; any other local state would fail this cast.
            ImageView source = (ImageView)((PassObject)event.getLocalState()).view;


            // The source drawable is saved before the source is overwritten; otherwise both slots
            // would end up showing the target's image.
            Drawable sourceDrawable = source.getDrawable();


            //Set the target's drawable into the source
            source.setImageDrawable(target.getDrawable());
            //Set the source's drawable into the target
            target.setImageDrawable(sourceDrawable);

            // Tags are swapped along with the drawables, so each slot's tag keeps naming the image
            // it shows.
            String targetTag = v.getTag().toString();

            // Example: dragging slot 2, tagged with a URI, onto empty slot 5 leaves slot 5 with
            // that URI and slot 2 with an empty tag and no drawable. Below, editImage2 then
            // becomes empty and select_Img2 becomes null.
            v.setTag(source.getTag());
            source.setTag(targetTag);
            // The select_Img fields and the editImage statics follow the tags, so an emptied slot
            // opens the gallery again and a rebuilt frame shows each photo where it was dropped.
            editImage = imageSlot1.getTag().toString();
            select_Img = editImage.equals("") ? null : Uri.parse(editImage);
            editImage2 = imageSlot2.getTag().toString();
            select_Img2 = editImage2.equals("") ? null : Uri.parse(editImage2);
            editImage3 = imageSlot3.getTag().toString();
            select_Img3 = editImage3.equals("") ? null : Uri.parse(editImage3);
            editImage4 = imageSlot4.getTag().toString();
            select_Img4 = editImage4.equals("") ? null : Uri.parse(editImage4);
            editImage5 = imageSlot5.getTag().toString();
            select_Img5 = editImage5.equals("") ? null : Uri.parse(editImage5);
            editimage6 = imageSlot6.getTag().toString();
            select_Img6 = editimage6.equals("") ? null : Uri.parse(editimage6);
            editImage7 = imageSlot7.getTag().toString();
            select_Img7 = editImage7.equals("") ? null : Uri.parse(editImage7);
            editImage8 = imageSlot8.getTag().toString();
            select_Img8 = editImage8.equals("") ? null : Uri.parse(editImage8);

        }


        return true;
    }

    /**
     * Long-press handler that starts a drag of the pressed slot; returning true consumes the long
     * press, so no click fires for it.
     */
    private final class dragTouchListener implements View.OnLongClickListener {


        @Override

        public boolean onLongClick(View v) {


            // The clip data is an empty plain-text item; the slot itself travels in the drag's
            // local state instead.
            ClipData data = ClipData.newPlainText("", "");

            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);

            // Flag 0 starts a plain drag with no extra options, and the shadow is drawn from the
            // pressed view.
            v.startDrag(data, shadowBuilder, new PassObject(v), 0);

            return true;
        }
    }


    /**
     * Wraps the dragged view so onDrag can recover the source slot from getLocalState.
     */
    class PassObject{
        View view;
        PassObject(View v){
            view = v;
        }

    }

    /**
     * Only defers to the framework; no slot state is refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Replaces the image behind the slots with a drawable resource id; it needs onCreateView to
     * have run, since that is where backgroundImage is assigned.
     */
    public void setIvBackground( int ImageResourceID ) {

        backgroundImage.setImageResource(ImageResourceID);
    }

    /**
     * Sets the same margin on all four sides of the slot container. The container's layout params
     * must be FrameLayout.LayoutParams, because they are cast to that type, and onCreateView must
     * have run first.
     */
    public void setOuterMargin( int margin ) {

        FrameLayout.LayoutParams  params = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
        // Each side gets half the value, so margin 20 gives 10 on every side and 20 in total
        // between opposite edges; integer division makes margin 5 give 2.
        params.setMargins( margin/2, margin/2, margin/2, margin/2 );
        containerLayout.setLayoutParams( params );

    }

}
