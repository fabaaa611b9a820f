/*
 * Draws one satellite marker at the view's left/top point. In "mode_pro" the icon bitmap is
 * centred on that point; otherwise a red circle with a 15-pixel radius is drawn there. The
 * satelliteName text is then drawn at an offset and rotated about the same point. The constructor
 * takes the name colour from preferences and the text size from the screen density.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.mainComp.MainComp;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.overlay.MarkerView;

public class SatelliteMarker extends MarkerView {
	public Bitmap icon;
	public int textSize ;
	public String satelliteName;
	/**
	 * Static, so all markers share one angle: -60 turns the label 60 degrees counter-clockwise.
	 */
	public static int textRotation = -60;	
	public SatelliteMarker(Context ctx) {
		super(ctx);
		prefs = ctx.getSharedPreferences(MainComp.PREFS_NAME, Context.MODE_PRIVATE);
		final float scale = ctx.getResources().getDisplayMetrics().density;
		// 12 dp rounded to whole pixels, e.g. density 2.0 gives 24.5, cast to 24.
		textSize = (int) (12 * scale + 0.5f);	
		strokePaint.setColor(0xffff0000);
		strokePaint.setFlags(0);
		textPaint.setColor(prefs.getInt("satnamecolor", 0xff0000ff));		
		textPaint.setTextSize(textSize);		
		prefs.getInt("display_type", 2131492991);
	}

	SharedPreferences prefs;

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		this.canvas=canvas;
		
		
		// When "mode_pro" is true, icon must already be set.
		if (prefs.getBoolean("mode_pro", false))
			this.canvas.drawBitmap(icon, getLeft() - icon.getWidth() / 2, getTop()	
					-  icon.getHeight() /2, strokePaint);
		else
			this.canvas.drawCircle(getLeft(), getTop(), 15, strokePaint);		
		
		this.canvas.save();
		// save/restore keeps this rotation from affecting later drawing on the canvas.
		this.canvas.rotate(textRotation , this.getLeft(), this.getTop());		
		// Offset 50 right and 15 up from the marker, measured in the rotated frame.
		this.canvas.drawText(satelliteName, this.getLeft()+50, this.getTop()-15, textPaint);
		this.canvas.restore();
	}

	Canvas canvas;
}
