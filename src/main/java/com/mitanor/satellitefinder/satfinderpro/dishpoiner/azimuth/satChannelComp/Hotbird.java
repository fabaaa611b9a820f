package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

/**
 * Same screen as Astra1G, filled from the Hot Bird raw file.
 */
public class Hotbird extends Astra1G {

    @Override
    protected String getListTitle() {
        // A plain literal rather than a string resource, so it is not translated.
        return "Hot Bird channels Frequencies";
    }

    @Override
    protected int getListResId() {
        return R.raw.hotbirdnew;
    }
}
