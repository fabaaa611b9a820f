/*
 * Checked exception with no fields or message, only the implicit default constructor.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d;

public class PositionException extends Exception {
}
