// Stand-in for Facebook Audience Network's start-up calls: nothing to start here, and no ad
// process runs.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
