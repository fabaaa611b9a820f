/*
 * Shows the direction of the satellite: a satellite icon at top centre and a dashed needle below
 * it. The whole view is rotated to the tracker's azimuth, so both point along that bearing.
 * CompassView forwards tracker events here, and the view is visible only while the tracker has a
 * satellite. The needle's length comes from the enclosing CompassView's radius, which is found
 * when the view is attached.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.e.DeviceCompat;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.AzimuthTracker;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateListener;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateNotifier;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateNotifier.TrackingEvent;

@SuppressLint("AppCompatCustomView")
public class SatAzimuthView extends ImageView implements StateListener
{

    public SatAzimuthView(Context context) {
        super(context);
    }

    public SatAzimuthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SatAzimuthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public SatAzimuthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
    }

    /**
     * Set to the parent in onAttachedToWindow. If the parent is not a CompassView this stays null
     * and no needle is drawn.
     */
    CompassView compassView;

    private void drawIcon(Canvas canvas) {
        // Decoded from resources on every draw and placed centred horizontally, 5 pixels below the
        // top edge.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), DeviceCompat.getSatelliteIcon());
        canvas.drawBitmap(bitmap, this.getWidth()/2-bitmap.getWidth()/2, 5, null);
    }

    /**
     * Draws a vertical dashed line from 60 pixels above the centre up to the compass radius above
     * it. With height 400 and radius 150 it runs from y 140 to y 50. The view's rotation then
     * swings it toward the azimuth.
     */
    private void drawNeedle(Canvas canvas) {
        if(compassView == null)
            return;

        Paint needlePaint = getPaint();
        // Dash pattern: 10 pixels drawn, 5 skipped.
        needlePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        Point pStart = new Point();
        pStart.x = this.getWidth()/2;
        pStart.y = this.getHeight()/2 - 60;

        Point pEnd = new Point();
        pEnd.x = pStart.x;
        pEnd.y = this.getHeight()/2 - compassView.getRadius().intValue();

        Path path = new Path();

        path.moveTo(pStart.x, pStart.y);
        path.lineTo(pEnd.x, pEnd.y);

        canvas.drawPath(path, needlePaint);
    }

    @Override
    public void onStateChanged(StateNotifier sender, TrackingEvent event)
    {
        // Only satellite and relative-position events matter. A tracker without a satellite hides
        // the view instead of rotating it.
        if( (event == TrackingEvent.Satellite || event == TrackingEvent.PositionRelativToSatellite) && sender instanceof AzimuthTracker) {
            AzimuthTracker model = (AzimuthTracker)sender;
            if(model.getSatellite() != null) {
                this.setVisibility(VISIBLE);
                this.setAzimut(model.getAzimuth());
            } else
                this.setVisibility(INVISIBLE);
        }
    }

    Paint getPaint(){
        Paint paint = new Paint();
        paint.setColor(DeviceCompat.getLineColor());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAlpha(255);
        return paint;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(this.getParent() instanceof CompassView)
            compassView = (CompassView)getParent();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawIcon(canvas);
        drawNeedle(canvas);
    }

    /**
     * Rotates the view clockwise by this many degrees about its pivot, so 90 turns the icon from
     * the top to the right.
     */
    public void setAzimut(Integer azimut) {
        this.setRotation(azimut);
    }
}
