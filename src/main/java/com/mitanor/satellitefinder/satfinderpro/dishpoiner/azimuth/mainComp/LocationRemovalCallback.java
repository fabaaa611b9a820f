/*
 * Result handler for a location-update removal request: when the Status arrives it clears
 * MainComp's requestingUpdates flag, marking that updates are no longer requested.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class LocationRemovalCallback implements ResultCallback<Status> {

    final MainComp mainComp;

    LocationRemovalCallback(MainComp mainComp){
        this.mainComp=mainComp;
    }

    @Override
    public void onResult(Status status) {
        mainComp.requestingUpdates = false;
    }
}
