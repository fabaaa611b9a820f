/*
 * Drives the satellite finder, chooser and calibration screens in Robolectric on a faked device.
 * The device has a GPS fix at 50N 10E, an accelerometer and a magnetometer whose readings the
 * tests inject, and media that always reports 500 ms. Before each test, device() also clears the
 * static beep player and the static aligned flag, which would otherwise carry over between tests.
 * Most tests get the screen from finder(), steer the heading with point() and advance the clock
 * with idle(). Expected azimuths come from the same AzimuthCalculator the screen uses, so the
 * assertions check display, hint and navigation logic rather than the astronomy.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.felipecsl.gifimageview.library.GifImageView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.BeepPlayer;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.CalibrateActivityNew;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.AzimuthCalculator;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.GeoPoint;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.SatelliteEntry;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views.ScaleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinderTest {

    /**
     * Looked up by name once for the whole class; every setSatellite call and expected-azimuth
     * calculation below uses this entry.
     */
    private static final SatelliteEntry ASTRA = SatelliteEntry.findByName("Astra 19.2E");

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * ShadowSensor.newInstance only creates the sensors; the manager offers them to the screen
     * after device() registers them with addSensor.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    @Before
    public void device() {
        // Permission, an enabled GPS provider and a last known fix let the finder show a position
        // as soon as it opens, without waiting for an update.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(GPS_PROVIDER, true);
        Location fix = new Location(GPS_PROVIDER);
        fix.setLatitude(50);
        fix.setLongitude(10);
        shadowOf(locationManager).setLastKnownLocation(GPS_PROVIDER, fix);
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(magnetometer);
        // Every media source reports a 500 ms duration, so the beep player can prepare and play
        // without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Both are static, so without this reset a beep or an alignment from one test would change
        // what the next one sees.
        BeepPlayer.setInstance(null);
        SatFinderMainActivityComp.aligned = false;
    }

    // A phone lying flat with its top towards the heading; the tracker's low-pass needs a few readings.
    private void point(double heading) {
        // The 20-unit horizontal field points to magnetic north in the phone's frame, and gravity
        // along +z means the phone lies face up. At heading 90 the top faces east, so north lies
        // along -x and the values come out near (-20, 0, -40).
        double rad = Math.toRadians(heading + 0.5);
        // Each pass sends an accelerometer and a magnetometer event as a pair, since an
        // orientation needs both.
        for (int i = 0; i < 30; i++) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{0, 0, 9.81f}).build());
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer)
                    .setValues(new float[]{(float) (-20 * Math.sin(rad)), (float) (20 * Math.cos(rad)), -40}).build());
        }
    }

    /**
     * idleFor moves the main looper's clock forward by millis and runs whatever falls due. This is
     * how tests wait out delayed posts without sleeping; idle(0) runs only what is due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads BeepPlayer's private player field by reflection. No instance counts as not beeping, so
     * the check is valid before any beep has been created.
     */
    private static boolean beeping() throws ReflectiveOperationException {
        Field player = BeepPlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        return BeepPlayer.getInstance() != null && ((MediaPlayer) player.get(BeepPlayer.getInstance())).isPlaying();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started activity. It fails if nothing was started, so callers use it only
     * where a start is expected.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Starts made while the finder sets itself up are cleared, so a test's later checks see only
     * what its own actions started.
     */
    private SatFinderMainActivityComp finder() {
        SatFinderMainActivityComp finder = Robolectric.buildActivity(SatFinderMainActivityComp.class).setup().get();
        idle(0);
        shadowOf(finder).clearNextStartedActivities();
        return finder;
    }

    @Test
    public void finderFromHomeShowsPositionHeadingAndTheChosenSatellite() {
        MainActivityComp home = Robolectric.buildActivity(MainActivityComp.class).setup().get();
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.sattlite_finder).performClick();
        // The intent home actually sent is used to build the finder, so the finder receives
        // exactly what the home button put in it.
        SatFinderMainActivityComp finder = Robolectric.buildActivity(SatFinderMainActivityComp.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idle(0);
        // The fix from device() is shown with three decimals.
        assertEquals("50.000", text(finder, R.id.txtBreitengradVal));
        assertEquals("10.000", text(finder, R.id.txtLaengengradVal));

        point(90);
        assertEquals("90°", text(finder, R.id.txtGrad));
        assertNotNull(finder.findViewById(R.id.comapssView).getAnimation());

        // The chooser is started for a result under request code 10001, and its result is routed
        // back by hand further down.
        finder.findViewById(R.id.btnSatSelect).performClick();
        IntentForResult choice = shadowOf(finder).getNextStartedActivityForResult();
        assertEquals(10001, choice.requestCode);
        SatSelectActivity select = Robolectric.buildActivity(SatSelectActivity.class, choice.intent).setup().get();
        ListView list = select.findViewById(R.id.satList);
        int row = 0;
        while (!list.getItemAtPosition(row).toString().startsWith("Astra 19.2E")) {
            row++;
        }
        shadowOf(list).performItemClick(row);
        assertTrue(select.isFinishing());
        // receiveResult hands the chooser's result code and intent to the finder's
        // onActivityResult, as the platform would after the chooser finishes.
        shadowOf(finder).receiveResult(choice.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // GeoPoint takes longitude first here: (10.0, 50.0) is the fix at latitude 50, longitude
        // 10, just as (31.236, 30.044) below is the second fix.
        int azimuth = (int) Math.round(new AzimuthCalculator(ASTRA, new GeoPoint(10.0, 50.0)).getAzimuth());
        assertEquals("Astra 19.2E", text(finder, R.id.btnSatSelect));
        assertEquals(azimuth + "°", text(finder, R.id.azimuth_value));
        // The phone points at 90, and the hint says turn right by azimuth minus 90. For example,
        // an azimuth of 170 would read 80°.
        assertEquals(finder.getString(R.string.nach_rechts), text(finder, R.id.txtWohin));
        assertEquals((azimuth - 90) + "°", text(finder, R.id.txtdrehen));

        // a new fix moves the azimuth text and the needle to the new place
        Location cairo = new Location(GPS_PROVIDER);
        cairo.setLatitude(30.044);
        cairo.setLongitude(31.236);
        shadowOf(locationManager).simulateLocation(cairo);
        idle(0);
        azimuth = (int) Math.round(new AzimuthCalculator(ASTRA, new GeoPoint(31.236, 30.044)).getAzimuth());
        // The new place lies east of the satellite's longitude, so the dish must face south-west,
        // at 203 degrees. azimuthView's rotation is set to that azimuth with no offset.
        assertEquals(203, azimuth);
        assertEquals(azimuth + "°", text(finder, R.id.azimuth_value));
        assertEquals(azimuth, finder.findViewById(R.id.azimuthView).getRotation(), 0);
    }

    @Test
    public void turnHintBandsAndTheBeepOnTheStepIntoAlignment() throws Exception {
        SatFinderMainActivityComp finder = finder();
        int azimuth = (int) Math.round(new AzimuthCalculator(ASTRA, new GeoPoint(10.0, 50.0)).getAzimuth());
        // with no heading yet the offset reads 0, as if aligned: the phone points first
        point(azimuth + 20);
        // The heading is set before the satellite, so the first band row already starts from a
        // known offset.
        finder.tracker.setSatellite(ASTRA);
        TextView turn = finder.findViewById(R.id.txtdrehen);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // from the left towards the satellite, in, then out on the other side
        Object[][] bands = {
                {20, R.string.nach_links, Color.RED}, {5, R.string.langsam_nach_links, Color.BLUE},
                {2, R.string.langsam_nach_links, Color.BLUE}, {1, R.string.perfekt, Color.BLACK},
                {0, R.string.perfekt, Color.BLACK},
                {-5, R.string.lagnsam_nach_rechts, Color.BLUE}, {-20, R.string.nach_rechts, Color.RED}};
        // Each row holds heading minus azimuth, the expected hint and its colour. A positive
        // offset means the phone points clockwise past the satellite, so the hint says turn left.
        // 20 either way gives the plain hint in red, 5 and 2 the slow hint in blue, and 1 and 0
        // count as aligned in black. The rows run in order, so the step from 2 to 1 is the only
        // step into alignment.
        for (Object[] band : bands) {
            int offset = (Integer) band[0];
            point(azimuth + offset);
            assertEquals(finder.getString((Integer) band[1]), text(finder, R.id.txtWohin));
            assertEquals(band[2], turn.getCurrentTextColor());
            // vibration and beep only on the step into alignment, not while staying aligned
            assertEquals(offset == 1, shadowOf(vibrator).isVibrating());
            assertEquals(offset == 1, beeping());
            // A second passes between rows, so the buzz and the 500 ms beep from entering
            // alignment are over by the time the 0 row is checked.
            idle(1000);
        }
    }

    @Test
    public void compassKeepsTurningAcrossNorth() {
        SatFinderMainActivityComp finder = finder();
        point(350);
        // calculatedAngle is kept unwrapped rather than in 0 to 359, so 350 is held as -10.
        assertEquals(Integer.valueOf(-10), finder.calculatedAngle);
        point(10);
        assertEquals("10°", text(finder, R.id.txtGrad));
        // 20 degrees on across north, not 340 back
        assertEquals(Integer.valueOf(10), finder.calculatedAngle);
    }

    @Test
    public void lowAccuracyOpensCalibrationOnce() {
        SatFinderMainActivityComp finder = finder();
        // Medium accuracy is not low enough to send the user to calibration.
        finder.tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM);
        idle(1000);
        assertNull(shadowOf(finder).getNextStartedActivity());

        // The one-second idle lets any delayed start of the calibration screen run before it is
        // looked for.
        finder.tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        idle(1000);
        assertEquals(CalibrateActivityNew.class.getName(), started(finder));
        // Unreliable is worse than low, yet no second calibration screen opens: it is shown only
        // once per finder.
        finder.tracker.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_UNRELIABLE);
        idle(1000);
        assertNull(shadowOf(finder).getNextStartedActivity());
    }

    @Test
    public void lastSatelliteIsSavedAndRestoredWhenTheMapIsReady() {
        ActivityController<SatFinderMainActivityComp> first = Robolectric.buildActivity(SatFinderMainActivityComp.class).setup();
        idle(0);
        first.get().tracker.setSatellite(ASTRA);
        // The first finder goes through pause, stop and destroy, giving it the chance to persist
        // the choice. The second finder is a new activity instance, so the name can only come from
        // what was saved.
        first.pause().stop().destroy();

        SatFinderMainActivityComp again = finder();
        assertEquals("Astra 19.2E", again.tracker.getSatellite().toString());
        assertEquals("Astra 19.2E", text(again, R.id.btnSatSelect));
    }

    @Test
    public void helpAndCalibrateLinksOpenTheirScreens() {
        SatFinderMainActivityComp finder = finder();
        finder.findViewById(R.id.help_view).performClick();
        assertEquals(HelpActivity.class.getName(), started(finder));

        for (int link : new int[]{R.id.imgHelpHyperlink, R.id.txtCalibrate}) {
            // These two links react to raw touch events rather than clicks, so a full down, move,
            // up sequence at (1, 1) is dispatched. idle(0) then runs anything the touches posted.
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                finder.findViewById(link).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
            }
            idle(0);
            assertEquals(CalibrateActivityNew.class.getName(), started(finder));
            assertNull(shadowOf(finder).getNextStartedActivity()); // one tap, one screen
        }
        finder.findViewById(R.id.calibrateView).performClick();
        assertEquals(CalibrateActivityNew.class.getName(), started(finder));
    }

    @Test
    public void noLocationProviderShowsTheError() {
        // With both providers off there is no way to get a position, and the error view takes its
        // place.
        shadowOf(locationManager).setProviderEnabled(GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        SatFinderMainActivityComp finder = finder();
        assertEquals(View.VISIBLE, finder.findViewById(R.id.idErrorText).getVisibility());
        assertEquals(finder.getString(R.string.error_msg_no_pos), text(finder, R.id.idErrorText));
    }

    @Test
    public void satelliteChoiceListsVisibleSatellitesByNameAndFiltersByPrefix() {
        // The chooser reads the viewer's position from these two extras to work out which
        // satellites are above the horizon.
        Intent caller = new Intent(app, SatSelectActivity.class)
                .putExtra("MESSAGE_LATITUDE", 50.0).putExtra("MESSAGE_LONGITUDE", 10.0);
        SatSelectActivity select = Robolectric.buildActivity(SatSelectActivity.class, caller).setup().get();
        ListView list = select.findViewById(R.id.satList);
        int all = list.getCount();
        String previous = "";
        // Every row must be at least 1 degree above the horizon, and names must come in ascending
        // order. previous starts empty, which sorts before any name. Entries whose name has the
        // excluded prefix must not appear.
        for (int row = 0; row < all; row++) {
            AzimuthCalculator pointing = (AzimuthCalculator) list.getItemAtPosition(row);
            assertTrue(pointing.getElevation() >= 1);
            assertTrue(previous.compareTo(pointing.getSatellite().toString()) <= 0);
            assertFalse(pointing.getSatellite().toString().startsWith("DirectTV"));
            previous = pointing.getSatellite().toString();
        }

        // getView with a null convertView inflates a fresh row, so the labels read come straight
        // from the adapter's binding. Azimuth and elevation are printed with a degree sign.
        View row = list.getAdapter().getView(0, null, list);
        AzimuthCalculator first = (AzimuthCalculator) list.getItemAtPosition(0);
        assertEquals(first.getAzimuth() + "°", ((TextView) row.findViewById(R.id.txtAzimut)).getText().toString());
        assertEquals(first.getElevation() + "°", ((TextView) row.findViewById(R.id.txtElevation)).getText().toString());

        // The lowercase query still matches names that begin with a capital, so filtering ignores
        // case. Exactly six entries start with that prefix, and the chosen satellite's entry sorts
        // first.
        select.onQueryTextChange("astra");
        assertEquals(6, list.getCount());
        for (int i = 0; i < 6; i++) {
            assertTrue(list.getItemAtPosition(i).toString().startsWith("Astra"));
        }
        assertEquals("Astra 19.2E", list.getItemAtPosition(0).toString().substring(0, 11));
        row = list.getAdapter().getView(0, null, list);
        assertEquals("(East 19.2°)", ((TextView) row.findViewById(R.id.txtangle)).getText().toString());
        // An empty query brings back the full list counted before filtering.
        select.onQueryTextChange("");
        assertEquals(all, list.getCount());
    }

    @Test
    public void aPositionInASatellitesNameIsWhereItIsAimed() {
        // Group 1 is the number in the name and group 2 an optional " West". For example, a name
        // with 13 gives 13.0 east, and one ending in 5 West gives -5.0, checked against the
        // entry's longitude within half a degree.
        Pattern position = Pattern.compile("^(?:Hot Bird|Eutelsat) (\\d+)( West)?");
        for (Object satellite : SatelliteEntry.satellites) {
            Matcher name = position.matcher(satellite.toString());
            if (name.find()) {
                double east = Double.parseDouble(name.group(1)) * (name.group(2) == null ? 1 : -1);
                assertEquals(satellite.toString(), east, ((SatelliteEntry) satellite).getLongitude(), 0.5);
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compassScaleDrawsNothingBesideTheNorthLabel() {
        ScaleView scale = new ScaleView(app);
        // The view is 301 by 400, drawn into a bitmap 60 px larger each way after a 30 px shift.
        // Anything drawn outside the view's bounds therefore still lands in the bitmap.
        scale.layout(0, 0, 301, 400);
        Bitmap bitmap = Bitmap.createBitmap(361, 460, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(30, 30);
        scale.draw(canvas);
        // just above the scale's top-left corner, where the N label's text box would land
        assertEquals(0, bitmap.getPixel(36, 25));
    }

    @Test
    public void cancelReturnsNoSatellite() {
        SatSelectActivity select = Robolectric.buildActivity(SatSelectActivity.class, new Intent()).setup().get();
        // the button under the list
        ((ViewGroup) select.findViewById(R.id.satList).getParent()).getChildAt(2).performClick();
        // Cancel sets RESULT_CANCELED with no data and finishes the chooser.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
    }

    // The GIF animates only where the platform's decoder draws for real.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calibrationAnimatesShowsAccuracyAndClosesAtHigh() {
        SatFinderMainActivityComp finder = finder();
        finder.findViewById(R.id.calibrateView).performClick();
        // The calibration screen is built from the intent the finder actually started.
        CalibrateActivityNew calibrate = Robolectric.buildActivity(CalibrateActivityNew.class,
                shadowOf(finder).getNextStartedActivity()).setup().get();
        GifImageView gif = calibrate.findViewById(R.id.gifImageView);
        assertTrue(((Animatable) gif.getDrawable()).isRunning());

        Object[][] accuracy = {
                {SensorManager.SENSOR_STATUS_UNRELIABLE, R.string.accuracy_bad, R.id.smiliySchlecht, View.INVISIBLE},
                {SensorManager.SENSOR_STATUS_ACCURACY_LOW, R.string.accuracy_sufficient, R.id.smiliySchlecht, View.INVISIBLE},
                {SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM, R.string.accuracy_ok, R.id.smiliyMittel, View.VISIBLE}};
        // Each row holds an accuracy status, the expected quality text, the one face that should
        // be fully opaque and the close button's visibility. The close button shows only from
        // medium up. The 600 ms idle lets delayed or animated changes complete before alphas and
        // texts are read.
        for (Object[] level : accuracy) {
            calibrate.onAccuracyChanged(magnetometer, (Integer) level[0]);
            idle(600);
            assertEquals(calibrate.getString((Integer) level[1]), text(calibrate, R.id.txtQuality));
            for (int face : new int[]{R.id.smiliySchlecht, R.id.smiliyMittel, R.id.smiliyGut}) {
                // Exactly one face sits at alpha 1 and the other two at 0, within 0.01.
                assertEquals(face == (Integer) level[2] ? 1f : 0f, calibrate.findViewById(face).getAlpha(), 0.01f);
            }
            assertEquals(level[3], calibrate.findViewById(R.id.button3).getVisibility());
        }

        // High accuracy shows the good face and unregisters the sensor listener at once. Finishing
        // waits: the screen is still open after 600 ms and has finished 1.5 s later.
        calibrate.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        idle(600);
        assertEquals(1f, calibrate.findViewById(R.id.smiliyGut).getAlpha(), 0.01f);
        assertFalse(shadowOf(sensorManager).hasListener(calibrate));
        assertFalse(calibrate.isFinishing());
        idle(1500);
        assertTrue(calibrate.isFinishing());

        // A calibration screen started without an intent also closes from its button.
        CalibrateActivityNew another = Robolectric.buildActivity(CalibrateActivityNew.class).setup().get();
        another.findViewById(R.id.button3).performClick();
        assertTrue(another.isFinishing());
    }
}
