/*
 * Item click handler for SatSelectActivity's list, whose items are AzimuthCalculator objects. The
 * tapped item's satellite goes back in the result intent, and the selection screen closes at once,
 * so one tap ends the selection.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.AzimuthCalculator;

/**
 * Returns the tapped satellite to the caller as MESSAGE_SELECTED_SATELLITE with RESULT_OK.
 */
class SatelliteSelectListener implements AdapterView.OnItemClickListener {

    final SatSelectActivity activity;

    SatelliteSelectListener(SatSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast holds only while the list's adapter supplies AzimuthCalculator items.
        AzimuthCalculator pointing = (AzimuthCalculator) parent.getItemAtPosition(position);
        Intent data = new Intent();
        data.putExtra("MESSAGE_SELECTED_SATELLITE", pointing.getSatellite());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
