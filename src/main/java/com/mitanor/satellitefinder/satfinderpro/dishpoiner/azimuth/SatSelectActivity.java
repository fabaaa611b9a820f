/*
 * Shows a searchable list of satellites for the observer position passed in the launching intent.
 * The list is fed by a SatelliteListAdapter built from that position. Each change in the search
 * box refilters the adapter, and item clicks go to a SatelliteSelectListener tied to this
 * activity.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.SatelliteListAdapter;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.AzimuthCalculator;

import java.util.Comparator;

public class SatSelectActivity extends AppCompatActivity implements SearchView.OnQueryTextListener{

    ListView satListView;
    SatelliteListAdapter adapter;
    SearchView searchView;

    public SatSelectActivity(){
        super();
        adapter = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_sat_select_comp);
        setTitle(R.string.Select_Satellite);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar();

        Intent intent = getIntent();

        // Missing extras default to 0.0. The adapter takes longitude first and latitude second,
        // the opposite of the order the caller puts them in.
        adapter = new SatelliteListAdapter(this, intent.getDoubleExtra("MESSAGE_LONGITUDE", 0.0), intent.getDoubleExtra("MESSAGE_LATITUDE", 0.0));
        satListView = (ListView) findViewById(R.id.satList);
        satListView.setAdapter(adapter);
        satListView.setOnItemClickListener(new SatelliteSelectListener(this));
    }

    public void onCancleClick(View view){
        // The main screen acts only on RESULT_OK, so cancelling leaves its satellite unchanged.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void onSatSelect(View v){
    }

    final Comparator<AzimuthCalculator> comparator = new SatelliteSortComparator(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager)
                getSystemService(Context.SEARCH_SERVICE);
        // The search box is the action view of the menu's search item and is wired to the
        // searchable set-up of this activity.
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query){
        // Submitting only drops the keyboard focus, since filtering already happens as text
        // changes. Returning true marks the query as handled.
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every edit refilters the list. Returning false leaves the SearchView's default handling
        // in place.
        adapter.setFilter(newText);
        return false;
    }
}
