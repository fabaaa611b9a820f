/*
 * Holds one marker's azimuth, elevation, visibility and paints for ArOverlayView to position and
 * draw.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public class MarkerView extends  View {

	public volatile float azimuth;
	protected int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
	/**
	 * Stays at -1 until a caller sets it.
	 */
	public volatile float elevation = -1;
	protected Paint fillPaint = new Paint();
	protected Paint strokePaint = new Paint();
	protected Paint textPaint = new Paint();
	public volatile boolean visible = false;
	protected int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
	/**
	 * Match the overlay's 29 by 19 degree window.
	 */
	protected float azimuthSpan = 29.0f;
	protected float elevationSpan = 19.0f;

	public MarkerView(Context context) {
		super(context);
		
	}


}
