/*
 * Acts as the home screen, where a drawer and a set of buttons open the satellite finder, live
 * map, AR, key finder and help screens. It also offers rate, share, store link and ad removal
 * actions. onCreate asks for location permissions, prepares ads, routes the buttons to the one
 * onClick dispatcher and hides the ad buttons once the product is bought. Most screen launches
 * also log a ScreenEvents event and show an interstitial. The AR screen needs location and camera
 * permission, either already held or granted through onRequestPermissionsResult under
 * cameraRequestCode.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.BackActivitycom;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.BissKeyActivityOld;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp.MainComp;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils.AdManager;

import screen.launch.events.core.ScreenEvents;

public class MainActivityComp extends BaseActivity implements View.OnClickListener {

    /**
     * Separate request codes keep the two permission prompts apart; only cameraRequestCode is
     * handled in onRequestPermissionsResult.
     */
    int locationRequestCode = 1;
    private int cameraRequestCode = 25;
    private DrawerLayout drawerLayout;
    NavigationView navigationView;
    private ObjectAnimator animator;
    ImageView removeAdButton, adButton;
    AdManager adManager;
    InterstitialAd interstitialAd;
    final String prefsName = "MyPrefsFile";
    String firstTimeKey = "my_first_time";

    /**
     * Below Android 6.0, or with a null context or permission list, returns true without checking
     * anything. Otherwise it returns false at the first permission not granted, and an empty list
     * gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * If both permissions are already held, opens the AR screen at once and logs it. Otherwise it
     * prompts, and the outcome arrives in onRequestPermissionsResult.
     */
    private void requestArPermissions() {
        String[] PERMISSIONS = {
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.CAMERA
        };
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, cameraRequestCode);
        } else {
            openScreen(MainComp.class);
            ScreenEvents.onArOpened(this);
        }
    }

    /**
     * Nulls the field after cancelling, so a second call does nothing.
     */
    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Back first closes an open drawer. Only with the drawer closed does it open the back screen,
     * log it and show an interstitial, and it does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else {
            startActivity(new Intent(this, BackActivitycom.class));
            ScreenEvents.onBackScreenOpened(this);
            AdManager.getInstance().showAdMobInterstitial();

        }
    }

    /**
     * Every click cancels any running animation and closes an open drawer before dispatching on
     * the view id.
     */
    @Override
    public void onClick(View view) {
        cancelAnimator();
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        }
        switch (view.getId()) {
            case R.id.sattlite_finder:
                startActivity(new Intent(MainActivityComp.this, SatFinderMainActivityComp.class));
                ScreenEvents.onSatFinderOpened(this);
                AdManager.getInstance().showAdMobInterstitial();
                break;
            case R.id.live_earth_map:
                startActivity(new Intent(MainActivityComp.this, LiveTrafficActivityNew.class));
                ScreenEvents.onLiveMapOpened(this);
                // The live map launch uses showInterstitial, while the other screen launches use
                // showAdMobInterstitial.
                AdManager.getInstance().showInterstitial();
                break;
            case R.id.ar_display:
                // AR is offered only from Android 6.0 on; older devices get a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestArPermissions();
                } else {
                    Toast.makeText(this, "sorry your device does not support Ar", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.bis_key_finder:
                startActivity(new Intent(MainActivityComp.this, BissKeyActivityOld.class));
                ScreenEvents.onBissKeyOpened(this);
                AdManager.getInstance().showAdMobInterstitial();
                break;
            case R.id.rate_us:
                rateApp();
                break;
            case R.id.share_app:
                shareApp();
                break;
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            // Both ad buttons lead to the same removal flow.
            case R.id.ads:
            case R.id.remove_ad:
                removeAds();
                break;
            case R.id.invoice_ad:
                Intent browse_invoice = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.partnerapp"));
                startActivity(browse_invoice);
                break;

            case R.id.open_drawer:
                drawerLayout.openDrawer(navigationView);
                break;
        }
    }

    /**
     * Location permissions are requested up front, but setup continues whether or not they are
     * granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        String[] PERMISSIONS = {
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
        };

        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS,
                    locationRequestCode);
        }

        adManager = new AdManager();
        interstitialAd = adManager.facebookInterstitial;
        initialize();


        setUpScreen();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);


        findViewById(R.id.sattlite_finder).setOnClickListener(this);
        findViewById(R.id.live_earth_map).setOnClickListener(this);
        findViewById(R.id.ar_display).setOnClickListener(this);
        findViewById(R.id.bis_key_finder).setOnClickListener(this);
        findViewById(R.id.open_drawer).setOnClickListener(this);

        removeAdButton = (ImageView) findViewById(R.id.remove_ad);
        adButton = (ImageView) findViewById(R.id.ads);
        adButton.setOnClickListener(this);
        removeAdButton.setOnClickListener(this);

        findViewById(R.id.help).setOnClickListener(this);
        findViewById(R.id.invoice_ad).setOnClickListener(this);
        findViewById(R.id.rate_us).setOnClickListener(this);
        findViewById(R.id.share_app).setOnClickListener(this);
        findViewById(R.id.ads).setOnClickListener(this);

        // A completed purchase of the configured product hides both ad buttons.
        if (billingProcessor.isPurchased(getString(R.string.product_id))) {
            removeAdButton.setVisibility(View.GONE);
            adButton.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the interstitial before the superclass teardown.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the order of the request, so index 0 is location and index 1 is
        // camera. The length check avoids indexing an empty result from a cancelled prompt.
        if (requestCode == cameraRequestCode) {
            // Result of the location and camera request made for the AR screen.
            // Check that both requested permissions have been granted
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, MainComp.class));

            } else {
                Toast.makeText(this, "You Denied Permission..", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected int getLayoutId() {
        return R.layout.home_activity_comp;
    }

}
