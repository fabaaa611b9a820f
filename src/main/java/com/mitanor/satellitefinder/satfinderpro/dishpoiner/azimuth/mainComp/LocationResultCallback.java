/*
 * Counterpart of the removal callback: once a location-update request returns a Status, it sets
 * MainComp's requestingUpdates flag to true without inspecting that status.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class LocationResultCallback implements ResultCallback<Status> {

    final MainComp mainComp;

    LocationResultCallback(MainComp mainComp){
        this.mainComp=mainComp;
    }

    @Override
    public void onResult(Status status) {
        mainComp.requestingUpdates = true;
    }
}
