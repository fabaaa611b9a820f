/*
 * Shows the help screen by inflating the layout from getLayoutResId, installing the toolbar as the
 * action bar and then applying the shared action bar setup.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setUpActionBar();
    }

    protected int getLayoutResId() {
        return R.layout.activity_help;
    }
}
