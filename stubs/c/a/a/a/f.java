// Stand-in for Fabric's start-up (f.a is Fabric.with): no crash-reporting service here, the kits are
// only logged.
package c.a.a.a;

import android.content.Context;
import android.util.Log;

public class f {

    public static void a(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "no crash reporting here: " + kit.getClass().getName());
        }
    }
}
