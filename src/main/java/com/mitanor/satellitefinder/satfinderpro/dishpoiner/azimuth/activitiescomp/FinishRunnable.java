/*
 * Runnable that finishes the held CalibrateActivityNew; it is posted with a 2000 ms delay once
 * accuracy reaches HIGH.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

class FinishRunnable implements Runnable {

        final CalibrateActivityNew activity;

        FinishRunnable(CalibrateActivityNew activity) {

            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.finish();
        }

    }
