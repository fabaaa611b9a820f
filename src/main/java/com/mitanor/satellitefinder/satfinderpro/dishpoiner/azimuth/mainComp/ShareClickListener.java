/*
 * Dialog button handler that calls MainComp.shareScreen first and only then dismisses the dialog,
 * so shareScreen runs while the dialog is still on screen.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.content.DialogInterface;

class ShareClickListener implements DialogInterface.OnClickListener {

    final MainComp mainComp;

    ShareClickListener(MainComp mainComp){
        this.mainComp=mainComp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainComp.shareScreen();
        dialog.dismiss();
    }
}
