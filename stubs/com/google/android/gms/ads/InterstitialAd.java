// Stand-in for the Google Mobile Ads interstitial, which can't be had here: no ad ever loads.
package com.google.android.gms.ads;

public class InterstitialAd {
    public void loadAd(AdRequest request) {
    }
}
