/*
 * Draws a simple chart on a fixed 0–100 vertical scale. setData stores the values, labels, title
 * and style; it does not request a redraw itself. onDraw lays out a plot area inset from the view
 * edges. It draws horizontal grid lines with row labels and vertical grid lines with column
 * labels. It then draws either bars or a polyline, coloring each item by whether its value rose,
 * fell or stayed the same from the previous one. The title goes either above the plot in small
 * text or over it in large shadowed text.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class GraphView extends View {

    /**
     * Shared default for every new instance's mode; onDraw also compares mode against its current
     * value to choose bars over a line.
     */
    public static boolean barStyle = true;

    private float[] values;
    private String[] columnLabels;
    private String[] rowLabels;

    private String title;

    private boolean mode;
    private boolean titleAtBottom;

    private Paint paint;

    public GraphView(Context context) {
        super(context);

        values = new float[0];
        title = "";
        columnLabels = new String[0];
        rowLabels = new String[0];
        mode = barStyle;
        titleAtBottom = true;

        paint = new Paint();
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);

        values = new float[0];
        title = "";
        columnLabels = new String[0];
        rowLabels = new String[0];
        mode = barStyle;
        titleAtBottom = true;

        paint = new Paint();
    }

    public GraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        values = new float[0];
        title = "";
        columnLabels = new String[0];
        rowLabels = new String[0];
        mode = barStyle;
        titleAtBottom = true;

        paint = new Paint();
    }
    /**
     * Compares each value with the previous one. For example, {10, 20, 20, 5} gives blue, green,
     * blue, red, and the first item is always blue.
     */
    private int barColor(float[] vals, int index) {
        if (index == 0) {
            return Color.BLUE;
        } else {
            if (vals[index] > vals[index - 1]) {
                return Color.GREEN;
            } else if (vals[index] < vals[index - 1]) {
                return Color.RED;
            } else {
                return Color.BLUE;
            }
        }
    }

    /**
     * Returns a darker version of the specified <code>color</code>.
     */
    private int darken(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Saturation and brightness are both scaled to 70% in HSV, so the hue is kept.
        hsv[1] *= 0.7F;
        hsv[2] *= 0.7F;
        color = Color.HSVToColor(hsv);
        return color;
    }
    /**
     * Centers the text horizontally over x..x+width. Its baseline sits one text size below height
     * / 2.
     */
    private void drawShadowedText(String text, Paint paint, float x, float width, float height, Canvas canvas) {
        Typeface prevTypeface = paint.getTypeface();
        float prevTextSize = paint.getTextSize();
        int prevColor = paint.getColor();

        // 48 dp is converted to pixels with rounding; at density 2.0 that is 96.
        int titleTextSize = (int)(48.0F * getContext().getResources().getDisplayMetrics().density + 0.5F);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(titleTextSize);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // The white copy is offset one pixel down-right and the darkened copy one pixel up-left,
        // giving a shadow edge.
        canvas.drawText(text, x + width / 2.0F + 1.0F, titleTextSize + height / 2.0F + 1.0F, paint);
        paint.setColor(darken(prevColor));
        canvas.drawText(text, x + width / 2.0F - 1.0F, titleTextSize + height / 2.0F - 1.0F, paint);
        paint.setTypeface(prevTypeface);
        paint.setTextSize(prevTextSize);
    }

    /**
     * The scale is fixed, so diff in onDraw is always 100 and values read as percentages of the
     * plot height.
     */
    private float getMax() {
        return 100;
    }

    private float getMin() {
        return 0;
    }

    /**
     * A null values array or title keeps the previous one, while null label arrays become empty so
     * onDraw's loops draw nothing.
     */
    public void setData(float[] values, String title, String[] columnLabels, String[] rowLabels, boolean mode, boolean titleAtBottom) {
        if (values != null) {
            this.values = values;
        }

        if (title != null) {
            this.title = title;
        }

        if (columnLabels == null) {
            this.columnLabels = new String[0];
        } else {
            this.columnLabels = columnLabels;
        }

        if (rowLabels == null) {
            this.rowLabels = new String[0];
        } else {
            this.rowLabels = rowLabels;
        }

        this.mode = mode;
        this.titleAtBottom = titleAtBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTypeface(Typeface.SANS_SERIF);

        // Using width − 1 keeps the rightmost grid line and bar edge inside the view.
        float width = getWidth()-1;
        float height = getHeight();
        float max = getMax();
        float min = getMin();


        float diff = max - min;
        // A 20-pixel border is kept at top and bottom. The plot starts at 40 pixels from the left
        // to leave room for row labels drawn at x = 0.
        float border = 20;
        float horstart = border * 2;
        float horstop = width;
        float graphheight = height - (2 * border);
        float graphwidth = horstop - horstart;

        paint.setTextAlign(Paint.Align.LEFT);

        for (int y = 0; y < rowLabels.length; y++) {
            // rowLabels
            paint.setColor(Color.DKGRAY);
            // Rows are spread evenly from the top border to the plot bottom. With 5 labels and
            // height 240 the plot is 200 tall, so lines fall at 20, 70, 120, 170 and 220. The
            // max(…,1) avoids dividing by zero for a single label.
            float y0 = ((graphheight / Math.max(rowLabels.length-1, 1)) * y) + border;
            canvas.drawLine(horstart, y0, horstop, y0, paint);

            paint.setColor(Color.WHITE);
            canvas.drawText(rowLabels[y], 0, y0, paint);
        }

        for (int x = 0; x < columnLabels.length; x++) {
            // columnLabels
            paint.setColor(Color.DKGRAY);
            float x0 = ((graphwidth / Math.max(columnLabels.length-1, 1)) * x) + horstart;
            canvas.drawLine(x0, height - border, x0, border, paint);
            // The first label is left-aligned and the last right-aligned so the edge labels stay
            // inside the view; the others are centered on their line.
            paint.setTextAlign(Paint.Align.CENTER);
            if (x==columnLabels.length - 1) {
                paint.setTextAlign(Paint.Align.RIGHT);
            }
            if (x==0) {
                paint.setTextAlign(Paint.Align.LEFT);
            }
            paint.setColor(Color.WHITE);
            canvas.drawText(columnLabels[x], x0, height - 4, paint);

        }

        // The small title's baseline is 4 pixels above the plot top, centered over the plot width.
        if (!titleAtBottom) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(title, graphwidth / 2 + horstart, border - 4, paint);
        }

        if (max != min) {
            paint.setColor(Color.LTGRAY);

            // mode is compared with barStyle's current value, so it is true only when they match.
            if (mode == barStyle) {
                float datalength = values.length;
                float colwidth = (graphwidth / datalength);
                for (int i = 0; i < values.length; i++) {
                    paint.setColor(barColor(values,i));
                    float barLeft = i * colwidth + horstart;
                    // The top is measured down from the plot top. With plot height 200 and value
                    // 25, top = 200 − 50 + 20 = 170.
                    float top = graphheight - ((values[i] - min)/diff*graphheight) + border;
                    // Subtracting 1 leaves a one-pixel gap between neighbouring bars.
                    float right = barLeft + (colwidth - 1);
                    float bottom = height - (border - 1);
                    canvas.drawRect(barLeft, top, right, bottom, paint);
                }
            } else {
                paint.setStrokeWidth(3.0F);

                float datalength = values.length;
                float colwidth = (graphwidth / datalength);
                float halfcol = colwidth / 2;

                float lasty = 0.0F;
                for (int i = 0; i < values.length; i++) {
                    paint.setColor(barColor(values, i));
                    // This is the height above the plot bottom; the previous point's height is
                    // carried in lasty to draw the next segment.
                    float y = graphheight * ((values[i] - min) / diff);
                    if (i > 0) {
                        // Points sit at column centers plus one pixel, so they line up with the
                        // middles of bars in bar mode.
                        float startx = (i - 1) * colwidth + horstart + 1 + halfcol;
                        float stopx = i * colwidth + horstart + 1 + halfcol;
                        float starty = border - lasty + graphheight;
                        float stopy = border - y + graphheight;

                        canvas.drawLine(startx, starty, stopx, stopy, paint);
                    }
                    lasty = y;
                }
                // The stroke width is set back to 1 so grid lines on the next draw are not drawn 3
                // pixels wide.
                paint.setStrokeWidth(1.0F);
            }
        }

        // The large shadowed title is drawn last, over the bars or line.
        if (titleAtBottom) {
            drawShadowedText(title, paint, horstart, graphwidth, graphheight, canvas);
        }
    }
}
