package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d;

/**
 * Checked exception whose only payload is the message the caller passes in.
 */
public class PositionMessageException extends Exception {
    // custom exception carrying a message
    public PositionMessageException(String message) {
        super(message);
    }
}
