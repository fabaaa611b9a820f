/*
 * Static holder for the placement ID that AdManager passes to Facebook interstitials.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils;

public class ConfigHolder {

    private static String placementId;

    public static String getPlacementId() {
        return placementId;
    }
}
