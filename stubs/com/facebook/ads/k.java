// Stand-in for Facebook Audience Network's start-up calls under their short name k: nothing to
// start here.
package com.facebook.ads;

import android.content.Context;

public class k {

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
