/*
 * Inflates the home layout and wires its two buttons to start FrameList and MyCreation; neither is
 * started for a result, so this screen stays underneath and back returns to it.
 */
package lorberel.familyphotocollagemaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import lorberel.familyphotocollagemaker.R;

/**
 * The launcher: Start opens the frame list, My Creation the saved collages.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FrameList finishes itself once the editor reports a saved collage, which brings
                // the user back here.
                startActivity(new Intent(MainActivity.this, FrameList.class));
            }
        });
        findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MyCreation.class));
            }
        });
    }
}
