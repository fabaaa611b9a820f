/*
 * Handles the result of a location settings check made by LiveTrafficActivityNew. It sets that
 * activity's flag and calls its startLocationUpdates, so it must be given the activity that made
 * the request.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Starts location updates when the location settings suffice; otherwise asks the user to change
 * them under request code 2, whose result onActivityResult handles.
 */
class LocationSettingsCallback implements ResultCallback<LocationSettingsResult> {

    final LiveTrafficActivityNew activity;

    LocationSettingsCallback(LiveTrafficActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        if (status.getStatusCode() == LocationSettingsStatusCodes.SUCCESS) {
            // The flag is raised before startLocationUpdates runs, so it already reads true inside
            // that call.
            activity.requestingLocationUpdates = true;
            activity.startLocationUpdates();
        } else if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                status.startResolutionForResult(activity, 2);
            } catch (IntentSender.SendIntentException e) {
                // If the settings dialog cannot be launched, the error is only logged and updates
                // stay off.
                e.printStackTrace();
            }
        }
    }
}
