/*
 * One listener per menu entry, chosen by the option code fixed at construction. 0 opens the
 * satellite list, 1 the channel screen and 3 the preferences screen. 2 turns satellite labels
 * another 20 and redraws; any other code does nothing.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp;

import android.content.Intent;
import android.view.View;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay2.SatelliteMarker;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp.SatchannelMain;

class MenuItemClickListener implements View.OnClickListener {

    final MainComp mainComp;
    final int option;

    MenuItemClickListener(MainComp mainComp,int option){

        this.mainComp=mainComp;
        this.option=option;
    }
    @Override
    public void onClick(View v) {

        if(option==0)
        {
            Intent intent = new Intent(mainComp, SatellitesActivityComp.class);
            mainComp.startActivity(intent);
        };

        if(option==1)
        {
            Intent sc = new Intent(mainComp, SatchannelMain.class);
            mainComp.startActivity(sc);
        };
        if(option==2)  {

            // Rotation accumulates across taps, so three taps from 0 give 60; invalidate() then
            // asks the static sky view to redraw with the new value.
            SatelliteMarker.textRotation += 20;
            MainComp.skyView.invalidate();
        };
        if(option==3)
        {
            Intent intent = new Intent(mainComp, PreferenceActivity.class);
            mainComp.startActivity(intent);
        }
    }
}
