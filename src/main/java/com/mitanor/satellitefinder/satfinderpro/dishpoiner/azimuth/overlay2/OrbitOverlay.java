/*
 * Draws one straight line between two angular positions on the AR overlay, in the colour saved
 * under "orbitcolor" (opaque red by default). Each endpoint is converted to pixels through
 * ArOverlayView.angleToPixelX/Y, using the shared window bounds as they stand when draw runs.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp.MainComp;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay.ArOverlayView;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay.MarkerView;

public class OrbitOverlay extends MarkerView {
	/**
	 * Endpoint coordinates in the units of ArOverlayView's window bounds, not pixels; draw maps
	 * each one to screen space.
	 */
	public float startX; 
	public float startY;
	public float endX;
	public float endY;
	
	public OrbitOverlay(Context ctx) {
		super(ctx);
		prefs = ctx.getSharedPreferences(MainComp.PREFS_NAME, Context.MODE_PRIVATE);
		final float scale = ctx.getResources().getDisplayMetrics().density;
		textPaint.setColor(prefs.getInt("orbitcolor", 0xffff0000));
		// setFlags(0) clears every Paint flag.
		textPaint.setFlags(0);
		// The line is drawn with textPaint, so this width of 3 is the line's thickness.
		textPaint.setStrokeWidth(3.0f);
	}

	SharedPreferences prefs;

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		canvas.drawLine(ArOverlayView.angleToPixelX(ArOverlayView.windowLeft, ArOverlayView.windowRight,startX), ArOverlayView.angleToPixelY(ArOverlayView.windowBottom, ArOverlayView.windowTop, startY),
			ArOverlayView.angleToPixelX(ArOverlayView.windowLeft, ArOverlayView.windowRight,endX) ,ArOverlayView.angleToPixelY(ArOverlayView.windowBottom, ArOverlayView.windowTop, endY),textPaint);			
				
		canvas.save();
		canvas.restore();
	}

}
