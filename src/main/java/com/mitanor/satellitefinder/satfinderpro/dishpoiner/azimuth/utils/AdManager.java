/*
 * Holds one AdMob and one Facebook interstitial in static fields, loads them with the stored
 * context and shows whichever is ready, Facebook first. The listeners attached when an ad is shown
 * reload that ad after it closes or errors. setContext must therefore run before any load, and a
 * load before any show. Load failures are silently ignored; show failures are only printed.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

public class AdManager {
    /**
     * A shared instance created eagerly. The public constructor still allows other instances, but
     * the ad fields are static, so all instances share them.
     */
    private static AdManager instance = new AdManager();
    public AdManager(){}

    public static AdManager getInstance() { return instance; }

    private Context context;
    public static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static InterstitialAd admobInterstitial;

    public void setContext(Context c) {
        this.context = c;
    }

    public void loadFacebookInterstitial() {
        try {
            facebookInterstitial = new com.facebook.ads.InterstitialAd(this.context,ConfigHolder.getPlacementId());
            facebookInterstitial.loadAd();
        } catch (Exception ignored) {}
    }

    public void loadAdMobInterstitial() {
        try {
            admobInterstitial = new InterstitialAd(this.context);
            admobInterstitial.setAdUnitId(context.getResources().getString(R.string.interstitial_admob));
            admobInterstitial.loadAd(new AdRequest.Builder().build());
        } catch (Exception ignored) {}
    }

    /**
     * Unlike showInterstitial, this ignores the Facebook ad. A null admobInterstitial throws
     * inside the try block, and the exception is printed.
     */
    public void showAdMobInterstitial() {
        try {
            if(admobInterstitial.isLoaded()) {
                admobInterstitial.show();
                admobInterstitial.setAdListener(new AdMobFailListener(this));
            }
        }
        catch(Exception ex){
            ex.printStackTrace();}
    }

    // Shows the Facebook interstitial when it is ready, otherwise the AdMob one.
    public void showInterstitial() {
        try {
            // A Facebook ad that was never created falls through to the AdMob one.
            if(facebookInterstitial != null && facebookInterstitial.isAdLoaded() && !facebookInterstitial.isAdInvalidated()) {
                facebookInterstitial.show();
                facebookInterstitial.setAdListener(new FacebookAdListener(this));
            }
            else if(admobInterstitial.isLoaded()) {
                admobInterstitial.show();
                admobInterstitial.setAdListener(new AdMobCloseListener(this));
            }
        }
        catch(Exception ex){ex.printStackTrace();}
    }

}
