/*
 * Binds Satellite objects to list rows, showing each one's name and position in two text views. It
 * keeps its own reference to the list it is given and takes the count and the items from that
 * list.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

import java.util.ArrayList;
import java.util.List;

public class SatChannelAdapter extends ArrayAdapter<Satellite> {

    private List<Satellite> items =new ArrayList<>();
    private TextView nameView;
    private TextView positionView;
    public SatChannelAdapter(Context context, int resource,
                             List<Satellite> objects) {
        super(context, resource, objects);
        // From here on the adapter and its caller share one list object, so size and items are
        // always read from the caller's current list.
        items = objects;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Satellite getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View row, ViewGroup viewGroup) {
        // A null row means there is no recycled view to use; otherwise the passed row is reused
        // and only its two texts are reset.
        if (row == null) {
            Log.d("SatArrayAdapter", "Starting XML Row Inflation ... ");
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.channelslist_items_comp, viewGroup, false);
            Log.d("SatArrayAdapter", "Successfully completed XML Row Inflation!");

        }

        // Get item
        Satellite satellite = getItem(position);
        // The views are looked up on every call, so these fields hold only the most recently bound
        // row's views.
        nameView = (TextView) row.findViewById(R.id.sat_name);
        positionView = (TextView) row.findViewById(R.id.sat_pos);
        nameView.setText(satellite.name);
        positionView.setText(satellite.position);

        return row;
    }
}
