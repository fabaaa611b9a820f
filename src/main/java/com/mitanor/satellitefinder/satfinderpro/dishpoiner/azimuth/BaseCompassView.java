/*
 * Frame layout whose setters only store the shape or border width and invalidate the view. Each
 * draw then rebuilds the outline from the current size, clips the children to it and strokes it on
 * top.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the compass views: its children are clipped to a circle or to its bounds, and a
 * border of borderWidth pixels is drawn along that outline.
 */
public class BaseCompassView extends FrameLayout {

    private boolean shapeCircle = false;
    private int borderWidth = 0;
    private final Path outline = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseCompassView(Context context) {
        super(context);
    }

    public BaseCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShapeCircle(boolean shapeCircle) {
        this.shapeCircle = shapeCircle;
        invalidate();
    }

    /**
     * Children that are added, removed or hidden change with the default layout animations.
     */
    public void setAnimated(boolean animated) {
        setLayoutTransition(animated ? new LayoutTransition() : null);
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The outline is inset by half the border, so the stroke, which is centred on the path,
        // stays inside the view. For example, a 200x100 circle view with border 8 gets radius
        // 100/2 - 4 = 46, centred at (100, 50).
        float inset = borderWidth / 2f;
        outline.reset();
        if (shapeCircle) {
            outline.addCircle(getWidth() / 2f, getHeight() / 2f,
                    Math.min(getWidth(), getHeight()) / 2f - inset, Path.Direction.CW);
        } else {
            outline.addRect(inset, inset, getWidth() - inset, getHeight() - inset, Path.Direction.CW);
        }
        // save and restore limit the clip to the children. Without them the border drawn
        // afterwards would also be clipped to the inside of the path, losing its outer half.
        canvas.save();
        canvas.clipPath(outline);
        super.dispatchDraw(canvas);
        canvas.restore();
        // A zero or negative width draws no border; the paint is set up again on each draw.
        if (borderWidth > 0) {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(outline, borderPaint);
        }
    }
}
