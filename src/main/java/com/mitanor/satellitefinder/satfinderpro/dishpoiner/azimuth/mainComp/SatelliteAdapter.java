/*
 * Feeds SatelliteEntry rows into a list using the satlist_items layout. Each row shows the name,
 * the longitude as a positive number with °E or °W, and a checkbox. The checkbox state comes from
 * the "pref" preferences file, not from the entry itself.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

import java.util.List;

public class SatelliteAdapter extends ArrayAdapter<SatelliteEntry> {
	private LayoutInflater inflater;
	public static String prefsName = "pref";
	public static SharedPreferences prefs;
	public static ViewHolder holder;

	public SatelliteAdapter(Context context, List<SatelliteEntry> objects) {
		super(context, R.layout.satlist_items, objects);
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SatelliteEntry entry = getItem(position);
		TextView nameView;
		TextView longitudeView;
		CheckBox checkBox01;

		// A fresh row inflates the layout and caches its three views in a ViewHolder tag; a
		// recycled row reuses them, and only that branch updates the static holder field.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.satlist_items, null);
			longitudeView = (TextView)convertView.findViewById(R.id.satfrequency);
			nameView = (TextView)convertView.findViewById(R.id.satname);
			checkBox01 = (CheckBox)convertView.findViewById(R.id.CheckBox01);
			// The checkbox ignores taps, so its state changes only through the preference read
			// below.
			checkBox01.setClickable(false);
			convertView.setTag(new ViewHolder(nameView, longitudeView, checkBox01));
		} else {
			holder = (ViewHolder)convertView.getTag();
			checkBox01 = holder.getCheckBox();
			nameView = holder.getNameView();
			longitudeView = holder.getLongitudeView();
		}
		// Mode 0 is MODE_PRIVATE; the key is "check" plus the entry index, so index 5 reads
		// "check5", giving false when absent.
		prefs = getContext().getSharedPreferences(prefsName, 0);
		checkBox01.setChecked(prefs.getBoolean("check" + entry.getIndex(), false));
		nameView.setText(entry.getName());
		// Example: -72.5 is shown as "72.5°W", 19.2 as "19.2°E", and 0.0 as "0.0°E".
		if (entry.getLongitude() < 0.0f) {
			longitudeView.setText(entry.getLongitude() * -1.0f + "°W");
		} else {
			longitudeView.setText(entry.getLongitude() + "°E");
		}

		return convertView;
	}

	public static class ViewHolder {
		private CheckBox checkBox;
		private TextView nameView;
		private TextView longitudeView;

		public ViewHolder(TextView nameView, TextView longitudeView, CheckBox checkBox) {
			this.checkBox = checkBox;
			this.nameView = nameView;
			this.longitudeView = longitudeView;
		}

		public CheckBox getCheckBox() {
			return this.checkBox;
		}

		public TextView getLongitudeView() {
			return this.longitudeView;
		}

		public TextView getNameView() {
			return this.nameView;
		}
	}
}
