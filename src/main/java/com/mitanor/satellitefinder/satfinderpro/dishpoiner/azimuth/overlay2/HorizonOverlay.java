package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp.MainComp;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay.ArOverlayView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay.MarkerView;

/**
 * Draws the horizon as a curve through the screen centre plus a short vertical tick, placed from
 * the marker's elevation and elevation span.
 */
public class HorizonOverlay extends MarkerView {

	public HorizonOverlay(Context ctx) {
		super(ctx);
		// The preferences file name must match the one that stores "horizoncolor", or the default
		// colour is used.
		prefs = ctx.getSharedPreferences(MainComp.PREFS_NAME, Context.MODE_PRIVATE);		
		strokePaint.setColor(prefs.getInt("horizoncolor", 0x80ffffff));		
	}
	SharedPreferences prefs;
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		final float alt = elevation;

		final float dh = elevationSpan;
		// Three density-independent pixels, rounded to whole pixels; on a density-3 screen this
		// gives 9.
		final int strokeWidth = (int) (3 * getResources()
				.getDisplayMetrics().density + 0.5f);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(strokeWidth);		
		float elevationOffset = 9.4f;
		final float curveDrop = 40.0f;
		
       float horizon; 
        float curveEndY;
        // vertical position of the horizon line for the current elevation
        horizon = getTop() - (alt + dh / 2f - dh + elevationOffset) * -1 / dh * screenHeight;
		curveEndY = horizon + curveDrop;
		// The curve reaches from screenWidth minus the diagonal to the diagonal, so after rotation
		// its ends stay off screen.
		float diagonal = (float) Math.sqrt( screenWidth*screenWidth  		
				+ screenHeight*screenHeight );
		 float midscreen = screenWidth / 2;
		 float leftcorner = screenWidth  - diagonal;
		 float rightcorner = diagonal;		
		// Rotating by the device pitch about the curve's peak at the screen centre, before building
		// the path, tilts the whole curve with the phone.
		canvas.rotate(ArOverlayView.pitch, midscreen, getTop());		
		Path p = new Path();
		p.moveTo(leftcorner , curveEndY );  
		// The curve ends lie curveDrop (40) below the peak at screen centre, so the horizon bows upward.
		p.quadTo(midscreen ,horizon, rightcorner ,curveEndY);		
		p.moveTo(midscreen,horizon-2);
		p.lineTo(midscreen,horizon+35);
				
		canvas.drawPath(p, strokePaint );
		
		canvas.save();
		canvas.restore();
	}
	
}
