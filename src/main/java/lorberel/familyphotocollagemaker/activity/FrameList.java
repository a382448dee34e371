/*
 * Shows a grid of frame thumbnails as the header of a list view. When a thumbnail is tapped, it
 * records the chosen group and index in static fields, shows a progress dialog for two seconds,
 * then opens ImageEditingMain for a result. framelist2 holds the same 20 drawables in the same
 * order as the thumbnail list, so the tapped grid position stored in FrameId indexes either list.
 * An interstitial ad is loaded in onCreate, reloaded after each dismissal, and shown right after
 * the editor starts, but only when the device is online and an ad has loaded. When the editor
 * returns RESULT_OK for the EDIT request, this screen finishes too.
 */
package lorberel.familyphotocollagemaker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import lorberel.familyphotocollagemaker.Adapter.AdapterCustom;
import lorberel.familyphotocollagemaker.R;
import lorberel.familyphotocollagemaker.views.ExpandableHeightGridView;

import java.util.ArrayList;

public class FrameList extends AppCompatActivity
{   private static final int EDIT = 566;
    private int id;
    public static ArrayList<String> results = new ArrayList();
    private ArrayList<Integer> listNone;
    private ListView listView;

    // Choose layout files
    private ExpandableHeightGridView expandableHeightGridView;
    private ExpandableHeightGridView expandableHeightGridView1;

    //  Choose layout files
    public static ArrayList<Integer> framelist2;
    /**
     * framelist2, framelist3, framelist8, FrameId and FrameGroupId are public static, so their
     * values outlive this activity instance.
     */
    public static ArrayList<Integer> framelist3;
    public static ArrayList<Integer> framelist8;
    private ArrayList<Integer> framelistthumbtwo;

    /**
     * Set when a thumbnail is tapped, before the editor is started.
     */
    public static int FrameId;
    public static int FrameGroupId;
    private InterstitialAd interstitialAdFB;
    ImageView backButton;
    public boolean isOnline()
    {
        // No active network counts as offline.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // isConnectedOrConnecting also returns true while a connection is still being set up, so
        // that state counts as online.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code, such as RESULT_CANCELED from the back key, leaves
        // this list open.
        super.onActivityResult(requestCode, resultCode, data);
        // This list closes only when the editor reports success.
        if (requestCode == EDIT && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_framelist);
        listView = (ListView) findViewById(R.id.listView);
        backButton=(ImageView)findViewById(R.id.ivBack);
        backButton.setOnClickListener(new FrameBackListener());

        // Choose Layout
        framelist2 = new ArrayList();
        // framelist2 is a static field, but each onCreate assigns a fresh list, so repeated
        // creation replaces its entries instead of appending duplicates.
        framelist2.add(R.drawable.tree3_1);
        framelist2.add(R.drawable.tree3_2);
        framelist2.add(R.drawable.tree4_1);
        framelist2.add(R.drawable.tree4_2);
        framelist2.add(R.drawable.tree4_3);
        framelist2.add(R.drawable.tree4_4);
        framelist2.add(R.drawable.tree4_5);
        framelist2.add(R.drawable.tree4_6);
        framelist2.add(R.drawable.tree4_7);
        framelist2.add(R.drawable.tree5_1);
        framelist2.add(R.drawable.tree5_2);
        framelist2.add(R.drawable.tree5_3);
        framelist2.add(R.drawable.tree5_5);
        framelist2.add(R.drawable.tree5_6);
        framelist2.add(R.drawable.tree5_7);
        framelist2.add(R.drawable.tree5_8);
        framelist2.add(R.drawable.tree6_1);
        framelist2.add(R.drawable.tree6_2);
        framelist2.add(R.drawable.tree6_3);
        framelist2.add(R.drawable.tree8_1);
        // The thumbnail order must match framelist2, because a grid position is used as an index
        // into that list.
        framelistthumbtwo = new ArrayList();
        // for grid small size 3
        framelistthumbtwo.add(R.drawable.tree3_1);
        framelistthumbtwo.add(R.drawable.tree3_2);
        // for grid small size 4
        framelistthumbtwo.add(R.drawable.tree4_1);
        framelistthumbtwo.add(R.drawable.tree4_2);
        framelistthumbtwo.add(R.drawable.tree4_3);
        framelistthumbtwo.add(R.drawable.tree4_4);
        framelistthumbtwo.add(R.drawable.tree4_5);
        framelistthumbtwo.add(R.drawable.tree4_6);
        framelistthumbtwo.add(R.drawable.tree4_7);
        // for grid small size 5
        framelistthumbtwo.add(R.drawable.tree5_1);
        framelistthumbtwo.add(R.drawable.tree5_2);
        framelistthumbtwo.add(R.drawable.tree5_3);
        framelistthumbtwo.add(R.drawable.tree5_5);
        framelistthumbtwo.add(R.drawable.tree5_6);
        framelistthumbtwo.add(R.drawable.tree5_7);
        framelistthumbtwo.add(R.drawable.tree5_8);
        //for grid small size 6
        framelistthumbtwo.add(R.drawable.tree6_1);
        framelistthumbtwo.add(R.drawable.tree6_2);
        framelistthumbtwo.add(R.drawable.tree6_3);
        //for grid small size 8
        framelistthumbtwo.add(R.drawable.tree8_1);


        // The grid lives inside a header view, so the list view scrolls it. setExpanded(true) lets
        // the grid size itself to all of its rows inside that scrolling parent.
        View header = getLayoutInflater().inflate(R.layout.gridview, null);
        listView.addHeaderView(header);
        this.expandableHeightGridView = (ExpandableHeightGridView) header.findViewById(R.id.gridFrameList);
        this.expandableHeightGridView.setExpanded(true);
        this.expandableHeightGridView.setAdapter(new AdapterCustom(this, R.layout.griditems, R.id.imageView, this.framelistthumbtwo));

        // Choose Layout
        this.expandableHeightGridView.setOnItemClickListener(new FrameItemClickListener());

        // An empty list is passed to the adapters below, so they supply no rows of their own.
        this.listNone = new ArrayList<>();
        View header2 = getLayoutInflater().inflate(R.layout.framelist_griditems, null);
        this.expandableHeightGridView1 = (ExpandableHeightGridView) header2.findViewById(R.id.Framegrid4);
        this.expandableHeightGridView1.setExpanded(true);
        this.expandableHeightGridView1.setAdapter(new AdapterCustom(this, R.layout.griditems, R.id.imageView, this.listNone));
        // With an empty adapter, the list view shows only its header grid.
        this.listView.setAdapter(new AdapterCustom(this, R.layout.griditems, R.id.imageView, this.listNone));
        loadFBInterstitialAd();
    }


