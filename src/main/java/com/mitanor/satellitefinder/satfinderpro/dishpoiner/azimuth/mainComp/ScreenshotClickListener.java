/*
 * View click handler that forwards every tap straight to MainComp.captureScreen, keeping no checks
 * or state of its own.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.view.View;

class ScreenshotClickListener implements View.OnClickListener {

    final MainComp mainComp;

    ScreenshotClickListener(MainComp mainComp){
        this.mainComp=mainComp;
    }
    @Override
    public void onClick(View v) {
        mainComp.captureScreen();
    }
}
