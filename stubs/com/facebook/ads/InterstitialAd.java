// Stand-in for Facebook Audience Network's InterstitialAd: d() loads nothing, so c() (isAdLoaded)
// stays false and b() (isAdInvalidated) true; e() (show) has nothing to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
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

    // No ad shows, so the listener is never told anything.
    public void setAdListener(AbstractAdListener adListener) {
    }

    public void destroy() {
    }
}
