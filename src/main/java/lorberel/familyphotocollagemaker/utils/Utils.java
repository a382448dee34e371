package lorberel.familyphotocollagemaker.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * What the collage screens share: the creations folder and the paths of the saved collages.
 */
public class Utils {
    /**
     * File paths of the saved collages, newest first, as MyCreation lists them. DisplayImage reads
     * it by position.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    /**
     * The folder ImageEditingMain saves collages to and MyCreation lists.
     */
    public static File getCreationsDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }
}
