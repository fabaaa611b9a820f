// Stand-in for AdMob's AdListener: a() is onAdClosed; no ad calls either here.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
