/*
 * Shows a Google map with a traffic layer and lets the user switch map type, toggle traffic and
 * pick a place. It follows the device location with markers titled by reverse geocoding. onCreate
 * wires the map fragment and the controls and builds the API client and location request; onStart
 * connects the client and onStop disconnects it. Once connected, onConnected centers on the last
 * known location and, if requestingLocationUpdates is set, starts fused updates that arrive in
 * onLocationChanged. Activity results under request code 2 turn updates on, and those under code 3
 * deliver a picked place.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class LiveTrafficActivityNew extends BaseActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener, View.OnClickListener {
    /**
     * Set only when a result under request code 2 comes back as RESULT_OK; onConnected starts
     * updates only while it is true.
     */
    boolean requestingLocationUpdates;
    Button trafficButton;
    LinearLayout terrainLayout;
    LinearLayout satelliteLayout;
    LinearLayout normalLayout;
    LinearLayout hybridLayout;
    /**
     * Starts true because onMapReady turns the traffic layer on; onClick flips the flag, the layer
     * and the button image together.
     */
    Boolean trafficEnabled = true;
    private GoogleMap map;
    private GoogleApiClient googleApiClient;
    /**
     * Holds the latest fix, taken either from the provider's last location or from an update.
     */
    private Location lastLocation;
    private LocationRequest locationRequest;
    /**
     * Holds the position used for the current-location marker and the camera.
     */
    LatLng currentLatLng;

    /**
     * Needs fine location permission. Without it, the method asks under request code 1 and returns
     * without doing anything else on this call. With a map, it shows the my-location layer and
     * reads the last location only when the provider reports location as available. It then adds a
     * marker there and animates the camera to zoom 16. With no map yet, it shows a toast instead.
     */
    private void centerOnCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            return;
        }
        if (map != null) {
            map.setMyLocationEnabled(true);
            LocationAvailability avail = LocationServices.FusedLocationApi.getLocationAvailability(googleApiClient);
            if (avail != null && avail.isLocationAvailable()) {
                lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            } else {
                // When location is unavailable, lastLocation and the camera stay unchanged.
                return;
            }
            if (lastLocation != null) {
                currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                addMarker(currentLatLng);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
            }
        } else {
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    private String reverseGeocode(LatLng latLng) {
        Geocoder g = new Geocoder(this);
        String resultMsg = "";
        try {
            List<Address> list = g.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (list != null && !list.isEmpty()) {

                Address address = list.get(0);
                // getMaxAddressLineIndex() is the last valid index, not the line count
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {

                    if (i == 0) {
                        resultMsg += address.getAddressLine(i);
                    } else {
                        resultMsg += "\n" + address.getAddressLine(i);
                    }
                }
            }
        } catch (IOException ex) {
        }
        return resultMsg;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Runs when the fragment delivers the map; until then map is null, and the click and location
     * handlers check for that. Turns traffic on to match trafficEnabled, starts at fixed
     * coordinates at zoom 16 in normal type, and enables the zoom controls.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setTrafficEnabled(true);
        LatLng latLng = new LatLng(33.7294, 73.0931);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        map.setOnMarkerClickListener(this);
    }

    /**
     * Adds a new marker on every call, and none are removed, so repeated location updates leave a
     * trail of markers. It uses map without a null check, so the map must already be ready.
     */
    protected void addMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(reverseGeocode(latLng));
        map.addMarker(markerOptions);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Builds the same geocoded marker as addMarker and is used for the place picker result.
     */
    protected void addMarkerForPlace(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(reverseGeocode(latLng));
        map.addMarker(markerOptions);
    }

    /**
     * Runs once the API client connects. Any exception from centering or from starting updates is
     * printed and swallowed, so the callback never throws.
     */
    @Override
    public void onConnected(Bundle bundle) {
        try {
            centerOnCurrentLocation();
            if (requestingLocationUpdates) {
                startLocationUpdates();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Request code 2 with RESULT_OK sets requestingLocationUpdates and starts updates. Request
     * code 3 is the place picker launched from onOptionsItemSelected; on RESULT_OK the picked
     * place gets a marker and the camera animates there at zoom 10. Other codes and cancelled
     * results do nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                requestingLocationUpdates = true;
                startLocationUpdates();
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlacePicker.getPlace(this, data);
                String place_details = place.getName().toString() + "\n" + place.getAddress().toString();
                double full_lat = place.getLatLng().latitude;
                double full_lng = place.getLatLng().longitude;
                addMarkerForPlace(place.getLatLng());
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(full_lat, full_lng), 10));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each layout id selects one of the four map types. The traffic button flips the traffic
     * layer, its background image and trafficEnabled together so they stay in step. With no map
     * yet, every click only shows a toast.
     */
    @Override
    public void onClick(View v) {
        if (map != null) {
            int id = v.getId();
            if (id == R.id.normal) {
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            } else if (id == R.id.hybrid) {
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } else if (id == R.id.terrain) {
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            } else if (id == R.id.sett) {
                map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else if (id == R.id.trafic) {
                if (trafficEnabled) {
                    map.setTrafficEnabled(false);
                    trafficButton.setBackgroundResource(R.drawable.signal_btn_off);
                    trafficEnabled = false;
                } else {
                    map.setTrafficEnabled(true);
                    trafficButton.setBackgroundResource(R.drawable.signal_btn_on);
                    trafficEnabled = true;
                }
            }
        } else {
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Locks portrait orientation before inflating the layout; the map arrives later through
     * getMapAsync in onMapReady.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());

        setUpScreen();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapNew);
        mapFragment.getMapAsync(this);

        normalLayout = (LinearLayout) findViewById(R.id.normal);
        hybridLayout = (LinearLayout) findViewById(R.id.hybrid);
        satelliteLayout = (LinearLayout) findViewById(R.id.sett);
        terrainLayout = (LinearLayout) findViewById(R.id.terrain);
        trafficButton = (Button) findViewById(R.id.trafic);

        normalLayout.setOnClickListener(this);
        hybridLayout.setOnClickListener(this);
        terrainLayout.setOnClickListener(this);
        satelliteLayout.setOnClickListener(this);
        trafficButton.setOnClickListener(this);

        // The client is built only if none exists yet. buildLocationRequest runs right after it,
        // so locationRequest is set before any startLocationUpdates call. Exceptions here are
        // printed and swallowed.
        try {
            if (googleApiClient == null) {
                GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
                builder.addConnectionCallbacks(this);
                builder.addOnConnectionFailedListener(this);
                builder.addApi(LocationServices.API);
                googleApiClient = builder.build();
                buildLocationRequest();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.live_traffic_menu, menu);
        return true;
    }

    /**
     * Each fused update replaces lastLocation and, once the map is ready, adds a marker and
     * recenters the camera at zoom 16.
     */
    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        if (lastLocation != null && map != null) {
            currentLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            addMarker(currentLatLng);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
        }
    }

    /**
     * Play services failures while launching the picker are printed, and the item still counts as
     * handled. The home button finishes the activity, and any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.pickPlace) {
            // The picked place comes back to onActivityResult under request code 3.
            try {
                startActivityForResult(new PlacePicker.IntentBuilder().build(this), 3);
            } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException ex) {
                ex.printStackTrace();
            }
            return true;
        }
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            finish();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleApiClient.isConnected() && !requestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    /**
     * Ties the connection to the visible lifetime: the client connects here and disconnects in
     * onStop, so onConnected runs again after each restart.
     */
    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    /**
     * Asks for high accuracy fixes about every 10000 ms and accepts them as often as every 5000
     * ms. The settings check passes its result to LocationSettingsCallback along with this
     * activity.
     */
    protected void buildLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        LocationServices.SettingsApi.checkLocationSettings(googleApiClient,
                builder.build())
                .setResultCallback(new LocationSettingsCallback(this));
    }

    protected int getLayoutId() {
        return R.layout.live_traffic_new;
    }

    /**
     * Applies the same permission gate and request code 1 as centerOnCurrentLocation. Updates are
     * requested only on a connected client; otherwise the call does nothing.
     */
    protected void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            return;
        }
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        }
    }
}
