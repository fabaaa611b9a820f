/*
 * Draws a saturation-brightness square for one hue: a white-to-black vertical gradient multiplied
 * by a white-to-hue horizontal gradient. The top-left corner is white, the top-right is the pure
 * hue and the bottom edge is black.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class AmbilWarnaSquare extends View {


    /** HSV color of the horizontal gradient; only the hue is changed */
    final float[] hsvValues = { 1f, 1f, 1f };
    Paint paint;
    Shader shader;


    public AmbilWarnaSquare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AmbilWarnaSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint and the vertical gradient are built only once, from the height measured at the
        // first draw.
        if(paint == null) {
            paint = new Paint();
            shader = new LinearGradient(0,0, 0, getMeasuredHeight(), 0xFFFFFFFF, 0xFF000000, Shader.TileMode.CLAMP);
        }
        ComposeShader shader = new ComposeShader(this.shader,new LinearGradient(0,0, getMeasuredWidth(), 0, 0xFFFFFFFF, Color.HSVToColor(hsvValues), Shader.TileMode.CLAMP), PorterDuff.Mode.MULTIPLY);
        paint.setShader(shader);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    /**
     * The hue is in degrees, 0 to 360, as Color.HSVToColor expects; for example, 120 makes the
     * top-right corner pure green.
     */
    void setHue(float hue) {
        hsvValues[0]=hue;
        invalidate();
    }
}
