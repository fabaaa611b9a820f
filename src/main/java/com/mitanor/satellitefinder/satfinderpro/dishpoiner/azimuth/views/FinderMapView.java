/*
 * Map view that follows the tracker's position. setMap stores the map and switches it to satellite
 * imagery; after that, updatePosition recenters the camera on each position event. Once a heading
 * is known, most devices animate to the point at zoom 18 with the map bearing set to the heading,
 * so the map turns with the device. Devices that DeviceCompat reports as old instead jump to the
 * point at the same zoom without turning. Position exceptions from the tracker are logged and that
 * update is skipped.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d.PositionException;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d.PositionMessageException;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.e.DeviceCompat;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.GeoPoint;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.AzimuthTracker;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateNotifier;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateNotifier.TrackingEvent;

public class FinderMapView extends MapView {

    public FinderMapView(Context context) {
        super(context);
    }

    public FinderMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinderMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Changed only by setCurrentPosition, so the animated path leaves it at its last value. It is
     * null until first set.
     */
    LatLng currentPosition;

    GoogleMap map;

    /**
     * Becomes true once setMap has run.
     */
    boolean initialized = false;

    /**
     * Must be called before any update, because updateCamera and the animated path use map without
     * a null check. Rotate and tilt gestures are turned off, so the only rotation comes from the
     * heading the code applies.
     */
    public void setMap(GoogleMap map) {
        this.map = map;
        this.initialized = true;
        this.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        this.map.getUiSettings().setRotateGesturesEnabled(false);
        this.map.getUiSettings().setTiltGesturesEnabled(false);

    }

    /**
     * Handles Position events from an AzimuthTracker and MageticPosition events the same way; all
     * other events are ignored. Nothing moves until the tracker has a heading, because the bearing
     * comes from it.
     */
    void updatePosition(StateNotifier sender, TrackingEvent event) {
        if( event == TrackingEvent.Position && sender instanceof AzimuthTracker) {
            AzimuthTracker model = (AzimuthTracker)sender;
            GeoPoint azPos = model.getLocation();
            LatLng mapPos = new LatLng(azPos.getLatitude(), azPos.getLongitude());
            try{
                if(model.getLastHeading() == null)
                    return;

                if (DeviceCompat.isOldAndroid()) {
                    setCurrentPosition(mapPos);
                } else {
                    CameraPosition current = map.getCameraPosition();
                    // The arguments are target, zoom 18, tilt 0 and bearing. A heading of 270.5
                    // gives a bearing of 270.5, which puts that direction at the top of the
                    // screen.
                    CameraPosition newPosition = new CameraPosition(mapPos, 18, 0, model.getLastHeading().floatValue());
                    CameraPosition.Builder builder = CameraPosition.builder(current);
                    builder.bearing(model.getLastHeading().intValue());
                    builder.build();
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
                }
            }
            catch(PositionException pex)
            {
                Log.d("onModelChanged", "NotInitializesException");
            }
            catch(PositionMessageException ex)
            {
                Log.d("UnInitializedProperty", ex.getMessage());
            }
        } else if( event == TrackingEvent.MageticPosition) {
            AzimuthTracker model = (AzimuthTracker)sender;
            GeoPoint azPos = model.getLocation();
            LatLng mapPos = new LatLng(azPos.getLatitude(), azPos.getLongitude());
            try{
                if(model.getLastHeading() == null)
                    return;

                if (DeviceCompat.isOldAndroid()) {
                    setCurrentPosition(mapPos);
                } else {
                    CameraPosition current = map.getCameraPosition();
                    CameraPosition newPosition = new CameraPosition(mapPos, 18, 0, model.getLastHeading().floatValue());
                    CameraPosition.Builder builder = CameraPosition.builder(current);
                    builder.bearing(model.getLastHeading().intValue());
                    builder.build();
                    map.animateCamera(CameraUpdateFactory.newCameraPosition(newPosition));
                }
            }
            catch(PositionException pex)
            {
                Log.d("onModelChanged", "NotInitializesException");
            }
            catch(PositionMessageException ex)
            {
                Log.d("UnInitializedProperty", ex.getMessage());
            }

        }
    }

    /**
     * Jumps without animation, so currentPosition must already be set.
     */
    void updateCamera() {
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentPosition(), 18));
    }

    public LatLng getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Stores the point before moving so the camera centers on it.
     */
    void setCurrentPosition(LatLng position) throws PositionException {
        currentPosition = position;
        updateCamera();
    }
}
