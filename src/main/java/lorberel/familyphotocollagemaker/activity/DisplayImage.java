/*
 * Shows one image from the shared Utils.IMAGEALLARY path list, picked by the "position" intent
 * extra, and wires four buttons to share, delete, go back or set it as wallpaper. Each listener
 * reads the same position field, which is set once in onCreate, so all actions apply to the path
 * at that index in the static list. Deleting removes both the file and the list entry and then
 * finishes the activity. Going back starts MyCreation with stack-clearing flags. Set-as decodes
 * the file and hands the bitmap to the WallpaperManager.
 */
package lorberel.familyphotocollagemaker.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.utils.Utils;

import java.io.File;
import java.io.IOException;

public class DisplayImage extends AppCompatActivity {
    ImageView mainImage, deleteButton, shareButton,setAsButton;
    int position;
    private int id;

    /**
     * Decodes the image at imagePath and installs it as the system wallpaper, then suggests
     * desired dimensions of half the display size, so a 1080x1920 display asks for 540x960. An
     * IOException from setBitmap is only printed, so no toast appears in that case.
     */
    private void setWallpaper(String s, String imagePath) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_8888 keeps the alpha channel and 8 bits per channel, which is 4 bytes per
                // pixel of the decoded bitmap.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                wallpaperManager.setBitmap(BitmapFactory.decodeFile(imagePath, options));
                wallpaperManager.suggestDesiredDimensions(width/2,height/2);
                Toast.makeText(this, "Wallpaper Set Sucessfully", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        // Defaults to 0 when the extra is absent, so the first path in the list is shown.
        position = getIntent().getIntExtra("position", 0);
        mainImage = (ImageView) findViewById(R.id.ivMainImage);
        // The stored entry is a plain file path, and it is parsed directly into a URI for the
        // ImageView.
        mainImage.setImageURI(Uri.parse(Utils.IMAGEALLARY.get(position)));


        deleteButton = (ImageView) findViewById(R.id.ivDelete);
        deleteButton.setOnClickListener(new DeleteListener());

        ImageView backButton = (ImageView) findViewById(R.id.ivBack);
        backButton.setOnClickListener(new DisplayBackListener());

        setAsButton=(ImageView)findViewById(R.id.ivSetas);
        setAsButton.setOnClickListener(new SetAsListener());

        shareButton = (ImageView)findViewById(R.id.ivShare);
        shareButton.setOnClickListener(new ShareListener());


    }

    class ShareListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            Uri imageuri = Uri.parse("file://" + Utils.IMAGEALLARY.get(position));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, imageuri);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, "created by : " + getPackageName());
            startActivity(Intent.createChooser(intent, "Share image File"));
        }
    }

    class DeleteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The translucent theme, the missing title and the transparent window background let
            // the confirmation layout draw without the usual dialog frame.
            final Dialog dialog = new Dialog(DisplayImage.this, android.R.style.Theme_Translucent);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.delete_confirmation);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(true);
            TextView tvDelete = (TextView) dialog.findViewById(R.id.tvDelete);
            TextView tvCancle = (TextView) dialog.findViewById(R.id.tvCancle);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The File object is kept after deletion so its URI can still be broadcast
                    // below, prompting the media scanner to update its index for that path.
                    File fdelete = new File(Utils.IMAGEALLARY.get(position));
                    if (fdelete.exists()) {
                        fdelete.delete();
                    }
                    // remove(int) shifts later entries down by one, but the activity finishes
                    // right after, so this screen does not use the shifted indices.
                    Utils.IMAGEALLARY.remove(position);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,

                            Uri.fromFile(fdelete)));



                    // Removing the last entry leaves the list empty, and the user is told so
                    // before the screen closes.
                    if (Utils.IMAGEALLARY.size() == 0) {
                        Toast.makeText(DisplayImage.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                    DisplayImage.this.finish();
                }
            });
            tvCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }
    class DisplayBackListener implements View.OnClickListener {
        @Override
        @SuppressLint("WrongConstant")
        public void onClick(View v) {
            id = R.id.ivBack;
            // CLEAR_TOP asks that activities above an existing MyCreation be cleared instead of
            // stacking a new copy on top of this screen.
            startActivity(new Intent(DisplayImage.this, MyCreation.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }

    class SetAsListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            id = R.id.ivSetas;
            // Uses the same list index as the image currently displayed, so the wallpaper matches
            // what the user sees.
            setWallpaper("",Utils.IMAGEALLARY.get(position));
        }

    }



    }