    class FrameBackListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            id = R.id.ivBack;
            FrameList.this.finish();
        }
    }



    class FrameItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
            FrameGroupId = 2;
            // The grid has its own adapter, so the list's header offset does not shift this
            // position. For example, tapping the third thumbnail gives FrameId 2, which is tree4_1
            // in framelist2.
            FrameId = position;
            final ProgressDialog progressBar = new ProgressDialog(FrameList.this);
            progressBar.setTitle("Loading...");
            progressBar.setMessage("Please Wait");
            progressBar.show();
            // The Handler is created on the UI thread and posts to its looper, so after 2000 ms
            // the dialog dismissal and the editor launch run on that thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    progressBar.dismiss();
                    if (FrameList.this.isOnline()) {
                        // When online, the editor starts first and the interstitial then shows
                        // over it. The offline path below starts the editor without trying the ad.
                        FrameList.this.startActivityForResult(new Intent(FrameList.this, ImageEditingMain.class), FrameList.EDIT);
                        FrameList.this.showFBInterstitial();
                        return;
                    }
                    FrameList.this.startActivityForResult(new Intent(FrameList.this, ImageEditingMain.class), FrameList.EDIT);
                }
            }, 2000);
        }
    }

    private void loadFBInterstitialAd() {
        // The placement ID comes from a string resource, and the ad starts loading at the end of
        // this method.
        this.interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_2));
        this.interstitialAdFB.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.e("error", "ad is dismiss");
                // Reloading after dismissal lets a later tap show another ad without recreating
                // the activity.
                FrameList.this.interstitialAdFB.loadAd();
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        this.interstitialAdFB.loadAd();
    }

    private void showFBInterstitial() {
        // If the ad has not finished loading or failed to load, nothing is shown, and the editor
        // still opens.
        if (this.interstitialAdFB != null && this.interstitialAdFB.isAdLoaded()) {
            this.interstitialAdFB.show();
        }
    }
}
