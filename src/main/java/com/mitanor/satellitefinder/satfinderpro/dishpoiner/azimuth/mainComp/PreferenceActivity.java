/*
 * The activity shows no layout of its own; it hosts an AppCompatDialog whose switches edit the
 * shared preferences that MainComp reads. Switch listeners handle the GPS mode, horizon and orbit
 * toggles as they change. The manual coordinates are read back only in onDismiss, so both the OK
 * button and any other way of closing the dialog save them and then finish the activity.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

/**
 * AR preferences, shown in a dialog: automatic GPS or a manual location, and the horizon and orbit
 * overlays. Closing the dialog saves the manual location and closes the screen.
 */
public class PreferenceActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {

    SharedPreferences preferences;
    Dialog dialog;
    TextView gpsModeText;
    View manualLocationView;
    EditText latitudeText, longitudeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(MainComp.PREFS_NAME, MODE_PRIVATE);
        dialog = new AppCompatDialog(this);
        dialog.setContentView(R.layout.dialog_preferences);
        // The window size is set after setContentView: full width, and as tall as its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(R.string.preferences);
        gpsModeText = (TextView) dialog.findViewById(R.id.gpsMode);
        manualLocationView = dialog.findViewById(R.id.manualLocation);
        latitudeText = (EditText) dialog.findViewById(R.id.manualLatitude);
        longitudeText = (EditText) dialog.findViewById(R.id.manualLongitude);
        // The fields start from the saved coordinates, or 0.0 when none were saved.
        latitudeText.setText(String.valueOf(preferences.getFloat("manual_latitude", 0)));
        longitudeText.setText(String.valueOf(preferences.getFloat("manual_longitude", 0)));

        boolean autoGps = preferences.getBoolean("autogps", true);
        gpsModeText.setText(autoGps ? "Automatic" : "Manual");
        // The manual fields are hidden while automatic GPS is on, to match the switch state below.
        manualLocationView.setVisibility(autoGps ? View.GONE : View.VISIBLE);
        CompoundButton gpsSwitch = (CompoundButton) dialog.findViewById(R.id.gpsSwitch);
        // The switch state is set before its listener is attached, so restoring the saved value
        // does not fire the listener.
        gpsSwitch.setChecked(autoGps);
        gpsSwitch.setOnCheckedChangeListener(new AutoGpsCheckListener(this));

        CompoundButton horizonSwitch = (CompoundButton) dialog.findViewById(R.id.horizonSwitch);
        horizonSwitch.setChecked(preferences.getBoolean("horizon_check", true));
        horizonSwitch.setOnCheckedChangeListener(new HorizonCheckListener(this));
        CompoundButton orbitSwitch = (CompoundButton) dialog.findViewById(R.id.orbitSwitch);
        orbitSwitch.setChecked(preferences.getBoolean("orbit_check", true));
        orbitSwitch.setOnCheckedChangeListener(new OrbitCheckListener(this));

        dialog.findViewById(R.id.dialogOk).setOnClickListener(new DismissClickListener(this));
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        try {
            // If the second parse fails after the first putFloat, commit is never reached, so
            // neither value is saved. For example, "48.2" and "abc" leave both saved coordinates
            // unchanged.
            preferences.edit()
                    .putFloat("manual_latitude", Float.parseFloat(latitudeText.getText().toString()))
                    .putFloat("manual_longitude", Float.parseFloat(longitudeText.getText().toString()))
                    .commit();
        } catch (NumberFormatException e) {
            // not a number: the saved location stays
        }
        // Finishing closes the host activity, so the user returns to the previous screen once the
        // dialog is gone.
        finish();
    }
}
