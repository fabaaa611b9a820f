/*
 * Click handler kept by the finder screen. Each click starts the help activity on top of that
 * activity, which stays open underneath.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.content.Intent;
import android.view.View;

/**
 * Opens the help screen from the finder's help view.
 */
class HelpClickListener implements View.OnClickListener {

    final SatFinderMainActivityComp activity;

    HelpClickListener(SatFinderMainActivityComp activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }
}
