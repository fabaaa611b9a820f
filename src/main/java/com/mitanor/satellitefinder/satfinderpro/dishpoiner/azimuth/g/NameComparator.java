/*
 * Orders pointing results by their satellite's toString text using String.compareTo, so the order
 * is case-sensitive and uppercase letters sort before lowercase ones.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.AzimuthCalculator;

import java.util.Comparator;

/**
 * Compare by satellite name
 */
class NameComparator implements Comparator<AzimuthCalculator> {
    final SatelliteListAdapter adapter;
    NameComparator(SatelliteListAdapter self)
    {
        this.adapter=self;
    }
    @Override
    public int compare(AzimuthCalculator x,AzimuthCalculator y)
    {
        return x.getSatellite().toString().compareTo(y.getSatellite().toString());
    }
}
