/*
 * Shows the same kind of landscape list screen as Astra1G, but with its title and raw resource
 * written into onCreate instead of coming from overridable methods. It parses the atlanticbirdnew
 * XML with SatelliteParser, binds the satellites to a SatChannelAdapter and loads a banner ad.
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

public class AtlanticBird2Activity extends AppCompatActivity {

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
        setTitle("Atlantic Bird 2 channels Frequencies");


        // listview_comp must contain a view with id adView, or the lookup returns null and loadAd
        // throws.
        AdView adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        SatelliteParser parser = new SatelliteParser();
        // The stream is parsed synchronously; an XML or I/O error is only printed by the parser
        // and leaves an empty list.
        parser.loadSatellites(getResources().openRawResource(R.raw.atlanticbirdnew));
        SatChannelAdapter adapter =
                new SatChannelAdapter(getApplicationContext(), R.layout.channelslist_items_comp, parser.getSatellites());
        ListView listView = (ListView) findViewById(R.id.SatteliteLS);
        listView.setAdapter(adapter);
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
