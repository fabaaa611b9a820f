/*
 * Shows a portrait page with a toolbar, a banner ad and a WebView that loads the bundled
 * bisskey.html asset. onCreate picks the WebView cache mode from the current network state and
 * attaches ErrorWebViewClient, so load errors show a toast. onDestroy destroys the ad, then
 * detaches and destroys the WebView.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.BaseActivity;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

public class BissKeyActivityOld extends BaseActivity {


    private WebView webView;
    RelativeLayout layout;
    AdView adView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    protected int getLayoutResId() {
        return R.layout.activity_biss_key;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutResId());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();

        adView = (AdView) findViewById(R.id.adView);
        layout = (RelativeLayout) findViewById(R.id.lay1);
        // setLayerType exists only from Honeycomb on, so the call is guarded by the SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        webView = (WebView) findViewById(R.id.webView1);

        webView.getSettings().setJavaScriptEnabled(true);
        // Application cache limit of 1024*1024*8 = 8,388,608 bytes, stored in the app's cache
        // directory.
        webView.getSettings().setAppCacheMaxSize(1024*1024*8);
        String appCachePath = getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAppCacheEnabled(true);
        ConnectivityManager cm;
        cm = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when no network is active, so both no network and a
        // disconnected one fall to LOAD_CACHE_ONLY; only a connected network gives LOAD_NO_CACHE.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo != null && netInfo.isConnected())
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        else
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);


        webView.loadUrl("file:///android_asset/bisskey.html");


        webView.setWebViewClient(new ErrorWebViewClient(this));
    }

    @Override
    protected void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // layout is the RelativeLayout found in onCreate; the WebView is removed from it and
        // cleared before destroy releases it.
        layout.removeView(webView);
        webView.setFocusable(true);
        webView.removeAllViews();
        webView.clearHistory();
        webView.destroy();
    }
}
