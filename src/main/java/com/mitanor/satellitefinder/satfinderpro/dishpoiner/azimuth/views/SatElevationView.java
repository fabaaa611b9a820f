/*
 * Draws the elevation panel: a background image stretched over the view, plus satellite details
 * once the tracker has a satellite. Those details are a dashed horizontal line and a dashed
 * 45-degree diagonal from the centre, a satellite icon at the end of the diagonal, a dashed wedge
 * between the two lines, and the elevation value as text. The tracker is captured from Satellite
 * events, and each such event redraws the view. Geometry is worked out in polar form around the
 * centre that onSizeChanged stores.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.AzimuthTracker;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateListener;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateNotifier;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.g.StateNotifier.TrackingEvent;

@SuppressLint("AppCompatCustomView")
public class SatElevationView extends ImageView implements StateListener {
    public SatElevationView(Context context) {
        super(context);
    }

    public SatElevationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SatElevationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    public SatElevationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
    }

    private RectF bounds = new RectF(0f, 0f, 1f, 1f);
    private Point center = new Point();
    /**
     * Null until a Satellite event arrives; until then onDraw draws only the background.
     */
    AzimuthTracker  model;

    private Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The angle is in radians, measured clockwise from straight up. With centre (100,100), radius
     * 100 and angle π/4 the point is (170,29), because 100 times sin and cos of π/4 is about 70.7
     * and the int casts truncate.
     */
    private Point polarToPoint(Double radius, Double angle) {
        Point point = new Point();
        point.x = (int)(center.x + radius * Math.sin(angle));
        point.y = (int)(center.y - radius * Math.cos(angle));
        return point;
    }

    private Point polarToPoint(Float radius, Double angle) {
        return polarToPoint(radius.doubleValue(), angle);
    }

    private void drawAngleText(Canvas canvas) {
        Point position = new Point();
        RectF rect = getArcRect();
        // Places the text at the right edge of the arc rectangle, a fifth of its height above the
        // centre line. For a 200 by 200 view the rectangle is 113 wide, which gives (156,81).
        position.x = this.getWidth() / 2 + (int)rect.width()/2;
        position.y = this.getHeight() / 2 - (int)rect.height()/5 + 3;

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

        paint.setTypeface(Typeface.DEFAULT);
        // Uses 16 scaled pixels, so the size follows the user's font-size setting.
        paint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 16);

        canvas.drawText(model.getElevation().toString() + "°", position.x, position.y, paint);
    }


    private void drawSector(Canvas canvas, Paint azimutPaint) {
        RectF rect = getArcRect();
        // Android arc angles run clockwise from the x axis, so starting at 315 with a sweep of 45
        // fills the wedge between the diagonal and the horizontal line. The true argument closes
        // the wedge through the centre.
        canvas.drawArc(rect, 315, 45, true, azimutPaint);
    }

    /**
     * Sets the scaled image as the ImageView's content, which super.onDraw paints. Nothing is
     * drawn on the canvas argument.
     */
    private void loadBackground(Canvas canvas) {
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.angle_bg);
        Bitmap resizedbitmap=Bitmap.createScaledBitmap(bitmap, this.getWidth(), this.getHeight(), false);
        setImageBitmap(resizedbitmap);
    }

    private void drawGuideLines(Canvas canvas, Paint paint) {
        Point dStart = new Point();
        Point dEnd = polarToPoint((float) (this.getWidth()/2), Math.PI/4.0);
        Path dpath = new Path();
        dStart.x = this.getWidth()/2;
        dStart.y = this.getHeight()/2;
        dpath.moveTo(dStart.x, dStart.y);
        dpath.lineTo(dEnd.x, dEnd.y);
        canvas.drawPath(dpath, paint);

        //Horisontal line
        dpath = new Path();
        dStart.x = this.getWidth()/2;
        dStart.y = this.getHeight()/2;
        dEnd.x = this.getWidth();
        dEnd.y = this.getHeight()/2;

        dpath.moveTo(dStart.x, dStart.y);
        dpath.lineTo(dEnd.x, dEnd.y);
        canvas.drawPath(dpath, paint);
    }

    private void drawSatelliteIcon(Canvas canvas, Paint azimutPaint) {
        Point position = new Point();
        // The same point where the diagonal ends, so the icon sits on the tip of the line.
        Point iconCenter = polarToPoint((float) (this.getWidth()/2), Math.PI/4.0);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.satellite_elevation);
        bitmap =rotateBitmap(bitmap, 45);


        position.x = iconCenter.x - bitmap.getWidth()/2;
        position.y = iconCenter.y - bitmap.getHeight()/2;
        canvas.drawBitmap(bitmap, position.x, position.y, null);
    }

    /**
     * Builds the square the wedge is drawn in. A point four fifths of the width out along the
     * diagonal gives its size, and the offset centres it on the view. For a 200 by 200 view it
     * spans about 43.5 to 156.5 on both axes.
     */
    private RectF getArcRect() {
        Point pStart = new Point();
        Point pEnd = new Point();
        RectF rect = new RectF();
        pStart.x = this.getWidth()/2;
        pStart.y = this.getHeight()/2;

        // getWidth()/5 is integer division done before the multiply, so a width of 203 also gives
        // a radius of 160.
        pEnd = polarToPoint((float) (this.getWidth()/5) * 4, Math.PI/4.0);

        rect.top = pEnd.y;
        rect.left = pStart.x;
        rect.right = pEnd.x;
        rect.bottom = this.getHeight()/2;
        rect.offset(rect.width()*-1.0f/2.0f, rect.height()/2.0f);

        return rect;
    }

    @Override
    public void onStateChanged(StateNotifier sender, TrackingEvent event)
    {
        // Any other event, including position updates, leaves the view untouched.
        if( event == TrackingEvent.Satellite) {
            model = (AzimuthTracker)sender;
            invalidate();
        }
    }

    Paint getPaint(){
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextSize(16);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAlpha(255);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Before layout the size is zero, and the bitmap scaling in loadBackground rejects sizes
        // that are not positive.
        if(this.getWidth() <= 0 || this.getHeight() <= 0)
            return;

        Paint paint = getPaint();
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        loadBackground(canvas);

        if(model != null && model.getSatellite() != null) {
            drawGuideLines(canvas, paint);

            drawSatelliteIcon(canvas, paint);
            drawSector(canvas, paint);
            drawAngleText(canvas);

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = w;
        bounds.bottom = h;

        center.x = (int)bounds.centerX();
        center.y = (int)bounds.centerY();
    }
}
