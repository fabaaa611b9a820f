/*
 * Application class that stops the runtime's finalizer watchdog as soon as its base context is
 * attached. Then, in onCreate, it starts Crashlytics through Fabric and initializes Mobile Ads and
 * Audience Network.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import io.fabric.sdk.android.Fabric;

public class StartApp extends MultiDexApplication {


    /**
     * Loads the nested watchdog class by name, takes the stop method declared on its superclass,
     * reads the static INSTANCE field and invokes stop on it. Any failure, such as a class or
     * member missing on a given runtime, is caught as Throwable and only printed.
     */
    public static void disableFinalizerWatchdog() {
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

            // attachBaseContext runs before onCreate, so the watchdog is stopped before any SDK
            // starts.
            disableFinalizerWatchdog();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        MobileAds.initialize(this, getString(R.string.app_id));
        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);

    }
}
