/*
 * Guides compass calibration: while resumed it listens to the magnetometer and accelerometer,
 * ignores their readings and reacts only to accuracy changes. Each change sets a quality text,
 * fades one of three smiley images in and the others out, and shows the finish button from MEDIUM
 * accuracy up. Reaching HIGH unregisters the listener and posts a FinishRunnable that closes the
 * screen 2000 ms later. An animated GIF read from assets plays throughout.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.animation.ObjectAnimator;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.felipecsl.gifimageview.library.GifImageView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

import java.io.IOException;
import java.io.InputStream;

public class CalibrateActivityNew extends AppCompatActivity implements SensorEventListener {

    protected ImageView smileyGood;
    protected ImageView smileyMedium;
    protected ImageView smileyBad;
    protected GifImageView gifImageView;
    protected SensorManager sensorManager = null;
    protected Sensor magnetometer = null;
    protected Sensor accelerometer = null;


    /**
     * Closes the screen at once; the View argument is not used.
     */
    public void OnClick(View v) {
        finish();
    }

    /**
     * Maps accuracy to a target opacity for each smiley, then animates each one from its current
     * alpha to that target over 500 ms. NO_CONTACT, UNRELIABLE and LOW show only the bad one,
     * MEDIUM only the medium one, and any other value, HIGH included, only the good one. For
     * example, right after onCreate a MEDIUM report fades bad from 1 to 0 and medium from 0 to 1.
     */
    void updateSmileys(int accuracy) {
        float bad = 0.0f, medium = 1.0f, good = 1.0f;
        switch(accuracy) {
            case SensorManager.SENSOR_STATUS_NO_CONTACT:
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                bad = 1.0f;
                medium = 0.0f;
                good = 0.0f;
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                bad = 0.0f;
                medium = 1.0f;
                good = 0.0f;
                break;
            default:
                bad = 0.0f;
                medium = 0.0f;
                good = 1.0f;
        }

        ObjectAnimator objectAnimatorOutBad = ObjectAnimator.ofFloat(smileyBad, View.ALPHA, bad);
        ObjectAnimator objectAnimatorOutMedium = ObjectAnimator.ofFloat(smileyMedium, View.ALPHA, medium);
        ObjectAnimator objectAnimatorOutGood = ObjectAnimator.ofFloat(smileyGood, View.ALPHA, good);
        objectAnimatorOutBad.setDuration(500);
        objectAnimatorOutMedium.setDuration(500);
        objectAnimatorOutGood.setDuration(500);
        objectAnimatorOutBad.start();
        objectAnimatorOutMedium.start();
        objectAnimatorOutGood.start();
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Both sensors report here, so the screen reflects whichever reported last. Values outside
        // the four cases leave the text unchanged but still update the smileys and the button.
        TextView qualityView = (TextView) findViewById(R.id.txtQuality);
        switch(accuracy) {
            case SensorManager.SENSOR_STATUS_NO_CONTACT:
            case SensorManager.SENSOR_STATUS_UNRELIABLE:
                qualityView.setText(R.string.accuracy_bad);
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
                qualityView.setText(R.string.accuracy_sufficient);
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
                qualityView.setText(R.string.accuracy_ok);
                break;
            case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
                qualityView.setText(R.string.accuracy_perfect);
                new Handler().postDelayed(new FinishRunnable(this), 2000);
                // Unregistering this listener drops both sensors, so no further accuracy reports
                // arrive before the delayed finish runs.
                sensorManager.unregisterListener(this);
                break;
        }
        updateSmileys(accuracy);

        Button btnFinish = (Button) findViewById(R.id.button3);
        // The finish button is hidden for LOW and worse, and shown for MEDIUM and HIGH.
        btnFinish.setVisibility((accuracy < SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calibrate_comp);


        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);


        smileyGood = (ImageView) findViewById(R.id.smiliyGut);
        smileyMedium = (ImageView) findViewById(R.id.smiliyMittel);
        smileyBad = (ImageView) findViewById(R.id.smiliySchlecht);
        // Starts with only the bad smiley visible, matching the state before any accuracy report.
        smileyGood.setAlpha(0f);
        smileyMedium.setAlpha(0f);
        smileyBad.setAlpha(1f);



        gifImageView = (GifImageView) findViewById(R.id.gifImageView);
        InputStream inputStream = null;
        try {
            // The whole asset is read into one array sized by available() and handed to the GIF
            // view; an IOException is only printed, leaving the view without animation.
            inputStream = getAssets().open("calibration.gif");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            gifImageView.setBytes(bytes);
            gifImageView.startAnimation();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so sensor callbacks arrive only while the
        // screen is in the foreground.
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

}
