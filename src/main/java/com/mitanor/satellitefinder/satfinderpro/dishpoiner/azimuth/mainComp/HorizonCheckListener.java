/*
 * Persists the horizon checkbox: each change writes the new checked state to the "horizon_check"
 * boolean preference with a synchronous commit, so the stored value follows the box's latest
 * state.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.widget.CompoundButton;

class HorizonCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PreferenceActivity preferenceActivity;

    HorizonCheckListener(PreferenceActivity preferenceActivity){
        this.preferenceActivity=preferenceActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            preferenceActivity.preferences.edit().putBoolean("horizon_check", true).commit();
        else
            preferenceActivity.preferences.edit().putBoolean("horizon_check", false).commit();
    }
}
