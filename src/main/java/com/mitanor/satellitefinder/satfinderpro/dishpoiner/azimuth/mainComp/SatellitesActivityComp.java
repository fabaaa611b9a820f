package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

import java.util.Arrays;

/**
 * Check list of the satellites that the AR view marks; a tap toggles and saves a satellite's check.
 */
public class SatellitesActivityComp extends AppCompatActivity {

    SatelliteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satellites_comp);
        // The list is a fixed-size view of SATELLITES, so row positions follow the array order.
        adapter = new SatelliteAdapter(this, Arrays.asList(SatelliteEntry.SATELLITES));
        ListView listView = (ListView) findViewById(R.id.satelliteList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CheckClickListener());
    }

    class CheckClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Saved under the same "check<index>" key that the adapter and the AR view read.
            String key = "check" + adapter.getItem(position).getIndex();
            SharedPreferences prefs = getSharedPreferences(SatelliteAdapter.prefsName, 0);
            // A missing key reads as unchecked, so the first tap checks the satellite.
            prefs.edit().putBoolean(key, !prefs.getBoolean(key, false)).commit();
            // Redraws the rows so the new check state shows.
            adapter.notifyDataSetChanged();
        }
    }
}
