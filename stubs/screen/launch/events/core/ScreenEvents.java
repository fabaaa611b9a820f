// Stand-in for the screen-event analytics: each event is logged, nothing is sent.
package screen.launch.events.core;

import android.content.Context;
import android.util.Log;

public class ScreenEvents {

    static void log(Context context, String event) {
        Log.i("ScreenEvents", event + " from " + context.getClass().getSimpleName());
    }

    public static void onArOpened(Context context) {
        log(context, "ar_opened");
    }

    public static void onBackScreenOpened(Context context) {
        log(context, "back_screen_opened");
    }

    public static void onSatFinderOpened(Context context) {
        log(context, "sat_finder_opened");
    }

    public static void onLiveMapOpened(Context context) {
        log(context, "live_map_opened");
    }

    public static void onBissKeyOpened(Context context) {
        log(context, "biss_key_opened");
    }
}
