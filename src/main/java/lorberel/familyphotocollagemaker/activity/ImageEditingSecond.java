/*
 * Decodes the photo named by ImageEditingMain.selected_uri, lets the user rotate it by quarter
 * turns, and on Done writes it as a JPEG into the app's files folder and puts that file's path
 * back into selected_uri before finishing with RESULT_OK. A source containing "://" is read
 * through the content resolver and anything else as a plain file path, the same split
 * ImageEditingMain.loadImage makes. The caller must set selected_uri, and SelectedImg, which
 * starts the output file name, before starting this activity.
 */
package lorberel.familyphotocollagemaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import lorberel.familyphotocollagemaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Edits the photo of one slot: ImageEditingMain.selected_uri names it (a Uri string or a file
 * path). Done writes the result as a new JPEG file and hands its path back in selected_uri.
 */
public class ImageEditingSecond extends AppCompatActivity {
    private ImageView photoView;
    private Bitmap photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing_second);
        photoView = (ImageView) findViewById(R.id.ivPhoto);
        String source = ImageEditingMain.selected_uri;
        // Opening the stream can throw, and decodeStream returns null for data it can't decode, so
        // both cases end as a null photo handled below.
        try (InputStream in = source.contains("://") ? getContentResolver().openInputStream(Uri.parse(source))
                : new FileInputStream(source)) {
            photo = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            photo = null;
        }
        if (photo == null) {
            Toast.makeText(this, "Image not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        photoView.setImageBitmap(photo);
        findViewById(R.id.btnRotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                // Each tap rotates the current bitmap by another 90 degrees, swapping width and
                // height, so four taps bring it back to the start.
                photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                photoView.setImageBitmap(photo);
                ImageEditingMain.changed = true;
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each edit gets its own file, so Picasso's cache never shows an older picture.
                File file = new File(getFilesDir(), ImageEditingMain.SelectedImg + "_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    Toast.makeText(ImageEditingSecond.this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result travels back through this static, not through the empty result
                // Intent.
                ImageEditingMain.selected_uri = file.getAbsolutePath();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }
}
