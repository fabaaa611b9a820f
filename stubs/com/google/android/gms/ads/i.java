// Stand-in for AdMob's MobileAds under its short name: a(context, appId) initialises nothing here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class i {

    public static void a(Context context, String appId) {
        Log.i("MobileAds", "no ad service here; app id " + appId);
    }
}
