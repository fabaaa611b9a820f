/*
 * Exercises the home screen, its exit screen, the help screen and the bundled key page in
 * Robolectric. home() starts the home activity from the real launch intent and clears the starts
 * made during setup, so each test sees only what its own clicks started. Tests pop started intents
 * one at a time in click order, pairing each click with the intent it produced. Store and share
 * intents are compared against one page address built from the package name.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.BackActivitycom;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.BissKeyActivityOld;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.StartApp;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp.MainComp;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils.AdManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Rate, share and the exit screen's high ratings must all point at the page for this exact
     * package.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id="
            + "com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth";

    private final Application app = RuntimeEnvironment.getApplication();

    // The home screen, with the start-up permission request already answered.
    private MainActivityComp home() {
        // Using the launcher intent, rather than a bare one, builds home the same way the device
        // would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivityComp home = Robolectric.buildActivity(MainActivityComp.class, launch).setup().get();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void appStartsFromItsLauncherOnTheHomeScreenWithItsButtons() {
        // The application object is the class the manifest names, so app start-up code in StartApp
        // has run before any activity.
        assertTrue(app instanceof StartApp);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivityComp.class.getName(), launch.getComponent().getClassName());
        MainActivityComp home = Robolectric.buildActivity(MainActivityComp.class, launch).setup().get();
        for (int id : new int[]{R.id.sattlite_finder, R.id.live_earth_map, R.id.ar_display,
                R.id.bis_key_finder, R.id.open_drawer, R.id.ads, R.id.remove_ad}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // Home asks for location at start-up under request code 1, with fine before coarse.
        // assertArrayEquals checks that order.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, asked.requestedPermissions);
        // initialize() gave AdManager its context, so its interstitials exist now
        assertNotNull(AdManager.facebookInterstitial);
        // No store is reachable here, so the billing processor reports the product as not
        // purchased.
        assertFalse(home.billingProcessor.isPurchased(home.getString(R.string.product_id)));
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        MainActivityComp home = home();
        Object[][] opens = {
                {R.id.sattlite_finder, SatFinderMainActivityComp.class},
                {R.id.live_earth_map, LiveTrafficActivityNew.class},
                {R.id.bis_key_finder, BissKeyActivityOld.class},
                {R.id.help, HelpActivity.class}};
        // Each click's intent is popped right after the click, so a button that started nothing
        // fails here rather than shifting later checks.
        for (Object[] open : opens) {
            home.findViewById((Integer) open[0]).performClick();
            assertEquals(((Class<?>) open[1]).getName(), startedClass(home));
        }

        home.findViewById(R.id.rate_us).performClick();
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());

        home.findViewById(R.id.share_app).performClick();
        // Sharing goes through a chooser, so the send intent is the one wrapped in its
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.invoice_ad).performClick();
        // Only the action is checked for this ad, not where it leads.
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

        // with no store here the purchase does not go through and both ad buttons stay
        home.findViewById(R.id.remove_ad).performClick();
        home.findViewById(R.id.ads).performClick();
        assertTrue(home.findViewById(R.id.remove_ad).isShown());
        assertTrue(home.findViewById(R.id.ads).isShown());
    }

    @Test
    public void arButtonAsksForLocationAndCameraFirst() {
        MainActivityComp home = home();
        String[] both = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA};

        home.findViewById(R.id.ar_display).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The AR button asks for fine location and camera together under request code 25.
        assertEquals(25, asked.requestCode);
        assertArrayEquals(both, asked.requestedPermissions);

        // One denial is enough for the toast, and nothing starts; only both grants start MainComp.
        home.onRequestPermissionsResult(25, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("You Denied Permission..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.onRequestPermissionsResult(25, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(MainComp.class.getName(), startedClass(home));

        // With both permissions already held, the click starts MainComp directly, without a
        // request.
        shadowOf(app).grantPermissions(both);
        home.findViewById(R.id.ar_display).performClick();
        assertEquals(MainComp.class.getName(), startedClass(home));
    }

    // Nothing draws the window here, so the drawer's slide is driven frame by frame.
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms give about a second of simulated time. computeScroll moves the
        // drawer's scroller forward each frame, so the slide completes.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensAndClosesAndBackOpensTheExitScreen() {
        MainActivityComp home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);

        home.findViewById(R.id.open_drawer).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first back only closes the open drawer and starts nothing; the second, with the
        // drawer shut, opens the exit screen.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onBackPressed();
        assertEquals(BackActivitycom.class.getName(), startedClass(home));
    }

    @Test
    public void exitScreenRatesThanksGoesHomeOrLeaves() {
        BackActivitycom exit = Robolectric.buildActivity(BackActivitycom.class).setup().get();
        RatingBar rating = exit.findViewById(R.id.rating_bar);

        // Setting the rating fires the bar's listener as a user would. A rating of 2 only thanks
        // the user, while 4 and 5 open the store page; 3 is not covered.
        rating.setRating(2);
        assertEquals("Thanks for Your Feedback", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());
        rating.setRating(4);
        assertEquals(STORE_PAGE, shadowOf(exit).getNextStartedActivity().getDataString());
        rating.setRating(5);
        assertEquals(STORE_PAGE, shadowOf(exit).getNextStartedActivity().getDataString());

        // No goes back to home and closes the exit screen, while yes only closes it.
        exit.findViewById(R.id.no).performClick();
        assertEquals(MainActivityComp.class.getName(), startedClass(exit));
        assertTrue(exit.isFinishing());

        BackActivitycom leaving = Robolectric.buildActivity(BackActivitycom.class).setup().get();
        leaving.findViewById(R.id.yes).performClick();
        assertTrue(leaving.isFinishing());
    }

    @Test
    public void helpShowsItsTextUnderItsToolbarAndUpReturns() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(help.getString(R.string.app_name), help.getSupportActionBar().getTitle());
        // The help text is the toolbar's next sibling, at index 1 in their shared parent.
        TextView text = (TextView) ((android.view.ViewGroup) help.findViewById(R.id.toolbar).getParent()).getChildAt(1);
        assertEquals(help.getString(R.string.help_text), text.getText().toString());

        // Up returns true, meaning it was handled, and finishes the help screen.
        assertTrue(help.onSupportNavigateUp());
        assertTrue(help.isFinishing());
    }

    @Test
    public void bissKeyPageLoadsTheBundledPage() {
        BissKeyActivityOld biss = Robolectric.buildActivity(BissKeyActivityOld.class).setup().get();
        WebView page = biss.findViewById(R.id.webView1);
        // The key page loads a file from the app's assets with JavaScript turned on, and shows an
        // ad view under it.
        assertEquals("file:///android_asset/bisskey.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(biss.findViewById(R.id.adView).isShown());
    }
}
