/*
 * Robolectric tests drive the augmented-reality pointing screen (MainComp) and the screens around
 * it from end to end. Each test seeds location, sensor and preference state, launches activities,
 * and then inspects the sky view's private marker list, the intents that were started, the dialogs
 * shown and the stored preferences. Expected pointing angles come from a separately built
 * AzimuthCalculator (see pointing), so the tests compare results against the calculator rather
 * than hard-coded angles. Several tests write static fields of MainComp, ArOverlayView or
 * SatelliteMarker. Where a leftover value would leak into later tests, those tests restore it. The
 * main looper only runs posted work when idle advances it.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.app.*;
import android.content.*;
import android.hardware.*;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.*;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.*;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay.*;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay2.*;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp.SatchannelMain;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArViewTest {

    /**
     * JUnit builds a new instance for each test, so these handles are fetched again for every
     * test's fresh Robolectric application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * MainComp's own file holds the target's saved azimuth and elevation ("azim_prefs",
     * "elev_prefs"), the "autogps" flag, the manual coordinates and the overlay switches.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(MainComp.PREFS_NAME, 0);
    /**
     * This separate file holds one boolean per satellite under "check" plus its index, as built by
     * check.
     */
    private final SharedPreferences checks = app.getSharedPreferences("pref", 0);
    private final LocationManager lm = app.getSystemService(LocationManager.class);
    private final SensorManager sm = app.getSystemService(SensorManager.class);

    {
        // The sensors are registered before any activity is built, so getDefaultSensor finds them
        // when the sky view registers listeners and when tests address events to a sensor type.
        for (int type : new int[]{Sensor.TYPE_ROTATION_VECTOR, Sensor.TYPE_GRAVITY, Sensor.TYPE_MAGNETIC_FIELD}) {
            shadowOf(sm).addSensor(ShadowSensor.newInstance(type));
        }
    }

    /**
     * Advances the main looper's virtual clock by ms and runs every task due by then. idle(0) only
     * flushes tasks that are already queued, while idle(2000) also fires delayed ones such as the
     * splash removal.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Finds the preference key of the satellite whose longitude equals the argument exactly as a
     * float. Callers must therefore pass the same float literal, such as 19.2f. An unknown
     * longitude throws AssertionError, so the test fails at once instead of writing a key that is
     * never read.
     */
    private static String check(float longitude) {
        for (SatelliteEntry s : SatelliteEntry.SATELLITES) if (s.getLongitude() == longitude) return "check" + s.getIndex();
        throw new AssertionError(longitude);
    }

    /**
     * GeoPoint takes longitude first and latitude second, while fix takes latitude first. This is
     * why fix(48.2, 16.4) pairs with pointing(…, 16.4, 48.2).
     */
    private static AzimuthCalculator pointing(double satellite, double lon, double lat) {
        return new AzimuthCalculator(new com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.SatelliteEntry("", satellite), new GeoPoint(lon, lat));
    }

    /**
     * Returns the Location as well as storing it, so the same fix can also be pushed as a live
     * update through simulateLocation.
     */
    private Location fix(double lat, double lon) {
        Location l = new Location(GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, l);
        return l;
    }

    /**
     * The first SatelliteMarker in the list is the target satellite whose angles MainComp also
     * saves to preferences.
     */
    private static float azimuth() {
        return markers(SatelliteMarker.class).get(0).azimuth;
    }

    /**
     * Reads the private "markers" list of the static MainComp.skyView by reflection. isInstance
     * also matches subclasses of the requested type.
     */
    private static <T> List<T> markers(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object m : ReflectionHelpers.<List<?>>getField(MainComp.skyView, "markers")) if (type.isInstance(m)) found.add(type.cast(m));
        return found;
    }

    /**
     * Pops the next recorded start intent. If nothing was started, getComponent is called on null
     * and the test fails with an exception.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static MainComp open(Intent intent) {
        // setup() carries the activity through create, start, resume and visible. A null intent
        // gives Robolectric's default launch intent.
        MainComp ar = Robolectric.buildActivity(MainComp.class, intent).setup().get();
        idle(0);
        return ar;
    }

    @Test
    public void arButtonOpensTheViewMarkingTheCheckedSatellite() {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, CAMERA);
        MainActivityComp home = Robolectric.buildActivity(MainActivityComp.class).setup().get();
        // Clearing first makes the intent taken below the one from the AR button, not anything the
        // home screen started earlier.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ar_display).performClick();
        // The click only records an intent, so the fix and the check can still be set afterwards;
        // MainComp reads them when open builds it.
        fix(48.2, 16.4);
        checks.edit().putBoolean(check(19.2f), true).commit();
        // A 2000 ms splash stays visible right after launch and is gone once idle(2000) has run
        // the delayed removal.
        MainComp.splashDelayMs = 2000;
        MainComp ar = open(shadowOf(home).getNextStartedActivity());

        SatelliteMarker marker = markers(SatelliteMarker.class).get(0);
        AzimuthCalculator astra = pointing(19.2f, 16.4, 48.2);
        assertEquals(astra.getAzimuth(), marker.azimuth, 0.01);
        assertEquals(astra.getElevation(), marker.elevation, 0.01);
        // The target's angles are also persisted, and stored as floats they match the marker
        // exactly, hence the zero tolerance.
        assertEquals(marker.azimuth, prefs.getFloat("azim_prefs", -1), 0);
        assertEquals(marker.elevation, prefs.getFloat("elev_prefs", -1), 0);
        assertEquals(1, markers(HorizonOverlay.class).size());
        assertFalse(markers(OrbitOverlay.class).isEmpty());

        assertNotNull(ar.findViewById(R.id.splash));
        idle(2000);
        assertNull(ar.findViewById(R.id.splash));

        // The menu buttons and the expected screens pair up by index.
        int[] menu = {R.id.menuSatellites, R.id.menuChannels, R.id.menuPreferences};
        Class<?>[] screens = {SatellitesActivityComp.class, SatchannelMain.class, PreferenceActivity.class};
        for (int i = 0; i < menu.length; i++) {
            ar.findViewById(menu[i]).performClick();
            assertEquals(screens[i].getName(), started(ar));
        }
        // Starting from -60, one press of the labels button leaves the static at -40.
        SatelliteMarker.textRotation = -60;
        ar.findViewById(R.id.menuLabels).performClick();
        assertEquals(-40, SatelliteMarker.textRotation);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotIsSavedAndSharedAndLockStopsTheSensors() throws Exception {
        MainComp ar = open(null);

        ar.findViewById(R.id.screenshot).performClick();
        byte[] png = Files.readAllBytes(new File(ar.getCacheDir(), "screenshots/ar_screen.png").toPath());
        // Bytes 1 to 3 of every PNG file read "PNG" after the leading signature byte, so this
        // checks that a real PNG was written.
        assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The offer dialog closes on its own within 5 seconds of virtual time.
        idle(5000);
        assertFalse(offer.isShowing());

        ar.findViewById(R.id.screenshot).performClick();
        // Accepting the second offer shares the file: a chooser wraps an ACTION_SEND whose stream
        // is a content URI under the "<package>.fileprovider" authority, not a file path.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idle(0);
        Intent chooser = shadowOf(ar).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("content://" + app.getPackageName() + ".fileprovider/screenshots/ar_screen.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Lock toggles the sensor listener. The first press removes the sky view from every
        // sensor, and the second registers it again, gravity included.
        ar.findViewById(R.id.lock).performClick();
        assertFalse(shadowOf(sm).hasListener(MainComp.skyView));
        ar.findViewById(R.id.lock).performClick();
        assertTrue(shadowOf(sm).hasListener(MainComp.skyView, sm.getDefaultSensor(Sensor.TYPE_GRAVITY)));
    }

    @Test
    public void windowCentreIsMidScreenAndTheWindowWrapsPastNorth() {
        open(null);
        ArOverlayView sky = MainComp.skyView;
        MarkerView centre = new MarkerView(app), west = new MarkerView(app);
        centre.azimuth = 5;
        centre.elevation = 30;
        west.azimuth = 357;
        west.elevation = 39.5f;
        sky.addMarker(centre);
        sky.addMarker(west);
        float w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;

        // Horizontally the window spans 29 degrees: 5 lies 14.5 past 350.5, and 14.5/29 gives w/2.
        // Vertically it spans 19 degrees: 30 lies 9.5 below 39.5, giving h/2. West at 357 lies 6.5
        // past 350.5 and sits on the top edge, so its top is 0.
        sky.layoutMarkers(5, 30); // window 350.5..19.5 by 20.5..39.5
        assertEquals((int) (w / 2), centre.getLeft());
        assertEquals((int) (h / 2), centre.getTop());
        assertEquals((int) (6.5f / 29 * w), west.getLeft());
        assertEquals(0, west.getTop());
        // After heading 358 the window crosses north: 5 becomes 5 + 360 - 343.5 = 21.5 degrees in,
        // and 357 becomes 13.5 degrees in.
        sky.layoutMarkers(358, 30); // window 343.5..12.5
        assertEquals((int) (21.5f / 29 * w), centre.getLeft());
        assertEquals((int) (13.5f / 29 * w), west.getLeft());
    }

    @Test
    public void cursorStaysUprightForATargetOnScreenJustWestOfNorth() {
        open(null);
        ArOverlayView sky = MainComp.skyView;
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_GRAVITY)).setValues(new float[]{1, 0, 9}).setTimestamp(1).build());
        // The target's elevation is copied from the view, so only the azimuth differs from the
        // heading.
        prefs.edit().putFloat("azim_prefs", 358).putFloat("elev_prefs", (float) sky.elevation).commit();
        // a turn of 88 degrees about the vertical reads as azimuth 2 after the view's 90-degree offset
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR))
                .setValues(new float[]{0, 0, (float) Math.sin(Math.toRadians(44))}).setTimestamp(2).build());
        // The target at 358 is then 4 degrees west of the heading 2, across north. The cursor must
        // stay at rotation 0 instead of treating that gap as almost a full turn.
        assertEquals(2, ArOverlayView.azimuth, 0.5);
        assertEquals(0, MainComp.cursorImage.getRotation(), 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void horizonTiltsAboutItsMiddle() {
        HorizonOverlay horizon = new HorizonOverlay(app);
        horizon.elevation = 0;
        // Only the top matters here: it places the horizon's middle on row 235.
        horizon.layout(0, 235, 0, 0);
        int w = app.getResources().getDisplayMetrics().widthPixels, h = app.getResources().getDisplayMetrics().heightPixels;
        // A fresh ARGB_8888 bitmap is all zero, so any non-zero pixel was drawn by the horizon.
        Bitmap screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        ArOverlayView.pitch = 30;
        horizon.draw(new Canvas(screen));
        // pitch is static, so it is reset straight after drawing to keep it from leaking into
        // other tests.
        ArOverlayView.pitch = 0;
        // With a 30-degree pitch, the pixel at the horizontal middle of row 235 is still painted,
        // showing that the line tilts about that point.
        assertNotEquals(0, screen.getPixel(w / 2, 235));
    }

    @Test
    public void onlyCheckedSatellitesGetMarkersAndTheFirstIsTarget() {
        fix(48.2, 16.4);
        // With both overlays off, only satellite markers remain, which makes the count of 2 below
        // exact.
        prefs.edit().putBoolean("horizon_check", false).putBoolean("orbit_check", false).commit();
        checks.edit().putBoolean(check(19.2f), true).putBoolean(check(13.0f), true).commit();
        MainComp ar = open(null);

        List<SatelliteMarker> marked = markers(SatelliteMarker.class);
        assertEquals(2, markers(MarkerView.class).size());
        // The 13.0 entry comes first even though the 19.2 key was written first in the same edit,
        // and only that first marker drives the saved azimuth.
        assertEquals("Hot Bird 6/8/9", marked.get(0).satelliteName);
        assertEquals("Astra 1H/1KR/1L/1M", marked.get(1).satelliteName);
        assertEquals(marked.get(0).azimuth, prefs.getFloat("azim_prefs", -1), 0);

        checks.edit().clear().commit();
        // With no checks left, placing markers again at the same spot leaves none at all.
        ar.placeMarkers(new GeoPoint(16.4, 48.2));
        assertTrue(markers(MarkerView.class).isEmpty());
    }

    @Test
    public void manualLocationWithAutoGpsOffAndFusedUpdatesWithItOn() {
        fix(48.2, 16.4);
        checks.edit().putBoolean(check(19.2f), true).commit();
        // The GPS fix stays set, so the result proves that manual coordinates win while "autogps"
        // is off and that no location listener is registered.
        prefs.edit().putBoolean("autogps", false).putFloat("manual_latitude", 40).putFloat("manual_longitude", -3.7f).commit();
        MainComp ar = open(null);
        assertEquals(pointing(19.2f, -3.7f, 40).getAzimuth(), azimuth(), 0.01);
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());

        prefs.edit().putBoolean("autogps", true).commit();
        // Once "autogps" is on, the stored last-known fix is used first, and a later simulated
        // update moves the target again.
        ar.startLocationUpdates();
        idle(0);
        assertTrue(ar.requestingUpdates);
        assertEquals(pointing(19.2f, 16.4, 48.2).getAzimuth(), azimuth(), 0.01);
        shadowOf(lm).simulateLocation(fix(60.0, 25.0));
        idle(0);
        assertEquals(pointing(19.2f, 25.0, 60.0).getAzimuth(), azimuth(), 0.01);
    }

    /** The platform's refusal without location permission, which Robolectric leaves out. */
    @Implements(LocationManager.class)
    public static class DeniedLocation extends ShadowLocationManager {
        @Implementation
        protected Location getLastKnownLocation(String provider) {
            throw new SecurityException(provider);
        }
    }

    @Test
    @Config(shadows = DeniedLocation.class)
    public void withoutPermissionARestartDialogShowsOnce() {
        // Even with the extra startLocationUpdates call after launch, exactly one dialog has been
        // shown in total.
        MainComp ar = open(null);
        ar.startLocationUpdates();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ar.getString(R.string.error_msg_no_pos), shadowOf(restart).getMessage().toString());
        // Confirming the dialog sends the user back to the home screen.
        restart.getButton(BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(MainActivityComp.class.getName(), started(ar));
    }

    @Test
    public void satelliteListTapTogglesAndSavesTheCheck() {
        ListView list = Robolectric.buildActivity(SatellitesActivityComp.class).setup().get().findViewById(R.id.satelliteList);
        idle(0);
        for (boolean expected : new boolean[]{true, false}) {
            // Row 1 is tapped twice. The first tap sets the check and the second clears it.
            list.performItemClick(list.getChildAt(1), 1, 1);
            idle(0);
            // The default is the opposite of the expected value, so a key that was never written
            // fails the check.
            assertEquals(expected, checks.getBoolean("check" + SatelliteEntry.SATELLITES[1].getIndex(), !expected));
            assertEquals(expected, ((CheckBox) list.getChildAt(1).findViewById(R.id.CheckBox01)).isChecked());
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void preferencesFollowEveryGpsChangeAndSaveOnOk() {
        PreferenceActivity p = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        idle(0);
        assertEquals(p.getString(R.string.preferences), ((TextView) p.dialog.findViewById(R.id.title)).getText().toString());
        for (int id : new int[]{R.id.title, R.id.gpsSwitch, R.id.horizonSwitch, R.id.orbitSwitch}) { // whole, one line each
            assertTrue(p.dialog.findViewById(id).isShown());
            assertEquals(1, ((TextView) p.dialog.findViewById(id)).getLineCount());
        }
        CompoundButton gps = p.dialog.findViewById(R.id.gpsSwitch);
        // The manual-location fields start hidden.
        assertEquals(View.GONE, p.manualLocationView.getVisibility());
        // Every switch change takes effect at once: it toggles the manual fields, updates the mode
        // text and writes "autogps", all before OK is pressed.
        for (boolean on : new boolean[]{false, true, false}) {
            gps.setChecked(on);
            assertEquals(on ? View.GONE : View.VISIBLE, p.manualLocationView.getVisibility());
            assertEquals(on ? "Automatic" : "Manual", p.gpsModeText.getText().toString());
            assertEquals(on, prefs.getBoolean("autogps", !on));
        }
        for (int id : new int[]{R.id.horizonSwitch, R.id.orbitSwitch}) ((CompoundButton) p.dialog.findViewById(id)).setChecked(false);
        assertFalse(prefs.getBoolean("horizon_check", true) || prefs.getBoolean("orbit_check", true));

        // The typed text is only parsed and stored as floats when OK is pressed, and OK then
        // closes the dialog and finishes the activity.
        p.latitudeText.setText("48.5");
        p.longitudeText.setText("-3.25");
        p.dialog.findViewById(R.id.dialogOk).performClick();
        idle(0);
        assertFalse(p.dialog.isShowing());
        assertEquals(48.5f, prefs.getFloat("manual_latitude", 0), 0);
        assertEquals(-3.25f, prefs.getFloat("manual_longitude", 0), 0);
        assertTrue(p.isFinishing());
    }

    @Test
    public void nanRotationShowsTheSensorError() {
        MainComp ar = open(null);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)).setValues(new float[]{Float.NaN, 0, 0}).setTimestamp(1).build());
        // The title is compared verbatim, and rejecting the NaN reading also unregisters the sky
        // view from all sensors.
        ArOverlayView.azimuth = 22.4f; // the static NaN would outlive this test

        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertEquals("Accelerometer Captor unavailable", shadowOf(error).getTitle().toString());
        assertFalse(shadowOf(sm).hasListener(MainComp.skyView));
        // Confirming the error closes the dialog and finishes MainComp.
        error.getButton(BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(error.isShowing());
        assertTrue(ar.isFinishing());
    }
}
