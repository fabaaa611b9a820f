/*
 * Base screen for the app's activities. On creation it hides the action bar and builds an
 * AzimuthTracker from the last GPS fix, if one is known. Subclasses then call initSensors,
 * initialize and setUpScreen as they need; setUpScreen expects a content view that already holds a
 * toolbar and an ad view. Billing is started by initialize, gets purchase results through
 * onActivityResult and is released on destroy. The remaining helpers open other screens, the store
 * page for this package or a share sheet.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.AzimuthTracker;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils.AdManager;

public class BaseActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    protected SensorManager sensorManager = null;

    protected Sensor primarySensor = null;
    protected Sensor secondarySensor = null;

    protected AzimuthTracker tracker;
    protected LocationManager locationManager = null;

    protected BillingProcessor billingProcessor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        // Without location permission getLastKnownLocation throws SecurityException, which is
        // swallowed here. The tracker is then built with a null location, as it also is when no
        // GPS fix is known yet.
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {}

        ActionBar ab = getSupportActionBar();
        // The window's own action bar is hidden; setupToolbar can later install the layout's
        // toolbar in its place.
        if(ab != null) ab.hide();

        tracker = new AzimuthTracker(location);
    }

    /**
     * The magnetometer and the accelerometer feed the tracker's heading.
     */
    protected void initSensors() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        primarySensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        secondarySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * Billing has no licence key here, and the two interstitials load once AdManager has a context.
     */
    protected void initialize() {
        billingProcessor = new BillingProcessor(this, null, this);
        AdManager.getInstance().setContext(getApplicationContext());
        AdManager.getInstance().loadAdMobInterstitial();
        AdManager.getInstance().loadFacebookInterstitial();
    }

    protected void setUpScreen() {
        setupToolbar();
        setupAds();
    }

    protected void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setUpActionBar();
    }

    protected void setUpActionBar() {
        // Called from setupToolbar right after the layout's toolbar becomes the support action
        // bar, so the bar changed here is that toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like back; returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    protected void setupAds() {
        AdView adView = (AdView) findViewById(R.id.adView);
        // Needs a view with id adView in the current content view, so setContentView must have run
        // before setUpScreen.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void openScreen(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /**
     * Opens the screen in place of this one.
     */
    public void openActivity(Class<?> screen) {
        openScreen(screen);
        // Finishing after startActivity takes this screen off the back stack, so pressing back on
        // the new screen skips it.
        finish();
    }

    public void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl())));
    }

    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getStoreUrl());
        startActivity(Intent.createChooser(share, getString(R.string.share_app)));
    }

    public void removeAds() {
        // Needs initialize to have run first, because billingProcessor is only created there.
        billingProcessor.purchase(this, getString(R.string.product_id));
    }

    private String getStoreUrl() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing library gets the first look at every result. Only results it does not claim,
        // or all results before initialize has run, go on to the default handling.
        if (billingProcessor == null || !billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (billingProcessor != null) {
            // billingProcessor is still null when initialize never ran, so release is skipped.
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }
}
