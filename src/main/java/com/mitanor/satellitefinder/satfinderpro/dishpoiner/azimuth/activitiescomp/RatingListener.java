/*
 * Reacts to changes on the exit screen's rating bar: ratings of 4 or 5 call the activity's
 * rateApp, 1 to 3 show a thank-you toast, and 0 does nothing. fromUser is not checked, so changes
 * made in code trigger it too.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.activitiescomp;

import android.widget.RatingBar;
import android.widget.Toast;

class RatingListener implements RatingBar.OnRatingBarChangeListener {

        final BackActivitycom activity;

        RatingListener(BackActivitycom activity) {
            this.activity = activity;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar,
                                    float rating, boolean fromUser) {
            // The cast truncates the rating, so 4.5 becomes 4 and still calls rateApp, while 0.5
            // becomes 0 and matches no case.
            switch ((int) rating) {
                case 5:

                    activity.rateApp();
                    break;
                case 4:
                    activity.rateApp();

                    break;
                case 3:
                case 2:
                case 1:
                    Toast.makeText(this.activity, "Thanks for Your Feedback", Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        }
    }
