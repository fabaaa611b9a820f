/*
 * Draws a circular compass dial over whatever image the ImageView itself shows. onSizeChanged must
 * run before any meaningful draw: it picks a scale factor from the display width, then derives the
 * center, outer radius and inner radius that every drawing step reads. Until then the radii are 0
 * and the scale factor is 1. onDraw then layers three things in a fixed order: tick marks with the
 * outer circle, a cross hair split at the center, and rotated direction and degree labels.
 * polarPoint converts compass-style polar coordinates to view pixels for the ticks and cross hair.
 * Labels are instead placed by rotating the canvas.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.R;
import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.e.DeviceCompat;

@SuppressLint({"AppCompatCustomView"})
public class ScaleView extends ImageView {
    boolean dirty = false;
    // Holds the angle, in radians, of the most recent tick drawn by drawTickMarks.
    Double currentAngle;
    private Float radius;
    private Float innerRadius;
    private Float scaleFactor;
    // Spans the whole view after onSizeChanged; only its center and shorter side are used.
    private RectF bounds = new RectF(0.0F, 0.0F, 1.0F, 1.0F);
    private Point center = new Point();

    public ScaleView(Context context) {
        super(context);
        this.radius = 0.0f;
        this.innerRadius = 0.0f;
        this.scaleFactor = 1.0f;
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.radius = 0.0f;
        this.innerRadius = 0.0f;
        this.scaleFactor = 1.0f;
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.radius = 0.0f;
        this.innerRadius = 0.0f;
        this.scaleFactor = 1.0f;
    }

    @SuppressLint({"NewApi"})
    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.radius = 0.0f;
        this.innerRadius = 0.0f;
        this.scaleFactor = 1.0f;
    }

    // drawTickMarks only passes even degrees, so 0, 10, 20… get long ticks and 2, 4, 6, 8… get
    // short ones.
    private int pickTickLength(int workingDegree) {
        if (workingDegree % 10 == 0) {
            return getC_LongTickLen();
        }
        return getC_TickLen();
    }

    // Converts a distance from the center and an angle (radians, clockwise from north) to a view point.
    private Point polarPoint(Double r, Double azimuthAngle) {
        Point point = new Point();
        // Y is subtracted because screen y grows downward, so angle 0 points up. For example,
        // center (100,100), r 50 and angle PI/2 give (150,100). A negative r lands on the opposite
        // side of the center.
        point.x = (int) (this.center.x + r * Math.sin(azimuthAngle));
        point.y = (int) (this.center.y - r * Math.cos(azimuthAngle));
        return point;
    }

    // Float-radius convenience over polarPoint; the pixel result is truncated toward zero by the
    // int casts there.
    private Point polarPointF(Float r, Double azimuthAngle) {
        return polarPoint(r.doubleValue(), azimuthAngle);
    }

    // Lays the text out as if it sat straight above the center, horizontally centered. It then
    // rotates the canvas by angle degrees about the center, so the label ends up at that compass
    // bearing. The angle here is in degrees, unlike the radians polarPoint takes.
    private void drawRotatedLabel(Canvas canvas, String text, Float height, Double angle, Integer fontSize, boolean inner) {
        Paint paint = getPaint();
        paint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));
        paint.setTextSize(fontSize);
        paint.setStyle(Paint.Style.FILL);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        float x = this.center.x - rect.width() / 2.0F;
        // An outer label's baseline sits height pixels above the center, so the text rests outside
        // that radius. An inner label is pushed down by its own height so it hangs inside the
        // radius.
        float y = inner ? this.center.y - height + rect.height() : this.center.y - height;
        // save/restore keeps the rotation from affecting later labels and the next draw calls.
        canvas.save();
        canvas.rotate(angle.floatValue(), this.center.x, this.center.y);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    // Thresholds use the full display width, not the view width. For example, a 1080-pixel-wide
    // display gives 2.0.
    protected void updateScaleFactor() {
        Float newScaleFactor = null;
        int width = getScreenSize().x;
        if (width >= 1440) {
            newScaleFactor = 2.5f;
        } else if (width >= 1020) {
            newScaleFactor = 2.0f;
        } else if (width >= 720) {
            newScaleFactor = 1.5f;
        }
        // Below 720 pixels the previous factor is kept, which is 1.0 unless an earlier call raised
        // it.
        if (newScaleFactor != null) {
            this.scaleFactor = newScaleFactor;
        }
    }

    // Draws four arm segments: two vertical along bearing 0 and two horizontal along PI/2. Each
    // starts three long-tick lengths inside the ring and stops short of the center. The vertical
    // gap is 2.5 long ticks and the horizontal gap 2.0, so at scale factor 1.5 (tick 30) these are
    // 75 and 60 pixels.
    void drawCrossHair(Canvas canvas) {
        Point end;
        Point start;
        Paint paint = getPaint();
        // A negative radius at bearing 0 points straight down, giving the lower arm.
        start = polarPointF(-this.radius + getC_LongTickLen() * 3.0f, 0.0d);
        end = polarPointF(-getC_LongTickLen() * 2.5f, 0.0d);
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        start = polarPointF(this.radius - getC_LongTickLen() * 3.0f, 0.0d);
        end = polarPointF(getC_LongTickLen() * 2.5f, 0.0d);
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        start = polarPointF(-this.radius + getC_LongTickLen() * 3.0f, Math.PI / 2);
        end = polarPointF(-getC_LongTickLen() * 2.0f, Math.PI / 2);
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
        start = polarPointF(getC_LongTickLen() * 2.0f, Math.PI / 2);
        end = polarPointF(this.radius - getC_LongTickLen() * 3.0f, Math.PI / 2);
        canvas.drawLine(start.x, start.y, end.x, end.y, paint);
    }

    // Steps through every degree but draws only even ones, so 0 and 360 land on the same spot.
    // Each tick runs inward from the outer radius by its length.
    void drawTickMarks(Canvas canvas) {
        Paint paint = getPaint();
        for (int workingDegree = 0; workingDegree <= 360; workingDegree++) {
            if (workingDegree % 2 == 0) {
                this.currentAngle = workingDegree * Math.PI / 180.0d;
                int tickLength = pickTickLength(workingDegree);
                Point fronts = polarPointF(this.radius, this.currentAngle);
                Point backs = polarPointF(this.radius - tickLength, this.currentAngle);
                canvas.drawLine(backs.x, backs.y, fronts.x, fronts.y, paint);
            }
        }
        // The outer ring is drawn after the ticks, at the same radius where every tick starts.
        canvas.drawCircle(this.center.x, this.center.y, this.radius, paint);
    }

    // The sixteen direction labels go clockwise from north at 22.5° steps. Cardinal points use the
    // largest font, intercardinal points the medium font, and the points between them the small
    // font.
    void drawCompassLabels(Canvas canvas) {
        Resources res = getContext().getResources();
        Pair[] labels = new Pair[]{new Pair(res.getText(R.string.N), getC_FontSize()), new Pair(res.getText(R.string.NNO), getC_FontSizeSmall()), new Pair(res.getText(R.string.NO), getC_FontSizeMedium()), new Pair(res.getText(R.string.ONO), getC_FontSizeSmall()), new Pair(res.getText(R.string.O), getC_FontSize()), new Pair(res.getText(R.string.OSO), getC_FontSizeSmall()), new Pair(res.getText(R.string.SO), getC_FontSizeMedium()), new Pair(res.getText(R.string.SSO), getC_FontSizeSmall()), new Pair(res.getText(R.string.S), getC_FontSize()), new Pair(res.getText(R.string.SSW), getC_FontSizeSmall()), new Pair(res.getText(R.string.SW), getC_FontSizeMedium()), new Pair(res.getText(R.string.WSW), getC_FontSizeSmall()), new Pair(res.getText(R.string.W), getC_FontSize()), new Pair(res.getText(R.string.WNW), getC_FontSizeSmall()), new Pair(res.getText(R.string.NW), getC_FontSizeMedium()), new Pair(res.getText(R.string.NNW), getC_FontSizeSmall())};
        for (int i = 0; i < labels.length; i++) {
            // Index times 22.5 gives the bearing in degrees, e.g. index 4 → 90°, so the array
            // order must stay clockwise from north.
            drawRotatedLabel(canvas, (String) labels[i].first, this.radius + 4.0f, i * 22.5d, (Integer) labels[i].second, false);
        }
        // Eighteen degree labels at 0, 20, … 340 are drawn inside the inner radius. "%.0f" prints
        // them without decimals.
        for (int i2 = 0; i2 < 18; i2++) {
            drawRotatedLabel(canvas, String.format("%.0f", i2 * 20.0d), this.innerRadius - 4.0f, i2 * 20.0d, getC_FontSizeMedium(), true);
        }
    }

    // At scale factor 1.5 this is 45 pixels, the margin kept between the ring and the view's
    // shorter edge for outer labels.
    public int getRadiusOffset() {
        return (int) (45.0f * this.scaleFactor / 1.5f);
    }

    public int getC_LongTickLen() {
        return (int) (20.0f * this.scaleFactor);
    }

    public int getC_TickLen() {
        return (int) (13.0f * this.scaleFactor);
    }

    public int getC_FontSize() {
        return (int) (24.0f * this.scaleFactor);
    }

    public int getC_FontSizeMedium() {
        // The int cast truncates; at scale factor 1.0 this gives 18 / 1.3 ≈ 13.8 → 13.
        return (int) (18.0f * this.scaleFactor / 1.3f);
    }

    public int getC_FontSizeSmall() {
        return (int) (15.0f * this.scaleFactor / 1.3f);
    }

    public Float getInnerRadius() {
        return this.innerRadius;
    }

    public Float getRadius() {
        return this.radius;
    }

    // Order matters: the image is drawn first, and the dial is painted on top of it.
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTickMarks(canvas);
        drawCrossHair(canvas);
        drawCompassLabels(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The scale factor must be updated first, because getRadiusOffset and getC_LongTickLen
        // below depend on it.
        updateScaleFactor();
        this.bounds.left = 0.0f;
        this.bounds.top = 0.0f;
        this.bounds.right = w;
        this.bounds.bottom = h;
        this.center.x = (int) this.bounds.centerX();
        this.center.y = (int) this.bounds.centerY();
        // Example: a 1080×1500 view on a 1080-pixel display gives factor 2.0 and offset 60. The
        // radius is 540 − 60 = 480, and the inner radius is 480 − 40 = 440.
        this.radius = Math.min(this.bounds.height(), this.bounds.width()) / 2.0f - getRadiusOffset();
        this.innerRadius = this.radius - getC_LongTickLen();
    }

    // A fresh Paint on each call keeps text settings made in drawRotatedLabel from leaking into
    // line drawing.
    Paint getPaint() {
        Paint paint = new Paint();
        paint.setColor(DeviceCompat.getLineColor());
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        paint.setAlpha(255);
        return paint;
    }

    // Returns the default display's size in pixels via WindowManager; only x is read here.
    Point getScreenSize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }
}
