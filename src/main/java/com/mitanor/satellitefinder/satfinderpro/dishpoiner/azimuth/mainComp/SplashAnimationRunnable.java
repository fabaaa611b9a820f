/*
 * Runnable that, when run, detaches the view it was given from MainComp's rootLayout, taking that
 * view off screen.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.view.View;

class SplashAnimationRunnable implements Runnable {

    final MainComp mainComp;
    final View view;
    SplashAnimationRunnable(MainComp mainComp,View view){
        this.mainComp=mainComp;
        this.view=view;
    }

    @Override
    public void run() {

        mainComp.rootLayout.removeView(view);

    }
}
