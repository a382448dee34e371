/*
 * Lists the JPEG collages of the creations folder in a grid, newest first, loading each as a 300
 * by 300 center-cropped thumbnail through Picasso. The adapter wraps Utils.IMAGEALLARY directly,
 * so onResume refills that shared list from disk and notifies the adapter instead of building a
 * new one. A tap passes only the position to DisplayImage, which reads the path from the same
 * list, so the list order must match the grid.
 */
package lorberel.familyphotocollagemaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.utils.Utils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The saved collages of the creations folder, newest first. A tap opens DisplayImage.
 */
public class MyCreation extends AppCompatActivity {
    private ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        GridView gridView = (GridView) findViewById(R.id.gvCreations);
        // Handing Utils.IMAGEALLARY itself to the adapter is what lets onResume's clear and adds
        // show up after notifyDataSetChanged.
        adapter = new ArrayAdapter<String>(this, R.layout.griditems, Utils.IMAGEALLARY) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.griditems, parent, false);
                }
                Picasso.with(MyCreation.this).load(new File(getItem(position))).resize(300, 300).centerCrop()
                        .into((ImageView) convertView.findViewById(R.id.imageView));
                return convertView;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(MyCreation.this, DisplayImage.class).putExtra("position", position));
            }
        });
    }

    /**
     * Reloads the list on every return, so a collage deleted in DisplayImage is gone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utils.IMAGEALLARY.clear();
        // listFiles gives null if the folder is missing or unreadable; the list then stays empty
        // and the grid shows nothing.
        File[] files = Utils.getCreationsDir(this).listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Arguments are reversed for descending order: a file modified at 2000 sorts
                    // before one modified at 1000.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                Utils.IMAGEALLARY.add(file.getAbsolutePath());
            }
        }
        adapter.notifyDataSetChanged();
    }
}
