/*
 * Persists the orbit checkbox: every change stores the new checked state under the "orbit_check"
 * boolean preference, committed synchronously before the handler returns.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.widget.CompoundButton;

class OrbitCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PreferenceActivity preferenceActivity;

    OrbitCheckListener(PreferenceActivity preferenceActivity){
        this.preferenceActivity=preferenceActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            preferenceActivity.preferences.edit().putBoolean("orbit_check", true).commit();
        else
            preferenceActivity.preferences.edit().putBoolean("orbit_check", false).commit();
    }
}
