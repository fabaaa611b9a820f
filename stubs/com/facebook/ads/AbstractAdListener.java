// Stand-in for Facebook Audience Network's AbstractAdListener: c(ad) is the displayed callback and
// e(ad) the dismissed one; no ad calls them here.
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError adError) {
    }

    public void c(Ad ad) {
    }

    public void e(Ad ad) {
    }
}
