/*
 * Builds one pointing calculation per satellite for a fixed position and keeps those with positive
 * integer elevation, sorted by name. A BaseAdapter exposes them to a list. setFilter narrows the
 * shown rows to a name prefix, while the full sorted list is kept so that clearing the filter
 * restores every row.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.AzimuthCalculator;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.GeoPoint;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.SatelliteEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Adapter to show the satellites above the horizon in a list.
 */

public class SatelliteListAdapter extends BaseAdapter {


    public SatelliteListAdapter(Context context, Double longitude, Double latitude){
        super();

        Log.e("TAG", "SatelliteSelectionAdapter: " );

        _context=context;
        filtered = new ArrayList<AzimuthCalculator>();
        all = new ArrayList<AzimuthCalculator>();

        // Entries in SatelliteEntry.satellites that are not SatelliteEntry instances are skipped.
        for(Item item: SatelliteEntry.satellites){
            if(item instanceof SatelliteEntry)
            {
                SatelliteEntry current = (SatelliteEntry)item;

                AzimuthCalculator pointing=new AzimuthCalculator(current,new GeoPoint(longitude,latitude));
                // Only entries whose elevation, as an int, is above zero are kept, so satellites
                // at or below the horizon never appear.
                if(pointing.getElevation().intValue()>0)
                    filtered.add(pointing);

            }
        }
        // Sorting before the copy gives both lists name order; setFilter relies on this, because
        // it rebuilds filtered by walking all in sequence.
        Collections.sort(filtered, comparator);

            this.all.addAll(filtered);
        Log.e("nameofsat", "SatelliteSelectionAdapter: "+ filtered.size() );
        Log.e("nameofsat", "SatelliteSelectionAdapter: "+ all.size() );

        _inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Field initializers run before the constructor body, so the comparator already exists when
     * the constructor sorts.
     */
    final Comparator<AzimuthCalculator> comparator=new NameComparator(this);

    String filter ="";
    /**
     * Shows only satellites whose name starts with the given text.
     */
    public void setFilter(String filter)
    {
        // The filter must not be null. An empty string shows every kept satellite; otherwise a
        // case-insensitive prefix match is used, so "as" matches "Astra".
        this.filter=filter;

        Log.e("nameofsat", "setSat: _dataSource == " + filtered.size());
        Log.e("nameofsat", "setSat: satall == " + all.size());

        // filtered is rebuilt from all rather than narrowed further, so typing a shorter prefix
        // brings rows back.
        filtered.clear();
        Log.e("nameofsat", "setSat: " + all.size() );
        for(AzimuthCalculator g: all) {
            if (!filter.contentEquals("")) {
                if (!g.getSatellite().toString().toLowerCase().startsWith(filter.toLowerCase()))
                    continue;
                Log.e("nameofsat", "setSat: " + g.getSatellite().toString());
            }

            filtered.add(g);

        }

        Log.e("nameofsat", "setSat: " + filtered.size());
        notifyDataSetChanged();
    }


    private Context _context;
    private LayoutInflater _inflater;
    private ArrayList<AzimuthCalculator> filtered;
    private ArrayList<AzimuthCalculator> all;

    @Override
    public int getCount() {
        return filtered.size();
    }

    @Override
    public Object getItem(int index) {
        return filtered.get(index);
    }

    @Override
    public long getItemId(int index) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView (int index, View convertView,  ViewGroup parent ){

        // Each call inflates a new row view.
        View v = _inflater.inflate(R.layout.layout_sat_select_comp, parent, false);
        if(v==null)
            return null;

        TextView azimut =(TextView)v.findViewById(R.id.txtAzimut);
        TextView elevation =(TextView)v.findViewById(R.id.txtElevation);
        TextView position=(TextView)v.findViewById(R.id.txtangle);
        AzimuthCalculator satcalc = (AzimuthCalculator)this.getItem(index);
        TextView title =(TextView)v.findViewById(R.id.txtSatName);

        title.setText(satcalc.getSatellite().toString());
        elevation.setText(satcalc.getElevation().toString()+ "°");
        azimut.setText(satcalc.getAzimuth().toString()+ "°");

        Double lon = satcalc.getSatellite().getLongitude();
        String s = String.valueOf(Math.abs(lon));

        // A positive longitude uses R.string.ost; zero or negative uses R.string.west. The
        // absolute value is printed, so -30.0 shows as "(<west text> 30.0°)".
        position.setText(
                (lon>0?"("+ _context.getResources().getString(R.string.ost):"(" + _context.getResources().getString(R.string.west))
                        + " " + s + "°)");
        return v;

    }




}
