package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g;

import java.util.ArrayList;

/**
 * Classes that extend this class can have listeners, to which
 * events will be sent.
 */
public abstract class StateNotifier {
    /**
     * Duplicates are refused by addListener, so each listener gets an event once.
     */
    private final ArrayList<StateListener> listeners;
    /**
     * Create stateNotifier
     */
    public StateNotifier()
    {
        listeners = new ArrayList<StateListener>();
    }

    /**
     * add listener to this event-component
     */
    public void addListener(StateListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * notify listeners that this object has changed somehow
     * @param event the cause to be sent away
     */
    public void notifyListeners(TrackingEvent event)
    {
        // A local snapshot, so calls from different threads each loop over their own copy.
        StateListener[] listenerSnapshot;
        synchronized (this) {
            // Listeners are called on a copy, so they may add listeners during a callback without
            // breaking the loop.
            listenerSnapshot = listeners.toArray(new StateListener[listeners.size()]);
        }
        // Listeners are called newest first.
        for (int cnt = listenerSnapshot.length -1; cnt >=0; cnt--) {
            listenerSnapshot[cnt].onStateChanged(this, event);
        }
    }

    /**
     * events to be sent out to listeners
     */
    public enum TrackingEvent {
        DontKnow,
        Position,
        Satellite,
        PositionRelativToSatellite,
        MageticPosition,
        Accuracy
    }
}
