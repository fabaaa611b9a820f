/*
 * Places marker views on a camera-style overlay from the device's heading and tilt, and points a
 * cursor toward a saved target. Each sensor event updates a smoothed azimuth from the rotation
 * vector and an elevation from filtered gravity. It then recomputes a window 29 degrees wide and
 * 19 degrees high centred on that direction, and maps marker angles to pixels through the static
 * angleToPixelX and angleToPixelY. Those mappings read static window and scale fields that the
 * constructor and onSensorChanged fill, so the constructor must run before they give screen
 * pixels. Each event also updates the cursor rotation and footer text in MainComp, then requests a
 * redraw.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp.MainComp;

import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

@SuppressLint({"InlinedApi","DrawAllocation"})
public  class ArOverlayView extends View implements LocationListener,
        SensorEventListener {

    public SensorManager sensorManager;

    public static float pitch;
    public static float azimuth = 22.4f;
    String elevationText;
    double targetAngle;
    public static String azimuthText;

    private MainComp mainComp;



    float ALPHA = 0.8f;
    public double elevation;
    private NumberFormat numberFormat;


    // Shared between sensor callbacks and drawing; Vector's methods are synchronized, and
    // iteration here uses Enumeration over the live vector.
    volatile Vector<MarkerView> markers = new Vector<MarkerView>();

    private float lastAzimuth = 0;
    private float spare = 0;

    public boolean signalFlag = false; 
    WindowManager windowManager;
    int screenWidth;
    int screenHeight;
    // Static so the static pixel mappings can read them; the window edges are in degrees and the
    // scales are the screen size in pixels.
    public static float windowLeft, windowRight, windowTop, windowBottom,
            heightScale, widthScale;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    // Holds the low-passed gravity vector between events, so it starts at zero and converges over
    // the first gravity readings.
    float[] gravity = new float[3];
    public float filterAlpha = 0.05f;

    private boolean autoTrack = false;

    float filteredAzimuth = 0;
    public float filteredRoll = 0;
    float[] orientationAngles = new float[3];
    float[] rotationMatrix = new float[9];

    public double filteredGravityX = 0;
    public double filteredGravityZ = 0;
    public float markerOffsetX = 0;
    public float markerOffsetY = 0;

    // Converts an azimuth to an x pixel by taking its degrees past the window's left edge as a
    // fraction of 29 degrees times the screen width. When left exceeds right the window crosses
    // north, so an angle at or below the right edge is counted around 360. Example: left 350,
    // right 19, angle 5 gives 360 - 350 + 5 = 15, so 15/29 of the width.
    public static float angleToPixelX(float windowLeft, float windowRight,
                                      float objectAzimuth) {
        float winWidth = 0;
        if (windowLeft > windowRight) {
            if (objectAzimuth <= windowRight) {
                winWidth = 360 - windowLeft + objectAzimuth;
            } else
                winWidth = objectAzimuth - windowLeft;
        } else
            winWidth = objectAzimuth - windowLeft;

        return winWidth / 29.0f * widthScale;
    }

    // Returns and stores a filtered heading: a change over 30 degrees (measured the short way
    // around the circle) is taken as is, otherwise the filter moves 90% of the way. Example: 100
    // then 110 gives 109; 355 then 5 is a 10 degree wrapped step, giving (715 + 9) % 360 = 4.
    private float smoothAzimuth(float azim) {
        if (Math.abs(azim - filteredAzimuth) < 180) {
            // large jumps are taken directly, small changes are smoothed
            if (Math.abs(azim - filteredAzimuth) > 30) {
                filteredAzimuth = azim;
            } else {
                filteredAzimuth = filteredAzimuth
                        + (azim - filteredAzimuth) * 0.9f;
            }
        } else {
            // same rule on the difference wrapped around 0/360 degrees
            if (360 - Math.abs(azim - filteredAzimuth) > 30) {
                filteredAzimuth = azim;
            } else {
                if (filteredAzimuth > azim)
                    filteredAzimuth = (360 + filteredAzimuth
                            + ((azim + 360 - filteredAzimuth) % 360) * 0.9f)
                            % 360;
                else
                    filteredAzimuth = (360 + filteredAzimuth
                            - ((360 - azim + filteredAzimuth) % 360) * 0.9f)
                            % 360;
            }
        }
        return filteredAzimuth;
    }

    // Every caller in this class passes the window's upper edge, elevation + 9.5, as the second
    // argument, so with current elevation e the result is H minus H times (angle - e + 9.5) / 19.
    // Example: an angle equal to e gives H/2, the screen centre; an angle of e + 9.5 gives 0, the
    // top.
    public static float angleToPixelY(float windowTop, float windowBottom,
                                      float elevation) {
        float winHeight = -(windowBottom - 19.0f - elevation);
        return -(winHeight / 19.0f * heightScale - heightScale);
    }

    private void showSensorError() {

        new AlertDialog.Builder(getContext())
                .setMessage(
                        "This application requires Accelerometer sensor in order to work properly. It seems that your device sensors are unavailable or missing. Please check your device's captors and restart the app, or try with an other mobile")
                .setTitle("Accelerometer Captor unavailable")
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .setCancelable(false)
                .setPositiveButton("Close App", new CloseClickListener())
                .create().show();
    }

    // Closes the hosting activity when the sensor error dialog's only button is pressed.
    class CloseClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            mainComp.finish();
        }
    }

    public void clearMarkers() {
        markers.removeAllElements();
    }

    // An azimuth of -1 skips layout. Each marker is made visible and moved so its left and top
    // match its angles within the window around the given direction; its right and bottom stay at
    // their current values. A failure on one marker is logged and the rest are still laid out.
    public void layoutMarkers(float currentAzimuth,
                              float elevation) {
        if (currentAzimuth != -1) {
            float left = currentAzimuth - 14.5f;
            float right = currentAzimuth + 14.5f;
            if (left < 0)
                left += 360;
            if (right > 360)
                right -= 360;
            float top = elevation + 9.5f;
            float bottom = elevation - 9.5f;

            Enumeration<MarkerView> emv = markers.elements();
            Log.i("left",left+" - "+right);
            if (markers.size() != 0) {
                while (emv.hasMoreElements()) {
                    try {
                        MarkerView marker = emv.nextElement();
                        marker.visible = true;
                        marker.layout((int) angleToPixelX(left, right,
                                marker.azimuth),
                                (int) angleToPixelY(bottom, top, marker.elevation),
                                marker.getRight(), marker.getBottom());
                    } catch (Exception e) {
                        Log.e("ArLayout", e.getMessage());
                    }
                }


            }

        }
    }

    // Screen size becomes the pixel scale for the static mappings, and sensors are registered
    // last, so events can arrive as soon as construction ends.
    public ArOverlayView(MainComp context) {
        super(context);
        this.mainComp = context;
        sensorManager = (SensorManager) this.mainComp
                .getSystemService(Context.SENSOR_SERVICE);
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        widthScale = screenWidth;
        heightScale = screenHeight;


        startSensors();

    }

    public void addMarker(MarkerView marker) {
        markers.add(marker);
    }

    // With a null output the input is returned unfiltered; otherwise each output element moves
    // alpha of the way toward its input, in place.
    protected float[] lowPass(float[] input, float[] output, float alpha) {
        if (output == null)
            return input;
        for (int i = 0; i < input.length; i++) {
            output[i] = output[i] + alpha * (input[i] - output[i]);
        }
        return output;
    }

    // Unregisters this listener from every sensor it was registered for.
    public void stopSensors() {
        sensorManager.unregisterListener(this);
    }

    // Registers for rotation vector, gravity and magnetic field at the fastest rate; each type is
    // handled in its own branch of onSensorChanged.
    public void startSensors() {
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY),
                SensorManager.SENSOR_DELAY_FASTEST);
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_FASTEST);

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // Draws only markers marked visible, which layoutMarkers sets.
    @Override
    public void onDraw(Canvas canvas) {

        Enumeration<MarkerView> ensv = markers.elements();
        while (ensv.hasMoreElements()) {
            MarkerView marker = ensv.nextElement();
            if (marker.visible) {
                marker.draw(canvas);
            }
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        postInvalidate();
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        final int azimIndex = 0, pitIndex = 1;

        lastAzimuth = azimuth;
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

            SensorManager.getRotationMatrixFromVector(rotationMatrix,
                    sensorEvent.values);
            // Re-map coordinates so we're in the same coordinate system.
            SensorManager.remapCoordinateSystem(rotationMatrix,
                    SensorManager.AXIS_X, SensorManager.AXIS_Y, rotationMatrix);

            // Orientation index 0 is the heading in radians; it is converted to degrees, wrapped
            // into 0..360, then offset by 90 degrees before smoothing.
            azimuth = (float) (Math.toDegrees(SensorManager.getOrientation(
                    rotationMatrix, orientationAngles)[azimIndex]));

            azimuth = (360 + azimuth) % 360;
            azimuth += 90;
            if (azimuth > 360)
                azimuth -= 360;

            azimuth = smoothAzimuth(azimuth);

            pitch = (float) Math.toDegrees(SensorManager.getOrientation(
                    rotationMatrix, orientationAngles)[pitIndex]);


            // Relayout on a turn of more than 5 degrees happens only while autoTrack is set.
            if (autoTrack && ((azimuth - lastAzimuth) > 5)) {
                layoutMarkers(azimuth, (float) elevation);
            }
        }
        float[] mGeomagnetic = null;
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            mGeomagnetic = lowPass(sensorEvent.values.clone(), null,
                    0.7f);
        }

        if (mGeomagnetic != null) {
            float R[] = new float[9];
            float I[] = new float[9];
            SensorManager.getRotationMatrix(R, I, gravity,
                    mGeomagnetic);
        }

        // A NaN heading formats as NaN here; the error dialog is then shown and this listener
        // stops receiving all sensor events.
        azimuthText = numberFormat.format(azimuth);

        //Stop sensor listening in case of NaN
        if (azimuthText.equals("NaN")) {
            try {
                showSensorError();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sensorManager.unregisterListener(this);

        }

        // Set from the current azimuth on every event and wrapped into 0..360.
        windowLeft = azimuth - 14.5f;
        windowRight = azimuth + 14.5f;
        if (windowLeft < 0) {
            windowLeft += 360;
        }
        if (windowRight > 360) {
            windowRight -= 360;
        }

        if (sensorEvent.sensor.getType() == Sensor.TYPE_GRAVITY) {
            // Gravity is filtered twice: the low-pass moves 70% toward each reading, then the x
            // and z components get a slower average taking 5% of each new value.
            gravity = lowPass(sensorEvent.values.clone(), gravity,
                    0.7f);
            if (gravity != null) {

                filteredGravityZ = gravity[2] * filterAlpha + (1 - filterAlpha)
                        * filteredGravityZ;
                filteredGravityX = gravity[0] * filterAlpha + (1 - filterAlpha)
                        * filteredGravityX;

                // Tilt comes from atan(x/z) in degrees, then shifted 90 degrees toward zero.
                // Example: x equal to z gives 45, stored as -45. With z at zero, negative x gives
                // 90 degrees and so 0.
                if (filteredGravityZ != 0) {
                    elevation = Math.atan(filteredGravityX / filteredGravityZ);
                    elevationText = numberFormat.format(elevation);

                } else if (filteredGravityX < 0) {
                    elevation = (Math.PI / 2);
                    elevationText = numberFormat.format(elevation);
                } else if (filteredGravityX >= 0) {
                    elevation = (3 * Math.PI / 2);
                    elevationText = numberFormat.format(elevation);

                }

                elevation *= 180 / Math.PI;
                elevationText = numberFormat.format(elevation);
                elevation = elevation < 0 ? elevation + 90 : elevation - 90;
                elevationText = numberFormat.format(elevation);

                // Vertical window spans 9.5 degrees above and below the current elevation,
                // matching the 19 degree height in angleToPixelY.
                windowTop = (float) (elevation + 9.5);
                windowBottom = (float) (elevation - 9.5);

                layoutMarkers(azimuth, (float) elevation);
            }
        }
        if (azimuth < 0) {
            azimuth = azimuth + 360;
        }
        // Target azimuth and elevation are read from preferences under azim_prefs and elev_prefs,
        // defaulting to 0.
        prefs = mainComp.getSharedPreferences(MainComp.PREFS_NAME, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // when the target is off screen, rotate the cursor to point towards it
        if ((angleToPixelX(windowLeft, windowRight, prefs.getFloat("azim_prefs", 0)) >= screenWidth) || (angleToPixelX(windowLeft, windowRight, prefs.getFloat("azim_prefs", 0)) <= 0) ||
                (angleToPixelY(windowBottom, windowTop, prefs.getFloat("elev_prefs", 0)) <= 0) || (angleToPixelY(windowBottom, windowTop, prefs.getFloat("elev_prefs", 0)) >= screenHeight)) {
            MainComp.cursorImage.setBackgroundResource(R.drawable.cursor);
            // Angle from the screen centre, offset by half the cursor size, to the target's pixel
            // position; subtracting atan2(-1, 0), which is -pi/2, turns it by a quarter turn
            // before it becomes degrees.
            targetAngle = Math.atan2(angleToPixelY(windowBottom, windowTop, prefs.getFloat("elev_prefs", 0)) - (screenHeight / 2 + (MainComp.cursorImage.getHeight() * 0.5)),
                    angleToPixelX(windowLeft, windowRight, prefs.getFloat("azim_prefs", 0)) - (screenWidth / 2 + (MainComp.cursorImage.getWidth() * 0.5))) - Math.atan2(-1, 0);
            MainComp.cursorImage.setRotation((float) (targetAngle * (180 / Math.PI)));
        } else {
            MainComp.cursorImage.setBackgroundResource(R.drawable.cursor);
            MainComp.cursorImage.setRotation(0);
        }
        // Elevation text is only updated by gravity events, so other events show the last value.
        MainComp.footerText.setText("Azimuth : " + azimuthText + "\u00B0 | " + "Elevation : " + elevationText + "\u00B0");
        postInvalidate();
    }
}
