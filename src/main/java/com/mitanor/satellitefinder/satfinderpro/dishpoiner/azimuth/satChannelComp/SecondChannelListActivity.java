package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.satChannelComp;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;

/**
 * Same screen as Astra1G, filled from the Astra 2 raw file.
 */
public class SecondChannelListActivity extends Astra1G {

    @Override
    protected String getListTitle() {
        // A plain literal rather than a string resource, so it is not translated.
        return "Astra 2 channels Frequencies";
    }

    @Override
    protected int getListResId() {
        return R.raw.astra2new;
    }
}
