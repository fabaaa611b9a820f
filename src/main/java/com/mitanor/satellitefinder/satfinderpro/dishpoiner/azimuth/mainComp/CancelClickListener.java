/*
 * Dialog button handler that only closes the dialog it was invoked from; onClick never uses the
 * stored MainComp reference.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MainComp mainComp;

    CancelClickListener(MainComp mainComp){
        this.mainComp=mainComp;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
