/*
 * Draws widgets into off-screen bitmaps under Robolectric and checks single pixels. Every view
 * goes through draw at a fixed 301 x 400 size, so the sampled coordinates follow from that size;
 * gradient checks use assertNear's per-channel tolerance.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.widgets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.utils.AmbilWarnaSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode makes Robolectric really rasterise, so getPixel returns drawn colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetDrawTest {

    /** Lays the view out at 301 x 400 px and draws it; GraphView's plot is then x 40..300, y 20..380. */
    private static Bitmap draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(301, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 301, 400);
        // A new ARGB_8888 bitmap starts fully transparent, which is why undrawn pixels read 0.
        Bitmap bitmap = Bitmap.createBitmap(301, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static GraphView graph(float[] values, boolean bars) {
        GraphView graph = new GraphView(RuntimeEnvironment.getApplication());
        graph.setData(values, "", null, null, bars == GraphView.barStyle, true);
        return graph;
    }

    @Test
    public void barsAreBlueFirstThenGreenWhereTheValueRoseAndRedWhereItFell() {
        Bitmap bars = draw(graph(new float[]{50, 80, 20}, true));
        // y = 370 lies just above the plot bottom at 380, so every bar covers it whatever its
        // height; the 0 reads show empty space above a bar's top.
        assertEquals(Color.BLUE, bars.getPixel(83, 370));
        assertEquals(Color.GREEN, bars.getPixel(170, 370));
        assertEquals(Color.GREEN, bars.getPixel(170, 100));
        assertEquals(0, bars.getPixel(170, 80));
        assertEquals(Color.RED, bars.getPixel(257, 370));
        assertEquals(0, bars.getPixel(257, 300));
    }

    @Test
    public void lineIsGreenUpAndRedDown() {
        // Points sit at column centres x = 84, 171, 258; 20 is at y = 308 and 80 at y = 92.
        Bitmap line = draw(graph(new float[]{20, 80, 20}, false));
        // x = 127 and 214 are midway between neighbouring points and y = 200 is midway between 308
        // and 92, so these pixels lie on the rising and falling segments.
        assertEquals(Color.GREEN, line.getPixel(127, 200));
        assertEquals(Color.RED, line.getPixel(214, 200));
        assertEquals(0, line.getPixel(171, 370));
    }

    @Test
    public void colourSquareIsWhiteAtTopLeftAndBlackAtTheBottom() {
        Bitmap square = draw(new AmbilWarnaSquare(RuntimeEnvironment.getApplication(), null));
        assertNear(Color.WHITE, square.getPixel(0, 0));
        assertNear(Color.BLACK, square.getPixel(0, 399));
        assertNear(Color.BLACK, square.getPixel(300, 399));
    }

    /** Gradients may round a step differently from one CPU's pixel pipeline to another's. */
    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Shifts 0, 8, 16, 24 pick blue, green, red and alpha; each may differ by at most 3,
            // and a failure shows the actual colour in hex.
            assertTrue(Integer.toHexString(actual), Math.abs((expected >>> shift & 255) - (actual >>> shift & 255)) <= 3);
        }
    }
}
