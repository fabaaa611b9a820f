// Stand-in for Fabric's start-up: no crash-reporting service here, the kits are only logged.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "no crash reporting here: " + kit.getClass().getName());
        }
    }
}
