// Stand-in for the Facebook Audience Network interstitial, which can't be had here: loadAd never
// loads an ad, so isAdLoaded() stays false and show() is never reached.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
