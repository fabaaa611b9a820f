package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

/**
 * Reloads the Facebook interstitial after an error and after it is dismissed, so another ad is
 * ready.
 */
class FacebookAdListener extends AbstractAdListener {
    final AdManager owner;

    FacebookAdListener(AdManager parent) {
        this.owner = parent;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
        this.owner.loadFacebookInterstitial();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        super.onInterstitialDisplayed(ad);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        this.owner.loadFacebookInterstitial();
    }
}
