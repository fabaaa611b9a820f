package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.app.Activity;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.connection.ReceiverConnection;

/**
 * Builds a receiver connection from the saved settings, falling back to defaults for each missing
 * value.
 */
public class ConnectionFactory {

    public static ReceiverConnection createConnection(Activity activity) {

        String hostname = SettingsActivityComp.readStringPreference(activity, "hostnamePref", "");
        int port = 80;

        try {
            // Reading and parsing the port are guarded so that a failed read, or an empty or
            // non-numeric value, leaves the 80 default in place.
            port = Integer.parseInt(SettingsActivityComp.readStringPreference(activity, "portPref", "80"));
        } catch (Throwable e) {
            // keep the default port
        }

        String username = SettingsActivityComp.readStringPreference(activity, "usernamePref", "root");
        String password = SettingsActivityComp.readStringPreference(activity, "passwordPref", "dreambox");
        // 1000*60*60*24*7 = 604,800,000 ms, which is one week and still fits in an int.
        long syncDelay = SettingsActivityComp.readLongPreference(activity, "syncDelay", 1000 * 60 * 60 * 24 * 7); // Default to 1 week

        return new ReceiverConnection(hostname, port, username, password, activity.getCacheDir(), syncDelay);

    }

}
