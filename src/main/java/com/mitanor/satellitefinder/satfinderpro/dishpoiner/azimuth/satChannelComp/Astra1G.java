/*
 * Shows one satellite's channel list on a landscape screen with a banner ad. onCreate parses the
 * raw XML chosen by getListResId with SatelliteParser, wraps the satellites in a
 * SatChannelAdapter, binds them to the list view and titles the screen with getListTitle. The
 * action-bar home button is routed to onBackPressed, so it acts like the back key.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

public class Astra1G extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.listview_comp);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        setTitle(getListTitle());


        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        SatelliteParser parser = new SatelliteParser();
        // Parsing runs on the main thread inside onCreate; a parse error leaves the list empty,
        // since SatelliteParser prints the exception and swallows it.
        parser.loadSatellites(getResources().openRawResource(getListResId()));
        SatChannelAdapter adapter =
                new SatChannelAdapter(getApplicationContext(), R.layout.channelslist_items_comp, parser.getSatellites());
        ListView listView = (ListView) findViewById(R.id.SatteliteLS);
        listView.setAdapter(adapter);
    }
    /**
     * Subclasses override these two to show another satellite's list on the same screen.
     */
    protected String getListTitle() {
        return "Astra 1G channels Frequencies";
    }

    /**
     * The raw XML must hold satnew elements with name and position attributes, as those are the
     * only things SatelliteParser reads.
     */
    protected int getListResId() {
        return R.raw.astra1gnew;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
