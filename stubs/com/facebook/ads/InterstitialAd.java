// Stand-in for Facebook Audience Network's InterstitialAd: d() loads nothing, so c() (isAdLoaded)
// stays false and b() (isAdInvalidated) true; e() (show) has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private AbstractAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void d() {
    }

    public boolean c() {
        return false;
    }

    public boolean b() {
        return true;
    }

    public void e() {
    }

    public void setAdListener(AbstractAdListener adListener) {
        this.adListener = adListener;
    }

    public void destroy() {
    }
}
