/*
 * Click handler for the yes button on BackActivitycom; finishAffinity closes that activity and
 * those below it in the task that share its affinity.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

        final BackActivitycom activity;

        ExitClickListener(BackActivitycom activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            this.activity.finishAffinity();

        }

    }
