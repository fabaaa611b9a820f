/*
 * Empty interface with no methods; AzimuthCalculator implements it, adding no behaviour.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f;

public interface Marker {
}
