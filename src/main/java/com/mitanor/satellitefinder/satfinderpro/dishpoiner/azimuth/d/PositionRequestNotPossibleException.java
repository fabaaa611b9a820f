package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d;

/**
 * Checked exception whose message is always the fixed text "PositionRequestNotPossible".
 */
public class PositionRequestNotPossibleException extends Exception {
    // custom exception if a request is not possible
    public PositionRequestNotPossibleException() {
        super("PositionRequestNotPossible");
    }
}
