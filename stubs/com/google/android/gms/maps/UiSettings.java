// Stand-in for Google Play services' UiSettings: the map's control and gesture switches, kept as state.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    // With nothing drawn there are no gestures to switch.
    public void setRotateGesturesEnabled(boolean enabled) {
    }

    /**
     * Ignored here; Play services keeps this switch.
     */
    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
