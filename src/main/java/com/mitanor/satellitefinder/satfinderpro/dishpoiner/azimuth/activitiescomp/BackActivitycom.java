/*
 * Shows a portrait screen with a rating bar and two buttons, each wired to a listener class in
 * this package that keeps a reference to this activity: the rating bar feeds RatingListener, the
 * no button BackClickListener and the yes button ExitClickListener.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.RatingBar;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.BaseActivity;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

public class BackActivitycom extends BaseActivity {

    RatingBar ratingBar;


    protected int getLayoutResId() {
        return R.layout.activity_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before the findViewById calls below, or they return null and
        // attaching the listeners throws.
        setContentView(getLayoutResId());

        setupToolbar();


        setupAds();


        ratingBar = (RatingBar) findViewById(R.id.rating_bar);


        ratingBar.setOnRatingBarChangeListener(new RatingListener(this));


        findViewById(R.id.no)
                .setOnClickListener(new BackClickListener(this));


        findViewById(R.id.yes).setOnClickListener(new ExitClickListener(this));


    }

}
