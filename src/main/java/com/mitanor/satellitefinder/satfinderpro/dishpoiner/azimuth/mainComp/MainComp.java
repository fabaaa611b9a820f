/*
 * Builds the AR screen: the camera preview and an ArOverlayView stacked in the root layout, the
 * menu buttons, a delayed splash animation and a Play services client for position. When the
 * client connects or the screen resumes, startLocationUpdates takes a position from the manual
 * preferences or from fused location. Each position goes through placeMarkers, which rebuilds the
 * horizon, the orbit segments and the satellite markers and saves the cursor target. The overlay
 * sensors start on resume and stop on pause. The screenshot button saves the root layout as a
 * cache PNG, which shareScreen offers through a file provider.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.AzimuthCalculator;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.GeoPoint;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay.ArOverlayView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay2.HorizonOverlay;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay2.OrbitOverlay;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay2.SatelliteMarker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * AR view: the camera preview with a marker for each checked satellite, the horizon and the
 * geostationary orbit, and a cursor that points to the first checked satellite.
 */
public class MainComp extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, LocationListener {

    /**
     * The preferences file that the overlays, the cursor and the AR preferences share.
     */
    public static final String PREFS_NAME = "com.example.android.location.SHARED_PREFERENCES";

    /**
     * These are static so other classes can reach the live views; each onCreate replaces them with
     * the newest instance's views.
     */
    public static ArOverlayView skyView;
    public static ImageView cursorImage;
    public static TextView footerText;
    /**
     * Milliseconds before the splash animation starts.
     */
    public static long splashDelayMs = 2000;

