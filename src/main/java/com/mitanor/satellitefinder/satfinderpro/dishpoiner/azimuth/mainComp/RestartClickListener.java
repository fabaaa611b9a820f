/*
 * Dialog button handler that relaunches the app by starting this package's launch intent from the
 * package manager. FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of the
 * launch activity.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.content.DialogInterface;
import android.content.Intent;

class RestartClickListener implements DialogInterface.OnClickListener {

    final MainComp mainComp;

    RestartClickListener(MainComp mainComp){
        this.mainComp=mainComp;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent i = mainComp.getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(mainComp.getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainComp.startActivity(i);
    }
}
