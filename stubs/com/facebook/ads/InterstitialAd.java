// Stand-in for Facebook Audience Network's InterstitialAd: loadAd() loads nothing, so isAdLoaded()
// stays false and isAdInvalidated() true; show() has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return true;
    }

    public void show() {
    }

    // No ad shows, so the listener is never told anything.
    public void setAdListener(AbstractAdListener adListener) {
    }

    public void destroy() {
    }
}
