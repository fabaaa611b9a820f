package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.e;

import android.graphics.Color;
import android.os.Build;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

public class DeviceCompat {
    // true if the major Android version is below 7 (Nougat) or cannot be parsed
    public static boolean isOldAndroid() {
        try {
            // the major version may have more than one digit
            String release = Build.VERSION.RELEASE;
            // Cutting at the first dot keeps a two-digit major version such as "12" whole.
            int dot = release.indexOf('.');
            return Double.valueOf(dot < 0 ? release : release.substring(0, dot)) < 7;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    // satellite icon resource
    public static int getSatelliteIcon() {
        return R.drawable.satellite_azimuth;
    }

    // colour of the compass lines
    public static int getLineColor() {
        return Color.WHITE;
    }
}
