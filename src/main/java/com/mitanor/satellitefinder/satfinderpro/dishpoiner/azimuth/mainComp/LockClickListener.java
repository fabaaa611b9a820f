/*
 * Alternates between calling MainComp's onPause and onResume directly, using dialogShown to
 * remember which ran last; a tap while dialogShown is false takes the onPause branch.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.view.View;

class LockClickListener implements View.OnClickListener {

    final MainComp mainComp;
    LockClickListener(MainComp mainComp){
        this.mainComp=mainComp;
    }

    @Override
    public void onClick(View v) {
        if (!mainComp.dialogShown){
            mainComp.onPause();
            mainComp.dialogShown = true;
        }

        else {
            mainComp.onResume();
            mainComp.dialogShown = false;
        }
    }
}
