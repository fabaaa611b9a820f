/*
 * Tests the live map screen with location, permissions and reverse geocoding faked. The nested
 * Geocoder shadow answers every lookup with one address built from the coordinates, so marker
 * titles are predictable. device() sets permission, GPS state and the last fix before the screen
 * opens. open() builds the activity and drains the looper, and map() fetches the GoogleMap through
 * getMapAsync and drains again so the callback has run. Markers, map type and camera are read back
 * from the map to check where each fix or picked place landed.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LiveMapTest.OneAnswerGeocoder.class)
public class LiveMapTest {

    // The built-in Geocoder shadow keeps its answer per instance, and the screen makes its own.
    @Implements(Geocoder.class)
    public static class OneAnswerGeocoder {
        /**
         * Every call returns one address whose first line is "At lat,lng"; for example, 48.1 and
         * 11.5 give "At 48.1,11.5".
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.US);
            a.setAddressLine(0, "At " + lat + "," + lng);
            return Collections.singletonList(a);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    private static Location fix(double lat, double lng) {
        Location l = new Location(GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /**
     * The network provider is always off, so GPS alone decides whether updates can start. last may
     * be null to model a device with no fix.
     */
    private void device(boolean permission, boolean gps, Location last) {
        if (permission) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, gps);
        shadowOf(lm).setProviderEnabled(NETWORK_PROVIDER, false);
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, last);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent may be null; the screen is then built as if started without one.
     */
    private static LiveTrafficActivityNew open(Intent intent) {
        LiveTrafficActivityNew a = Robolectric.buildActivity(LiveTrafficActivityNew.class, intent).setup().get();
        idle();
        return a;
    }

    /**
     * The map comes back through a callback, so the one-element array carries it out of the
     * lambda. The idle lets the callback run, and null is returned if it never did.
     */
    private static GoogleMap map(LiveTrafficActivityNew a) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.mapNew)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static void assertCamera(GoogleMap map, double lat, double lng, float zoom) {
        // LatLng equality is exact, so the camera must sit on the very coordinates given. The zoom
        // is compared with no tolerance.
        assertEquals(new LatLng(lat, lng), map.getCameraPosition().target);
        assertEquals(zoom, map.getCameraPosition().zoom, 0);
    }

    private static int bg(LiveTrafficActivityNew a) {
        // getCreatedFromResId gives the resource the button's background came from, so the on and
        // off icons are told apart by id.
        return shadowOf(a.trafficButton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeLiveMapButtonOpensTheMapAtTheCurrentLocation() {
        device(true, true, fix(48.1, 11.5));
        Activity home = Robolectric.buildActivity(MainActivityComp.class).setup().get();
        home.findViewById(R.id.live_earth_map).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveTrafficActivityNew.class.getName(), started.getComponent().getClassName());
        LiveTrafficActivityNew a = open(started);

        GoogleMap map = map(a);
        // The map opens with traffic and zoom controls on and the normal type. The last fix is
        // marked and titled by the geocoder, and the camera is centred on it at zoom 16.
        assertTrue(map.isTrafficEnabled() && map.getUiSettings().isZoomControlsEnabled());
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(new LatLng(48.1, 11.5), map.getMarkers().get(0).getPosition());
        assertEquals("At 48.1,11.5", map.getMarkers().get(0).getTitle());
        assertCamera(map, 48.1, 11.5, 16);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typeButtonsSetTheTypeAndTrafficFlipsWithItsIcon() {
        device(true, true, null);
        LiveTrafficActivityNew a = open(null);
        GoogleMap map = map(a);
        for (int[] t : new int[][]{{R.id.hybrid, GoogleMap.MAP_TYPE_HYBRID}, {R.id.terrain, GoogleMap.MAP_TYPE_TERRAIN},
                {R.id.sett, GoogleMap.MAP_TYPE_SATELLITE}, {R.id.normal, GoogleMap.MAP_TYPE_NORMAL}}) {
            // The fixed 360dp width and native text measuring let getLineCount check that each
            // type button's label fits on one line.
            assertEquals(1, ((TextView) ((ViewGroup) a.findViewById(t[0])).getChildAt(0)).getLineCount());
            a.findViewById(t[0]).performClick();
            assertEquals(t[1], map.getMapType());
        }
        assertEquals(a.getString(R.string.traffic), a.trafficButton.getText().toString());
        // Traffic starts on, and each click flips it. The background icon must match the state
        // before every click.
        for (boolean on : new boolean[]{true, false, true}) {
            assertEquals(on, map.isTrafficEnabled());
            assertEquals(on ? R.drawable.signal_btn_on : R.drawable.signal_btn_off, bg(a));
            a.trafficButton.performClick();
        }
    }

    @Test
    public void settingsSuccessStartsUpdatesThatMarkAndCentreEachFix() {
        device(true, true, null);
        LiveTrafficActivityNew a = open(null);
        // With GPS on, the settings check succeeds and exactly one update listener is registered.
        // The next simulated fix becomes the marker and the camera centre at zoom 16.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        shadowOf(lm).simulateLocation(fix(48.2082, 16.3738));
        idle();
        GoogleMap map = map(a);
        assertEquals(new LatLng(48.2082, 16.3738), map.getMarkers().get(0).getPosition());
        assertCamera(map, 48.2082, 16.3738, 16);
    }

    @Test
    public void providersOffAskResolutionUnderCode2ThenOkStartsUpdates() {
        device(true, false, null);
        LiveTrafficActivityNew a = open(null);
        IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        // With GPS off, the screen asks the user to turn on location through the settings screen
        // under request code 2, and registers no listener yet.
        assertEquals(2, asked.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());

        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
        // An OK result after GPS is switched on makes the screen register its one update listener.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
    }

    @Test
    public void pickPlaceMenuItemMarksThePickedPlace() {
        device(true, true, null);
        LiveTrafficActivityNew a = open(null);
        assertTrue(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.pickPlace, 0));
        IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // The pick-place menu item starts the picker under request code 3.
        assertEquals(3, picker.requestCode);

        Intent place = new Intent().putExtra(PlacePicker.EXTRA_LATITUDE, 40.7).putExtra(PlacePicker.EXTRA_LONGITUDE, -74.0)
                .putExtra(PlacePicker.EXTRA_NAME, "Pier").putExtra(PlacePicker.EXTRA_ADDRESS, "Harbour Road");
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, place);
        GoogleMap map = map(a);
        assertEquals(new LatLng(40.7, -74.0), map.getMarkers().get(0).getPosition());
        // A picked place is shown at zoom 10, wider than the 16 used for the device's own fixes.
        assertCamera(map, 40.7, -74.0, 10);
    }

    @Test
    public void noPermissionNoFixOrNoMapLeaveTheMapUnmarked() {
        device(false, true, fix(1, 2));
        LiveTrafficActivityNew a = open(null);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        // Without permission the screen asks for fine location under request code 1 and leaves the
        // map empty, even though a last fix exists.
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        assertTrue(map(a).getMarkers().isEmpty());

        device(true, true, null);
        GoogleMap map = map(open(null));
        assertTrue(map.getMarkers().isEmpty());
        // With permission but no fix, nothing is marked, and the camera stays at a fixed starting
        // position at zoom 16.
        assertCamera(map, 33.7294, 73.0931, 16);

        // Only create has run, so no map is there yet, and a type button answers with an error
        // toast instead.
        LiveTrafficActivityNew early = Robolectric.buildActivity(LiveTrafficActivityNew.class).create().get();
        early.findViewById(R.id.normal).performClick();
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAndToolbarUpCloseTheScreen() {
        LiveTrafficActivityNew back = open(null);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        LiveTrafficActivityNew up = open(null);
        // The toolbar's up item is the android.R.id.home menu item; handling it closes the screen
        // just as back does.
        assertTrue(shadowOf(up).clickMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
    }
}
