/*
 * Tracks a dish-pointing target by combining a device location, a chosen satellite and the phone's
 * compass heading, and reports every change to StateNotifier listeners. Setting the location or
 * the satellite rebuilds an AzimuthCalculator, which supplies the rounded azimuth and elevation.
 * Accelerometer and magnetometer readings are smoothed and turned into an integer heading in
 * degrees. getHeadingOffset then compares that heading with the satellite azimuth. Location fixes
 * arrive through startLocationUpdates and onLocationChanged.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d.PositionMessageException;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d.PositionRequestNotPossibleException;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.AzimuthCalculator;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.GeoPoint;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.SatelliteEntry;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Trackingdata with notification to listeners
 */
public class AzimuthTracker extends StateNotifier implements SensorEventListener, LocationListener {


    private SatelliteEntry satellite;
    private GeoPoint location = new GeoPoint(0.0, 0.0);
    /**
     * Integer compass heading from 0 to 359; it stays null until both sensor kinds have reported,
     * and until then getLastHeading throws.
     */
    private Integer lastHeading = null;

    /**
     * Filtered sensor vectors start as zeros and are only used once the matching has-flag shows
     * that a real reading was folded in.
     */
    private float[] gravity = new float[3];
    private float[] geomagnetic = new float[3];
    private boolean hasGravity=false;
    private boolean hasGeomagnetic=false;
    private float[] rotationMatrix = new float[9];
    private float[] orientation = new float[3];
    /**
     * Holds the value from the most recent onAccuracyChanged call, whichever sensor it came from.
     */
    private int accuracy = 0;

    private AzimuthCalculator pointing;

    Queue<Integer> queue = new LinkedList<Integer>();

    public AzimuthTracker(){
        this(null,null);

    }

    public AzimuthTracker(Location location){
        this(location,null);
    }

    /**
     * The satellite is set before the location, so its first calculator uses the default (0, 0)
     * point and is rebuilt once the location is applied.
     */
    public AzimuthTracker(Location location, SatelliteEntry satellite)
    {

        if(satellite!=null)
            this.setSatellite(satellite);

        if (location == null)
        {
            this.location = new GeoPoint(0.0d, 0.0d);
        }
        else
        {
            onLocationChanged(location);
        }
    }

    /**
     * Replaces the calculator whenever either input changes, so the azimuth and elevation getters
     * always reflect the latest pair.
     */
    private void updatePointing()
    {
        if(satellite!=null && location!=null)
        {
            this.pointing=new AzimuthCalculator(satellite,location);
        }
    }

    /**
     * Rounds to the nearest degree, for example 181.6 gives 182. Without a satellite or a
     * calculator the result is 0.
     */
    public Integer getAzimuth()
    {
        if(this.getSatellite()!=null && pointing!=null)
        {
            return (int) Math.round(pointing.getAzimuth());
        }
        return 0;
    }

    public void setLocation(Location location) {

        this.location= new GeoPoint(location);
        updatePointing();
        notifyListeners(TrackingEvent.Position);
    }

