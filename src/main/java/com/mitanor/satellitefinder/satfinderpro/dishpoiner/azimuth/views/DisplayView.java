/*
 * A ConstraintLayout subclass that adds no behavior; its constructors pass the context, attributes
 * and default style straight to the layout.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

public class DisplayView extends ConstraintLayout{
    public DisplayView(Context context) {
        super(context);
    }

    public DisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
