/*
 * Runnable that, when run, finishes the MainComp activity it was created with.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

class RatingHideRunnable implements Runnable {

    final MainComp mainComp;

    RatingHideRunnable(MainComp mainComp){
        this.mainComp=mainComp;
    }

    @Override
    public void run() {
        mainComp.finish();
    }
}
