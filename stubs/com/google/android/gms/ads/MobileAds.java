// Stand-in for AdMob's MobileAds: initialize(context, appId) initialises nothing here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "no ad service here; app id " + appId);
    }
}
