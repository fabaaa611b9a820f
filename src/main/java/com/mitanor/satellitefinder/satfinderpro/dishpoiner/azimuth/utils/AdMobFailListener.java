/*
 * Reloads the AdMob interstitial through the owning AdManager when a shown ad is closed and when
 * loading fails, so a new ad is requested.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils;

import com.google.android.gms.ads.AdListener;

class AdMobFailListener extends AdListener {
    final AdManager owner;

    AdMobFailListener(AdManager parent){
        owner = parent;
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
