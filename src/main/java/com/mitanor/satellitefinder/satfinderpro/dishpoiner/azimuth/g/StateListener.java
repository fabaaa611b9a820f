package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g;

/**
 * Listener, who hears events from classes extending
 * {@link StateNotifier}
 *
 */
public interface StateListener {
    /**
     * @param talker the event-originator
     * @param event the thrown event
     */
    void onStateChanged(StateNotifier talker, StateNotifier.TrackingEvent event);
}
