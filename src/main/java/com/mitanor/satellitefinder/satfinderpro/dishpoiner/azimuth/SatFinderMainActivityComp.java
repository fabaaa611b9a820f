/*
 * Runs the main dish-pointing screen, keeping the compass dial, the heading and azimuth readouts,
 * the turn hint and the coordinates in step with a shared tracker. The activity registers the
 * tracker for two sensors and for location updates on resume, and removes both on pause. The
 * tracker then reports changes back through onStateChanged, which sends each event kind to its own
 * update method. The map view arrives asynchronously in onMapReady, which seeds the tracker with a
 * last known fix and restores the satellite saved in preferences. Picking a satellite goes through
 * SatSelectActivity under request code 10001.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.CalibrateActivityNew;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp.BeepPlayer;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.e.DeviceCompat;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.AbsoluteMath;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateListener;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateNotifier;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d.PositionException;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.d.PositionRequestNotPossibleException;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.f.SatelliteEntry;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views.CompassView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views.FinderMapView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views.SatAzimuthView;

import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.Queue;

public class SatFinderMainActivityComp extends BaseActivity implements OnMapReadyCallback, StateListener {

    CompassView compassView;
    TextView turnView, instructionView, directionView, longitudeValue, latitudeValue;
    ImageView helpImage;
    FinderMapView mapView;
    TextView calibrateLink;
    TextView errorView;
    ViewGroup turnDisplay;
    TextView debugView;
    Button satSelectButton;
    SatAzimuthView azimuthView;
    View azimuthContainer;
    TextView calibrateText;
    /**
     * Set once the delayed calibration prompt has been scheduled, so low accuracy opens that
     * screen at most once until onDestroy clears it.
     */
    Boolean errorShown = false;
    ViewGroup calibrateContainer;
    DeviceCompat deviceCompat;
    boolean debugEnabled = false; // show a debug view if set to true
    TextView azimuthValue;
    /**
     * Raw heading from the previous updateHeading call, used to detect a pass through 0°.
     */
    Integer lastAngle = 0;
    Integer previousAngle;
    /**
     * Unwrapped running heading that may leave the 0..359 range. It is null until the first
     * heading after create or resume.
     */
    Integer calculatedAngle;
    /**
     * Holds at most six recent values of calculatedAngle, averaged to smooth the dial rotation.
     */
    Queue<Integer> angleHistory = new LinkedList<>();
    Queue<Integer> rotationHistory = new LinkedList<>();
    RelativeLayout positionLayout;
    TextView yourPositionView;
    /**
     * Becomes true only after onMapReady has finished without a PositionException. Until then, a
     * low accuracy reading does not open calibration.
     */
    Boolean positionReady = false;
    Vibrator vibrator = null;


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // getLayoutId is overridable, so a subclass can supply another layout with the same view
        // ids.
        setContentView(getLayoutId());
        deviceCompat = new DeviceCompat();
        azimuthView = (SatAzimuthView) findViewById(R.id.azimuthView);
        previousAngle = 0;
        // initViews registers the elevation and azimuth views with the tracker, so it must run
        // after setContentView.
        initViews();
        initSensors();

        mapView = (FinderMapView) findViewById(R.id.satFinderMapView);
        positionLayout = (RelativeLayout) findViewById(R.id.layoutPosition);
        yourPositionView = (TextView) findViewById(R.id.txtYourPosition);
        errorView = (TextView) findViewById(R.id.idErrorText);


        if(DeviceCompat.isOldAndroid()){
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // The map view must receive the lifecycle's onCreate before getMapAsync. The async call
        // later calls back into onMapReady on this activity.
        MapView mapFragment = (MapView) findViewById(R.id.satFinderMapView);
        if (mapFragment != null) {
            mapFragment.onCreate(savedInstanceState);
            mapFragment.getMapAsync(this);
        }

        vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);

        View helpView=findViewById(R.id.help_view);
        helpView.setOnClickListener(new HelpClickListener(this));
    }

    protected int getLayoutId(){
        return R.layout.activity_sat_finder_main_comp;
    }

    private void initViews(){
        calibrateText = (TextView) findViewById(R.id.txtCalibrate);
        calibrateContainer = (ViewGroup) findViewById(R.id.calibrateView);
        turnDisplay = (ViewGroup) findViewById(R.id.turnDisplay);
        compassView = (CompassView) findViewById(R.id.comapssView);
        // The dial is drawn as a circle with a 2-pixel border, and CompassView animates its own
        // changes.
        compassView.setShapeCircle(true);
        compassView.setAnimated(true);
        compassView.setBorderWidth(2);
        degreeView = (TextView) findViewById(R.id.txtGrad);
        azimuthValue = (TextView) findViewById(R.id.azimuth_value);
        turnView = (TextView) findViewById(R.id.txtdrehen);
        instructionView = (TextView) findViewById(R.id.txtAnweisung);
        directionView = (TextView) findViewById(R.id.txtWohin);
        longitudeValue = (TextView) findViewById(R.id.txtLaengengradVal);
        latitudeValue = (TextView) findViewById(R.id.txtBreitengradVal);
        helpImage = (ImageView) findViewById(R.id.imgHelpHyperlink);
        calibrateLink = (TextView) findViewById(R.id.txtCalibrate);
        debugView = (TextView) findViewById(R.id.debug);

        // The debug text view is hidden unless debugEnabled is true. appendDebug checks the same
        // flag.
        if(!debugEnabled){
            debugView.setVisibility(View.GONE);
        }
        satSelectButton = (Button) findViewById(R.id.btnSatSelect);

        helpImage.setOnTouchListener(new HelpTouchListener());
        calibrateLink.setOnTouchListener(new CalibrateTouchListener());

        View v = findViewById(R.id.elevationView);
        // The two views are added as tracker listeners only if they implement StateListener, so
        // other view types in the layout are skipped.
        if(v instanceof StateListener){
            tracker.addListener((StateListener)v);
        }
        azimuthContainer = findViewById(R.id.azimuthView);
        if(azimuthContainer instanceof StateListener){
            tracker.addListener((StateListener)azimuthContainer);
        }
    }

    /**
     * Opens calibration with no delay when the finger lifts. It returns true for every event, so
     * the touch stream is always consumed.
     */
    class HelpTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent event){
            if(event.getAction() == MotionEvent.ACTION_UP)
                launchCalibrateDelayed(true);
            return true;
        }
    }

    class CalibrateTouchListener implements  View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent event){
            if(event.getAction() == MotionEvent.ACTION_UP)
                launchCalibrateDelayed(true);
            return true;
        }

    }

    /**
     * The link flag picks the delay: true gives 0 ms for a tap, false gives 1000 ms for the
     * accuracy prompt. The Handler is bound to the calling thread, here the UI thread.
     */
    void launchCalibrateDelayed(boolean link){
        (new Handler()).postDelayed(new CalibrateLauncher(), link ? 0 : 1000);
    }

    class CalibrateLauncher implements Runnable{

        @Override
        public void run(){
            startActivity(new Intent(SatFinderMainActivityComp.this, CalibrateActivityNew.class));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap){

        CompassView compassView = (CompassView) findViewById(R.id.comapssView);

        // The compass view is only set up when it exists in the layout. If it is missing, the
        // location seed and the satellite restore are skipped too.
        if (compassView != null) {
            try {
                compassView.setup(googleMap, tracker);

                Location pos = null;
                try {
                    // A GPS fix is tried first and a network fix second. A missing location
                    // permission raises SecurityException, which leaves pos null.
                    pos = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (pos == null) {
                        pos = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                } catch (SecurityException ex) {
                    // Location management not allowed
                }

                if (pos != null)
                    tracker.onLocationChanged(pos);

                restoreLastSatellite();
                // This is reached only when setup did not throw. After this, updateAccuracy may
                // schedule the calibration prompt.
                positionReady = true;

            } catch (PositionException e) {
                e.printStackTrace();

            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // This result comes from openSatelliteSelect. Cancelled or other results are ignored, and
        // so is a missing satellite extra.
        if (requestCode == 10001 && resultCode == RESULT_OK){
            if(data != null) {

                SatelliteEntry sat = (SatelliteEntry) data.getSerializableExtra("MESSAGE_SELECTED_SATELLITE");
                if (sat != null)
                    tracker.setSatellite(sat);
            } else{
                appendDebug("Do data returned");
            }
        }
    }

    public void onClick(View view){
        CompassView compassView = (CompassView) findViewById(R.id.comapssView);
        // The satellite list opens only when the compass view exists.
        if(compassView != null) {
            onSatelliteButtonClick();
        }
    }

    public void onSatelliteButtonClick(){
        openSatelliteSelect();
    }


    @Override
    protected void onDestroy(){
        // The current satellite is saved here as well as in onPause, so the last choice survives
        // the activity being destroyed.
        saveLastSatellite();
        errorShown = false;
        super.onDestroy();
    }

    public void onManualCalibrate(View view){
        startActivity(new Intent(this, CalibrateActivityNew.class));
    }

    public void openSatelliteSelect(){
        Intent i = new Intent(this, SatSelectActivity.class);
        // The tracker's current position is passed so the selection list can work out values for
        // this location.
        i.putExtra("MESSAGE_LATITUDE", tracker.getLocation().getLatitude());
        i.putExtra("MESSAGE_LONGITUDE", tracker.getLocation().getLongitude());
        this.startActivityForResult(i, 10001);
    }

    class AnimationEndListener implements Animation.AnimationListener{
        @Override
        public void onAnimationEnd(Animation a){
            // Runs when each 250 ms rotation ends and hands the dial back to CompassView through
            // reset().
            compassView.reset();
        }

        @Override
        public void onAnimationRepeat(Animation a){}
        @Override
        public void onAnimationStart(Animation a){}
    }

    void vibrate(){
        // Vibrates for 100 ms, and only if the vibrator service was returned.
        if(vibrator != null)
            vibrator.vibrate(100);
    }

    void appendDebug(String text){
        if(debugEnabled)
            debugView.setText(debugView.getText().toString() + "\r\n" + text);
    }

    private void saveLastSatellite(){

        try {
            // The satellite is stored by its toString() name, which restoreLastSatellite looks up
            // again with findByName. Any exception is ignored.
            if (tracker.getSatellite() != null) {

                SharedPreferences.Editor editor = getPreferences(Context.MODE_PRIVATE).edit();
                editor.putString(getString(R.string.last_satellite), tracker.getSatellite().toString());
                // commit writes synchronously, which matters here because onDestroy also calls
                // this method.
                editor.commit();
            }
        } catch (Exception ex) {

        }
    }

    private void restoreLastSatellite(){

        try {

            SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
            // An empty default is used when nothing has been stored yet. Whatever findByName
            // returns goes straight to the tracker, and any exception is only printed.
            String satName = preferences.getString(getString(R.string.last_satellite), "");

            SatelliteEntry sat = SatelliteEntry.findByName(satName);
            tracker.setSatellite(sat);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    protected void onPause(){
        // Sensor and location listeners are removed in onPause to balance the registrations made
        // in onResume.
        sensorManager.unregisterListener(tracker);
        locationManager.removeUpdates(tracker);

        saveLastSatellite();
        // Clearing this makes the next updateHeading restart the unwrapped angle from the raw
        // heading, without adding a delta from a stale value.
        calculatedAngle = null;

        super.onPause();
    }

    @Override
    protected void onResume(){


        super.onResume();

        if(mapView != null)
            mapView.onResume();

        // Any earlier location error is hidden on each resume. requestLocation shows it again if
        // no provider can be used.
        setErrorVisible(false);

        // The tracker receives events from both sensors at the normal delay rate.
        sensorManager.registerListener(tracker, primarySensor,
                SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(tracker, secondarySensor,
                SensorManager.SENSOR_DELAY_NORMAL);

        requestLocation();

        // Adds this activity as a tracker listener so tracking events reach onStateChanged.
        tracker.addListener(this);
    }

    private void requestLocation(){
        // A denied permission reads -1 and a granted one reads 0, so "< GRANTED" means denied. In
        // that case updates start later, from onRequestPermissionsResult with code 1966.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                < PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1966);
            return;
        }
        try{
            tracker.startLocationUpdates(locationManager);
        }catch (PositionRequestNotPossibleException pex){
            showLocationError(R.string.error_msg_no_pos);
        }
    }

    // callback if additional permissions are requested
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 1966){
            int index = 0;
            // check if location permission is granted
            for(String p : permissions){
                if(grantResults[index]== PackageManager.PERMISSION_GRANTED && p.compareToIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION) == 0){
                    try{
                        tracker.startLocationUpdates(locationManager);
                    }
                    catch (PositionRequestNotPossibleException posEx){
                        // no provider available
                        showLocationError(R.string.error_msg_no_pos);
                    }
                }
                index++;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showLocationError(Integer msgId){
        setErrorVisible(true);
        TextView errorText = (TextView) findViewById(R.id.idErrorText);
        if(errorText != null)
            errorText.setText(R.string.error_msg_no_pos);
    }

    @Override
    public void onStateChanged(StateNotifier notifier, StateNotifier.TrackingEvent event){
        // Magnetic changes turn the dial, and satellite or relative-position changes refresh the
        // azimuth and the button label. Position changes refresh the coordinates, and accuracy
        // changes may prompt calibration.
        if(event == StateNotifier.TrackingEvent.MageticPosition){
            updateHeading();
        }
        else if(event == StateNotifier.TrackingEvent.Satellite || event == StateNotifier.TrackingEvent.PositionRelativToSatellite){
            updateAzimuth();
            if(tracker != null && tracker.getSatellite() != null)
                satSelectButton.setText(tracker.getSatellite().toString());

        }
        else if(event == StateNotifier.TrackingEvent.Position){
            updatePositionText();
        }
        else if(event == StateNotifier.TrackingEvent.Accuracy){
            updateAccuracy();
        }
    }

    protected void updateAccuracy(){
        // The calibrate container is hidden on every accuracy event, whatever the value.
        calibrateContainer.setVisibility(View.INVISIBLE);
        try{
            Integer accuracy = tracker.getAccuracy();
            // Only the values -1, 0 and 1 trigger the prompt. The prompt is scheduled at most
            // once, with a one-second delay, and only after the map set-up has finished.
            // Exceptions are swallowed.
            if(accuracy == -1 || accuracy == 0 || accuracy == 1){

                if(positionReady && !errorShown){
                    errorShown = true;
                    launchCalibrateDelayed(false);
                }

            }

        }catch (Exception ex){}
    }

    TextView degreeView;
    private void updateHeading(){
        try{
            Integer heading = tracker.getLastHeading();
            Integer angle;
            Integer last = lastAngle;
            Integer target = heading;
            // a jump of more than half a turn between the last and the new heading means the
            // compass passed 0°
            Boolean isZeroRun = AbsoluteMath.maxAbs(lastAngle, heading) - AbsoluteMath.minAbs(lastAngle, heading) > 180;
            if(isZeroRun){
                Log.d("Nulldurchgang", "wahr");
                if(Math.abs(last) < Math.abs(heading)){
                    target = Math.abs(heading) - 360;
                }
                else {
                    last = Math.abs(last) - 360;
                }
            }
            // The step has the opposite sign to the heading change, so subtracting it below moves
            // calculatedAngle along with the heading. For example, 30 then 40 gives a step of -10,
            // and calculatedAngle grows by 10.
            angle = last - target;
            Log.d("von:",last.toString());
            Log.d("nach:",target.toString());
            Log.d("dif:",angle.toString());
            // The first reading after create or resume starts from the target value itself.
            if(calculatedAngle==null){
                previousAngle=target;
                calculatedAngle = target;
            }else{
                previousAngle=calculatedAngle;
                calculatedAngle=calculatedAngle-angle;
            }
            // average the last angles to smooth the compass rotation
            Integer midAngle = 0;
            // An item is dropped before the add when more than five are held, so the queue never
            // grows past six.
            if(angleHistory.size()>5){
                angleHistory.remove();
            }
            angleHistory.add(calculatedAngle);
            for(Integer val : angleHistory){
                midAngle+= val;
            }

            if(rotationHistory.size()>5){
                rotationHistory.remove();
            }

            // Integer division truncates toward zero. For example, a sum of 17 over 6 entries
            // gives 2.
            midAngle = midAngle / angleHistory.size();


            Log.d("calculatedAngle:",calculatedAngle.toString());
            // Start and end angles are equal, so the dial snaps to minus the average rather than
            // sweeping. fillAfter keeps it there until the end listener runs.
            RotateAnimation mAnimation = new RotateAnimation(midAngle*-1, midAngle*-1,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            mAnimation.setDuration(250);
            mAnimation.setFillAfter(true);
            mAnimation.setAnimationListener(new AnimationEndListener());

            // Start animating the image
            compassView.startAnimation(mAnimation);

            lastAngle = heading;

            // The label shows the raw heading, not the smoothed or unwrapped value.
            degreeView.setText(heading.toString() + "°");
            updateTurnInstruction();
        }
        catch (Exception e){

        }
    }

    public static boolean aligned;
    private void updateAzimuth(){

        // The azimuth text and turn hint are left unchanged while the azimuth is zero or negative.
        if(tracker.getAzimuth()>0){

            azimuthValue.setText(tracker.getAzimuth().toString()+ "°");
            updateTurnInstruction();
        }


    }

    private void updateTurnInstruction(){

        // The offset sign chooses the hint. Below -10 is right in red, and -10 to -2 is slowly
        // right in blue. From -1 to 1 is aligned, 2 to 10 is slowly left in blue, and above 10 is
        // left in red.
        if(tracker.getAzimuth()>0){

            Integer offset = tracker.getHeadingOffset();
            instructionView.setText(R.string.Drehen_Sie_die_Antenne);
            Integer abs = Math.abs(offset);
            turnView.setText(abs.toString() + "°");

            if(offset < -10){
                aligned = false;
                directionView.setText(R.string.nach_rechts);
                turnView.setTextColor(Color.RED);
            }
            else if(offset < -1){
                aligned = false;
                directionView.setText(R.string.lagnsam_nach_rechts);
                turnView.setTextColor(Color.BLUE);
            }
            else if(offset <= 10){
                if(offset <= 1){
                    // Vibration and a beep happen only on entering alignment. Later updates that
                    // stay within ±1 pause the beep player instead.
                    if(!aligned){
                        azimuthView.invalidate();
                        vibrate();
                        BeepPlayer.Companion.getInstance(this).playBeep();

                    }else{
                        BeepPlayer.Companion.getInstance(this).pausePlayer();
                        azimuthView.invalidate();

                    }
                    aligned = true;
                    directionView.setText(R.string.perfekt);
                    turnView.setTextColor(Color.BLACK);
                    turnView.setText("");
                    instructionView.setText("");
                }
                else {
                    aligned = false;
                    directionView.setText(R.string.langsam_nach_links);
                    turnView.setTextColor(Color.BLUE);
                }
            }
            else{
                aligned = false;
                directionView.setText(R.string.nach_links);
                turnView.setTextColor(Color.RED);
            }

        }

    }

    void setErrorVisible(Boolean visible){
        // The error text is toggled only when the position layout, the position label and the
        // error view were all found.
        if(positionLayout != null && yourPositionView != null && errorView != null){
            if(visible){
                errorView.setVisibility(View.VISIBLE);
            }else {
                errorView.setVisibility(View.GONE);
            }
        }
    }

    private void updatePositionText(){

        // coordinate format
        DecimalFormat df = new DecimalFormat("##0.000");

        latitudeValue.setText(df.format(tracker.getLocation().getLatitude()));
        longitudeValue.setText(df.format(tracker.getLocation().getLongitude()));

    }

    final Comparator<SatelliteEntry> satelliteComparator = new SatelliteNameComparator();

    class SatelliteNameComparator implements Comparator<SatelliteEntry>{

        @Override
        public int compare(SatelliteEntry entry, SatelliteEntry entry2) {
            // Orders satellites by comparing their toString() names with case-sensitive String
            // order.
            return entry.toString().compareTo(entry2.toString());
        }
    }
}
