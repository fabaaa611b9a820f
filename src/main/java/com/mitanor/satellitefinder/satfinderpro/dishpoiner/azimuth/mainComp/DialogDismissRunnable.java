/*
 * Runnable that closes a given AlertDialog when run, checking isShowing first so that a dialog
 * already closed is left alone.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.app.AlertDialog;

class DialogDismissRunnable implements Runnable {

    final MainComp mainComp;
    final AlertDialog dialog;

    DialogDismissRunnable(MainComp mainComp,AlertDialog dialog){
        this.mainComp=mainComp;
        this.dialog=dialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing())
            dialog.dismiss();
    }
}