    FrameLayout rootLayout;
    /**
     * onPause reads this flag to decide whether fused updates have to be removed.
     */
    boolean requestingUpdates = false;
    /**
     * Limits showRestartDialog to one dialog per activity instance, even when the position fails
     * again and again.
     */
    boolean dialogShown = false;
    SharedPreferences preferences;
    GoogleApiClient googleApiClient;
    /**
     * Set by captureScreen and read by shareScreen, so a capture must come before sharing.
     */
    File screenFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_comp);
        preferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        rootLayout = (FrameLayout) findViewById(R.id.rootLayout);
        cursorImage = (ImageView) findViewById(R.id.cursor);
        footerText = (TextView) findViewById(R.id.footer);
        skyView = new ArOverlayView(this);
        // The camera preview lies at the bottom and the overlay right above it.
        rootLayout.addView(new SkyOverlay(this), 0);
        rootLayout.addView(skyView, 1);

        findViewById(R.id.menuSatellites).setOnClickListener(new MenuItemClickListener(this, 0));
        findViewById(R.id.menuChannels).setOnClickListener(new MenuItemClickListener(this, 1));
        findViewById(R.id.menuLabels).setOnClickListener(new MenuItemClickListener(this, 2));
        findViewById(R.id.menuPreferences).setOnClickListener(new MenuItemClickListener(this, 3));
        findViewById(R.id.screenshot).setOnClickListener(new ScreenshotClickListener(this));
        findViewById(R.id.lock).setOnClickListener(new LockClickListener(this));
        // After splashDelayMs the splash view is handed to the runnable, which animates it.
        new Handler().postDelayed(new SplashAnimationRunnable(this, findViewById(R.id.splash)), splashDelayMs);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // connect returns at once, and onConnected starts the updates when the client is ready;
        // onStop disconnects to match.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    /**
     * Also run by the lock button, which stops and restarts the sensors and the position.
     */
    @Override
    public void onResume() {
        super.onResume();
        skyView.startSensors();
        // Before the client has connected, updates wait for onConnected; on a later resume they
        // restart at once.
        if (googleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        skyView.stopSensors();
        if (requestingUpdates) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
                    .setResultCallback(new LocationRemovalCallback(this));
        }
        super.onPause();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * With automatic GPS off the manual location from the preferences is used; otherwise the last
     * fix and then fused location updates.
     */
    void startLocationUpdates() {
        // Defaults to true, so automatic GPS is used when nothing is saved. In manual mode the
        // saved longitude and latitude are each 0 if never saved, and they are widened from float
        // to double.
        if (!preferences.getBoolean("autogps", true)) {
            placeMarkers(new GeoPoint((double) preferences.getFloat("manual_longitude", 0),
                    (double) preferences.getFloat("manual_latitude", 0)));
            return;
        }
        try {
            Location last = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            // The last known fix is placed at once, so markers appear before the first update
            // arrives; it is null when no fix is known.
            if (last != null) {
                onLocationChanged(last);
            }
            LocationRequest request = new LocationRequest();
            // Updates every 10 s, and never faster than every 5 s, at high accuracy.
            request.setInterval(10000);
            request.setFastestInterval(5000);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, this)
                    .setResultCallback(new LocationResultCallback(this));
        } catch (SecurityException e) {
            // The fused location calls throw SecurityException without location permission, and
            // that lands here.
            showRestartDialog();
        }
    }

    /**
     * Without location permission nothing can be placed; restarting the app asks for it again.
     */
    void showRestartDialog() {
        if (!dialogShown) {
            dialogShown = true;
            new AlertDialog.Builder(this)
                    .setMessage(R.string.error_msg_no_pos)
                    .setPositiveButton(R.string.restart, new RestartClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                    .show();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        placeMarkers(new GeoPoint(location));
        skyView.onLocationChanged(location);
    }

    /**
     * Rebuilds the overlay's markers for a dish at the given point; the first checked satellite
     * becomes the cursor's target.
     */
    void placeMarkers(GeoPoint dish) {
        // All markers are dropped first, so each new position rebuilds the whole set instead of
        // adding duplicates.
        skyView.clearMarkers();
        if (preferences.getBoolean("horizon_check", true)) {
            HorizonOverlay horizon = new HorizonOverlay(this);
            horizon.elevation = 0;
            skyView.addMarker(horizon);
        }
        if (preferences.getBoolean("orbit_check", true)) {
            // One segment per 5 degrees of the belt, drawn where both ends are above the horizon
            // and the segment does not wrap past north.
            AzimuthCalculator from = pointing("", -180, dish);
            for (int longitude = -175; longitude <= 180; longitude += 5) {
                AzimuthCalculator to = pointing("", longitude, dish);
                if (from.getElevation() >= 0 && to.getElevation() >= 0
                        && Math.abs(from.getAzimuth() - to.getAzimuth()) < 180) {
                    OrbitOverlay segment = new OrbitOverlay(this);
                    segment.startX = from.getAzimuth().floatValue();
                    segment.startY = from.getElevation().floatValue();
                    segment.endX = to.getAzimuth().floatValue();
                    segment.endY = to.getElevation().floatValue();
                    skyView.addMarker(segment);
                }
                // Carrying the end point forward means each longitude is computed only once.
                from = to;
            }
        }
        // Checks live in a separate preferences file under "check" plus the satellite index, and a
        // satellite is unchecked by default.
        SharedPreferences checks = getSharedPreferences(SatelliteAdapter.prefsName, 0);
        boolean targetSet = false;
        for (SatelliteEntry satellite : SatelliteEntry.SATELLITES) {
            if (checks.getBoolean("check" + satellite.getIndex(), false)) {
                AzimuthCalculator pointing = pointing(satellite.getName(), satellite.getLongitude(), dish);
                SatelliteMarker marker = new SatelliteMarker(this);
                marker.satelliteName = satellite.getName();
                marker.azimuth = pointing.getAzimuth().floatValue();
                marker.elevation = pointing.getElevation().floatValue();
                skyView.addMarker(marker);
                // Only the first checked satellite in SATELLITES order becomes the cursor target.
                // When none is checked, the saved target keeps its earlier value.
                if (!targetSet) {
                    targetSet = true;
                    preferences.edit().putFloat("azim_prefs", marker.azimuth)
                            .putFloat("elev_prefs", marker.elevation).commit();
                }
            }
        }
        // postInvalidate queues a redraw and may be called from any thread.
        skyView.postInvalidate();
    }

    private static AzimuthCalculator pointing(String name, double longitude, GeoPoint dish) {
        // The fully qualified name is needed because this package has its own SatelliteEntry
        // class; the name only labels the result.
        return new AzimuthCalculator(
                new com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.SatelliteEntry(name, longitude), dish);
    }

    /**
     * Saves the screen as a PNG and offers to share it; the offer closes by itself after 5 s.
     */
    public void captureScreen() {
        // rootLayout must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(rootLayout.getWidth(), rootLayout.getHeight(), Bitmap.Config.ARGB_8888);
        rootLayout.draw(new Canvas(bitmap));
        // The same file is used each time, so a new capture overwrites the previous one.
        screenFile = new File(getCacheDir(), "screenshots/ar_screen.png");
        screenFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(screenFile)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // When the PNG cannot be written, no share offer is shown.
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.screenshot_saved)
                .setPositiveButton(R.string.share_app, new ShareClickListener(this))
                .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                .show();
        // Dismisses the dialog after 5000 ms, whether or not the user has answered.
        new Handler().postDelayed(new DialogDismissRunnable(this, dialog), 5000);
    }

    public void shareScreen() {
        // The authority must match a provider declared as the package name plus ".fileprovider";
        // the read grant lets the receiving app open the file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", screenFile);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share_app)));
    }
}
