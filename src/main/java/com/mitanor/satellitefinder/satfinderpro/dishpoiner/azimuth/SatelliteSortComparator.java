/*
 * Orders AzimuthCalculator items by String.compareTo on each satellite's toString. Uppercase
 * letters therefore sort before lowercase ones, and two equal names compare as equal.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.AzimuthCalculator;

import java.util.Comparator;

/**
 * Compare by satellite name, the order the selection list shows.
 */
class SatelliteSortComparator implements Comparator<AzimuthCalculator> {

    final SatSelectActivity activity;

    SatelliteSortComparator(SatSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(AzimuthCalculator x, AzimuthCalculator y) {
        return x.getSatellite().toString().compareTo(y.getSatellite().toString());
    }
}
