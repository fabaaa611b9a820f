/*
 * Builds the satellite picker from the satnew raw XML with the same parser and adapter the channel
 * screens use, and sends each click, by list position, to one activity per satellite.
 * SatelliteParser keeps elements in document order, so the position-to-activity table in
 * ChannelClickListener depends on the order of the entries in that file. Leaving through back or
 * the up arrow sets MainComp.splashDelayMs to 0 and finishes the activity.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp.MainComp;

/**
 * Activity that lists the satellites; selecting one opens the activity
 * with that satellite's channel frequencies.
 */
public class SatchannelMain extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listview_comp);
        setTitle(getString(R.string.app_name));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        SatelliteParser parser = new SatelliteParser();
        parser.loadSatellites(getResources().openRawResource(R.raw.satnew));
        SatChannelAdapter adapter =
                new SatChannelAdapter(getApplicationContext(), R.layout.channelslist_items_comp, parser.getSatellites());
        ListView listView = (ListView) findViewById(R.id.SatteliteLS);
        listView.setOnItemClickListener(new ChannelClickListener());
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it takes the same path, including the
            // splashDelayMs reset.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Positions 0 to 4 each start one activity. A click on any later row matches no branch and
     * does nothing.
     */
    class ChannelClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            if(position == 0){
                startActivity(new Intent(SatchannelMain.this,Astra1G.class));
            }
            if(position == 1){
                startActivity(new Intent(SatchannelMain.this,SecondChannelListActivity.class));
            }
            if(position == 2){
                startActivity(new Intent(SatchannelMain.this,Hotbird.class));
            }
            if(position == 3){
                startActivity(new Intent(SatchannelMain.this,AtlanticBird2Activity.class));
            }
            if(position == 4){
                startActivity(new Intent(SatchannelMain.this,FifthChannelListActivity.class));
            }

        }
    }
    @Override
    public void onBackPressed() {
        // The static field on MainComp is changed before this activity finishes, so any code that
        // reads it afterwards sees 0.
        MainComp.splashDelayMs = 0;
        finish();
        super.onBackPressed();
    }

}
