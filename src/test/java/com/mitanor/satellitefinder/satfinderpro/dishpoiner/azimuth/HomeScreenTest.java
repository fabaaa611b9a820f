package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void appStartsFromItsLauncherOnTheHomeScreenWithItsButtons() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivityComp.class.getName(), launch.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication() instanceof StartApp);

        Activity home = Robolectric.buildActivity(MainActivityComp.class, launch).setup().get();
        for (int id : new int[]{R.id.sattlite_finder, R.id.live_earth_map, R.id.ar_display,
                R.id.bis_key_finder, R.id.open_drawer, R.id.ads, R.id.remove_ad}) {
            assertTrue(home.findViewById(id).isShown());
        }
    }
}
