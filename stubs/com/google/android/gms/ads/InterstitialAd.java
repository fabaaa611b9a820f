// Stand-in for AdMob's InterstitialAd: nothing ever loads, so isLoaded() stays false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    // No ad shows, so the listener is never told anything.
    public void setAdListener(AdListener adListener) {
    }
}
