package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils;

import com.google.android.gms.ads.AdListener;

/**
 * Loads a fresh AdMob interstitial after the callback a or a failed load.
 */
class AdMobCloseListener extends AdListener {
    final AdManager owner;

    AdMobCloseListener(AdManager parent) {
        this.owner = parent;
    }

    @Override
    public void a() {
        super.a();
        this.owner.loadAdMobInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        this.owner.loadAdMobInterstitial();
    }
}
