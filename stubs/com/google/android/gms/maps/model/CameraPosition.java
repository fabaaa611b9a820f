// Stand-in for Google Play services' CameraPosition: an immutable camera target, zoom, tilt and bearing.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    /**
     * Stores values unchecked, unlike Play services, which rejects a null target or a tilt outside
     * 0 to 90.
     */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    // A builder starting from the given position.
    public static Builder builder(CameraPosition position) {
        return new Builder(position);
    }

    public static final class Builder {
        private final LatLng target;
        private final float zoom;
        private final float tilt;
        private float bearing;

        private Builder(CameraPosition position) {
            target = position.target;
            zoom = position.zoom;
            tilt = position.tilt;
            bearing = position.bearing;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
