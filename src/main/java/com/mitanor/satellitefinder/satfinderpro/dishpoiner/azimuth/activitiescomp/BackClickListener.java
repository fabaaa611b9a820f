/*
 * Click handler for the no button on BackActivitycom that asks the held activity to open
 * MainActivityComp through its inherited openActivity method.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.view.View;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.MainActivityComp;

class BackClickListener implements View.OnClickListener {

        final BackActivitycom activity;

        BackClickListener(BackActivitycom activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.openActivity(MainActivityComp.class);

        }

    }
