package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.m;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.AzimuthTracker;

/**
 * Collects the location and sensor services that subclasses read, and builds an AzimuthTracker
 * from the last known GPS fix.
 */
public class BaseActivityOld extends m {

    protected SensorManager sensorManager = null;

    protected Sensor magnetometer = null;
    protected Sensor accelerometer = null;

    protected AzimuthTracker locationInfo;
    protected LocationManager locationManager = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // This stays null when there is no cached fix or location permission is missing, so
        // AzimuthTracker must accept a null location.
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {}

        android.support.v7.app.a_2 ab = p();
        if(ab != null) ab.i();

        locationInfo = new AzimuthTracker(location);
    }

}
