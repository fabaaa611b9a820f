/*
 * Hosts the dish-pointing compass. setup takes an AzimuthTracker and a map, finds the map, scale
 * and azimuth child views by id, and registers itself with the tracker. Each tracker event then
 * goes to the map view and the azimuth needle view. The scale view supplies the radii that other
 * views read to size their drawing.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.BaseCompassView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d.PositionException;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.AzimuthTracker;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateListener;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateNotifier;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateNotifier.TrackingEvent;

public class CompassView extends BaseCompassView implements StateListener
{
    public CompassView(Context context) {
        super(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set by setup. onStateChanged passes this tracker to both children in place of the event's
     * sender.
     */
    AzimuthTracker  model;
    FinderMapView mapView;
    ScaleView scaleView;
    SatAzimuthView azimuthView = null;

    public void reset() {
    }

    /**
     * The layout must be inflated first, because the three children are found by id. setup must
     * also run before events arrive, because onStateChanged uses mapView and azimuthView without
     * null checks.
     */
    public void setup(GoogleMap map, AzimuthTracker model) throws PositionException {
        this.model = model;
        this.model.addListener(this);

        mapView = (FinderMapView) findViewById(R.id.satFinderMapView);
        scaleView = (ScaleView) findViewById(R.id.scaleView);
        azimuthView = (SatAzimuthView) findViewById(R.id.azimuthView);

        mapView.setMap(map);
    }

    @Override
    public void onStateChanged(StateNotifier sender, TrackingEvent event) {
        mapView.updatePosition(model, event);
        azimuthView.onStateChanged(model,  event);
    }

    /**
     * Returns 0 when no scale view was found, so callers always get a number.
     */
    public Float getInnerRadius(){
        if(scaleView != null)
            return scaleView.getInnerRadius();

        return 0.0f;
    }

    /**
     * SatAzimuthView reads this to place the far end of its needle. It is 0 until setup has found
     * the scale view.
     */
    public Float getRadius(){
        if(scaleView != null)
            return scaleView.getRadius();

        return 0.0f;
    }

    public void setCurrentPosition(LatLng position) throws PositionException {
        mapView.setCurrentPosition(position);
    }
}
