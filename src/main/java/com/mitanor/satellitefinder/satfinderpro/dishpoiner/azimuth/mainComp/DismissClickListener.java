/*
 * View click handler that closes whatever dialog the PreferenceActivity's dialog field holds at
 * click time, not at construction.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final PreferenceActivity preferenceActivity;

    DismissClickListener(PreferenceActivity preferenceActivity){
        this.preferenceActivity=preferenceActivity;
    }

    @Override
    public void onClick(View v) {
        preferenceActivity.dialog.dismiss();
    }
}
