package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils;

import com.google.android.gms.ads.AdListener;

/**
 * Loads a fresh AdMob interstitial after it closes or fails to load.
 */
class AdMobCloseListener extends AdListener {
    final AdManager owner;

    AdMobCloseListener(AdManager parent) {
        this.owner = parent;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        this.owner.loadAdMobInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        this.owner.loadAdMobInterstitial();
    }
}
