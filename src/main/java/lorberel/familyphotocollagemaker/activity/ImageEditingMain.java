package lorberel.familyphotocollagemaker.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import lorberel.familyphotocollagemaker.Fragment.Frag_3_1;
import lorberel.familyphotocollagemaker.Fragment.Frag_3_2;
import lorberel.familyphotocollagemaker.Fragment.Frag_4_1;
import lorberel.familyphotocollagemaker.Fragment.Frag_4_2;
import lorberel.familyphotocollagemaker.Fragment.Frag_4_3;
import lorberel.familyphotocollagemaker.Fragment.Frag_4_4;
import lorberel.familyphotocollagemaker.Fragment.Frag_4_5;
import lorberel.familyphotocollagemaker.Fragment.Frag_4_6;
import lorberel.familyphotocollagemaker.Fragment.Frag_4_7;
import lorberel.familyphotocollagemaker.Fragment.Frag_5_1;
import lorberel.familyphotocollagemaker.Fragment.Frag_5_2;
import lorberel.familyphotocollagemaker.Fragment.Frag_5_3;
import lorberel.familyphotocollagemaker.Fragment.Frag_5_4;
import lorberel.familyphotocollagemaker.Fragment.Frag_5_5;
import lorberel.familyphotocollagemaker.Fragment.Frag_5_6;
import lorberel.familyphotocollagemaker.Fragment.Frag_5_7;
import lorberel.familyphotocollagemaker.Fragment.Frag_6_1;
import lorberel.familyphotocollagemaker.Fragment.Frag_6_2;
import lorberel.familyphotocollagemaker.Fragment.Frag_6_3;
import lorberel.familyphotocollagemaker.Fragment.Frag_8_1;
import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Collage editor: shows the fragment of the frame chosen in FrameList, passes the margin control
 * to it and saves the collage as a JPEG in the creations folder.
 */
public class ImageEditingMain extends AppCompatActivity {
    /**
     * The fragments' hand-off: the slot being worked on, the photo sent to ImageEditingSecond and
     * back, and each slot's photo (a Uri string or a file path, "" when empty). These are static,
     * so the photos carry over from one frame to the next.
     */
    public static int ImgID;
    public static String SelectedImg = "";
    public static String selected_uri = "";
    public static boolean changed;
    public static String editImage = "", editImage2 = "", editImage3 = "", editImage4 = "",
            editImage5 = "", editimage6 = "", editImage7 = "", editImage8 = "";
    public static ArrayList<String> ImageList = new ArrayList<>();

    /**
     * In the order of FrameList.framelist2, so FrameList.FrameId picks both.
     */
    private static final Class<?>[] FRAMES = {Frag_3_1.class, Frag_3_2.class, Frag_4_1.class,
            Frag_4_2.class, Frag_4_3.class, Frag_4_4.class, Frag_4_5.class, Frag_4_6.class,
            Frag_4_7.class, Frag_5_1.class, Frag_5_2.class, Frag_5_3.class, Frag_5_4.class,
            Frag_5_5.class, Frag_5_6.class, Frag_5_7.class, Frag_6_1.class, Frag_6_2.class,
            Frag_6_3.class, Frag_8_1.class};

    private Fragment frame;

    /**
     * Loads a slot's photo: a content or file Uri string from the gallery, or a plain file path
     * from ImageEditingSecond.
     */
    public static void loadImage(Context context, String image, ImageView imageView) {
        RequestCreator request = image.contains("://") ? Picasso.with(context).load(image)
                : Picasso.with(context).load(new File(image));
        request.resize(700, 700).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing_main);
        frame = Fragment.instantiate(this, FRAMES[FrameList.FrameId].getName());
        getFragmentManager().beginTransaction().replace(R.id.flCollage, frame).commit();
        ((SeekBar) findViewById(R.id.sbMargin)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                callFrame("setOuterMargin", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCollage();
            }
        });
    }

    /**
     * The fragment's view exists once the activity has started.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        callFrame("setIvBackground", FrameList.framelist2.get(FrameList.FrameId));
    }

    /**
     * The frames share no type, but each has setIvBackground(int) and setOuterMargin(int).
     */
    private void callFrame(String method, int value) {
        try {
            frame.getClass().getMethod(method, int.class).invoke(frame, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void saveCollage() {
        View collage = findViewById(R.id.flCollage);
        Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(bitmap));
        File file = new File(Utils.getCreationsDir(this), "collage_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the collage", Toast.LENGTH_SHORT).show();
            return;
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(this, "Collage saved", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }
}
