/*
 * Launches the app inside Robolectric the way the launcher would, then reports what ended up on
 * screen. It asks the package manager for the launch intent and builds that activity through its
 * full lifecycle. It then drains the main looper, prints the text views still shown, and renders
 * the decor view into a PNG. Native graphics mode and the fixed screen qualifiers give the picture
 * real pixels at a known size. printTexts walks the view tree depth first and skips any hidden
 * branch.
 */
package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the application, then the launcher activity through create,
 * start, resume and visible. Prints the texts on the screen and writes target/home-screen.png.
 * Run with mvn -Pstart test; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the manifest's launcher entry, so the activity built is
        // whatever the manifest names, not a class fixed in code.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible in order. The idle that
        // follows runs anything those callbacks posted, so the screen is settled before it is
        // read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);

        // The bitmap takes the decor view's laid-out size. createBitmap rejects a zero width or
        // height, so this only works after setup has measured and laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home-screen.png");
        // try-with-resources closes the stream even if compress throws. The quality of 100 has no
        // effect for PNG, which is lossless. The relative path resolves against the working
        // directory, whose target folder must already exist.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so returning here skips
        // the whole subtree at once.
        if (!view.isShown()) {
            return;
        }
        // Views with empty text are skipped, so only words a user would see are printed, each
        // tagged with its class's simple name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
