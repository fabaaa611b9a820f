/*
 * Mirrors the automatic-GPS switch into the settings screen. Checking it hides the manual location
 * inputs and labels the mode "Automatic"; unchecking shows them and labels it "Manual". Either way
 * the choice is stored under the "autogps" boolean preference.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.view.View;
import android.widget.CompoundButton;

class AutoGpsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final PreferenceActivity preferenceActivity;
    AutoGpsCheckListener(PreferenceActivity preferenceActivity){
        this.preferenceActivity=preferenceActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            preferenceActivity.manualLocationView.setVisibility(View.GONE);
            preferenceActivity.gpsModeText.setText("Automatic");
            // commit() writes the preference synchronously, so the value is saved before the
            // handler returns.
            preferenceActivity.preferences.edit().putBoolean("autogps", true).commit();
        }
        else{
            preferenceActivity.manualLocationView.setVisibility(View.VISIBLE);
            preferenceActivity.gpsModeText.setText("Manual");
            preferenceActivity.preferences.edit().putBoolean("autogps", false).commit();
        }

    }
}