    /**
     * Registers for network and GPS updates, whichever are enabled. It then applies the best last
     * known fix at once, so listeners need not wait for the first callback.
     */
    public void startLocationUpdates(LocationManager locManager) throws PositionRequestNotPossibleException {

        try {
            boolean posbyGps = locManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean posbyNw = locManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!posbyGps && !posbyNw)
            {
                throw new PositionRequestNotPossibleException();
            }
            else
            {

                Location loc=null;


                if (posbyNw)
                {
                    // Asks for updates at least 50 ms and 1 m apart, with this object as the
                    // receiver.
                    locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 50, 1, this);
                    if(locManager!=null)
                        loc=locManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (posbyGps)
                {
                    locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 50, 1, this);
                    // the network fix stays when GPS has none yet
                    Location gpsLoc=locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if(gpsLoc!=null)
                        loc=gpsLoc;

                }

                if(loc!=null)
                    setLocation(loc);
            }
        }catch (SecurityException e)
        {
            // A missing location permission surfaces as the same checked exception used when no
            // provider is enabled.
            throw new PositionRequestNotPossibleException();
        }


    }

    public SatelliteEntry getSatellite() {
        return satellite;
    }

    public void setSatellite(SatelliteEntry satellite) {
        this.satellite = satellite;
        updatePointing();
        notifyListeners(TrackingEvent.Satellite);
    }
    /**
     * Low Pass to filtering compass-noise.
     */
    public float[] lowPass(float[] orientationNew, float[] orientation) {
        if (orientation == null)
            return orientationNew;

        float ALPHA = 0.2f;

        for (int i = 0; i < orientationNew.length; i++) {
            orientation[i] = orientation[i]+ ALPHA * (orientationNew[i] - orientation[i]);
        }

        return orientation;
    }



    public int getAccuracy() {
        return accuracy;
    }

    /**
     * The offset is the heading minus the azimuth, rounded: heading 200 with azimuth 180.4 gives
     * 20. When the heading, satellite or calculator is missing, 0 is returned instead.
     */
    public Integer getHeadingOffset(){

        if(getSatellite()!=null && pointing!=null)
        {
            try {
                if(getLastHeading()!=null)
                    return (int) Math.round(getLastHeading()-pointing.getAzimuth());
            } catch (PositionMessageException e) {

            }
        }
        return 0;

    }

    public Integer getElevation() {
        if(getSatellite()!=null && pointing!=null)
        {
            return (int) Math.round(pointing.getElevation());
        }
        return 0;
    }


    public Integer getLastHeading() throws PositionMessageException {
        if(lastHeading==null)
            throw new PositionMessageException("_lastHeading");

        return lastHeading;
    }

    /**
     * @return the currently used location
     */
    public GeoPoint getLocation() {

        return location.copy();
    }





    /**
     * called if accuracy of a sensor changes
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

        // Listeners get an Accuracy event on every call, even when the value is unchanged.
        this.accuracy=accuracy;
        notifyListeners(TrackingEvent.Accuracy);
    }

    /**
     * called if position changes
     */
    @Override
    public void onLocationChanged(Location location) {

        Log.d("Pos ", location.toString());

        if (location != null) {
            setLocation(location);
        }
        if(getSatellite()!=null)
        {
            // setLocation has already sent a Position event. This second step rebuilds the
            // calculator and adds a PositionRelativToSatellite event, but only when a satellite is
            // set.
            pointing=new AzimuthCalculator(getSatellite(),getLocation());
            notifyListeners(TrackingEvent.PositionRelativToSatellite);
        }

    }



    @Override
    public void onProviderDisabled(String provider) {

    }



    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }



    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        try {

        // Values are cloned before filtering so the event's own array is never changed.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            this.gravity = this.lowPass(event.values.clone(), gravity);
            hasGravity=true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.geomagnetic = this.lowPass(event.values.clone(), geomagnetic);
            hasGeomagnetic=true;
        }

        if(hasGravity && hasGeomagnetic) {

            // The inclination matrix is not needed, so null is passed. If the rotation cannot be
            // computed, the matrix keeps its previous contents.
            SensorManager.getRotationMatrix(rotationMatrix,
                    null, gravity, geomagnetic);

            // orientation[0] is the azimuth in radians from -π to π. It is converted to degrees,
            // shifted into 0 to 360 and truncated, so -90.4° becomes 269.
            SensorManager.getOrientation(rotationMatrix, orientation);

            // We got the orientation based on acceleration and
            // magnetic field

            Integer heading = (int) ((float) (Math.toDegrees(orientation[0]) + 360) % 360);

            if(lastHeading==null)
                lastHeading=heading;
            else {
                // A heading equal to the previous integer degree returns without notifying, so
                // MageticPosition fires only when the whole-degree heading changes. Any exception
                // thrown in this handler is discarded.
                if (heading.intValue() == lastHeading.intValue())
                    return;
                else lastHeading = heading;
            }

            // notify the listeners
            notifyListeners(TrackingEvent.MageticPosition);


        }
         }catch (Exception e)
         {

         }

        }

}
