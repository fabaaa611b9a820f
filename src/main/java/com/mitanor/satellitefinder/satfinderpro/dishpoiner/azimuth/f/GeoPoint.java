package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f;

import android.location.Location;

/**
 * Pair of coordinates in degrees. Both constructors take longitude first and latitude second.
 */
public class GeoPoint {
    private Double longitude, latitude;

    // take the longitude and latitude from a location
    public GeoPoint(Location location) {
        this.longitude = location.getLongitude();
        this.latitude = location.getLatitude();
    }

    // Given longitude and latitude
    public GeoPoint(Double longitude, Double latitude) {
        // Null is accepted here, but toString will then throw NullPointerException.
        this.longitude = longitude;
        this.latitude = latitude;
    }

    // return latitude and longitude
    public Double getLatitude() { return this.latitude; }

    public Double getLongitude() { return this.longitude; }

    // Make a copy of the long and lat
    public GeoPoint copy() {
        // Shares the same Double objects, which cannot change, so the copy never follows later
        // edits to this point.
        return new GeoPoint(this.longitude, this.latitude);
    }

    @Override
    public String toString() {
        // Output looks like "Long:19.2,Lat:50.0", with longitude first.
        return "Long:" + this.longitude.toString() + "," + "Lat:" + this.latitude.toString();
    }
}
