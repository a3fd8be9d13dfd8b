/*
 * Starts the app under Robolectric with native graphics and waits for the home page's module grid
 * and its requests. It then renders the main window at 540×960 into a PNG under target and prints
 * the activity, its fragments and the visible texts; nothing is asserted.
 */
package com.kd.dfyh;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The README's start command (not part of the test run): Robolectric plays the Android host, the
 * replacement back end answers, and the app starts from LaunchActivity as a user would see it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity main = startApp();
        // A module grid that is not empty shows that the home page has bound its data.
        waitUntil("the home page's modules", () -> ((GridView) main.findViewById(R.id.gv_app_module)).getCount() > 0);
        awaitRequests();
        View screen = main.getWindow().getDecorView();
        // Without a real screen nothing lays out the decor view, so it is measured and laid out by
        // hand at a fixed size before draw.
        screen.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 540, 960);
        Bitmap shot = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + main.getClass().getName() + " ("
                + main.getSupportFragmentManager().getFragments() + ")");
        System.out.println("Visible texts: " + visibleTexts(screen, new ArrayList<>()));
        System.out.println("Screenshot: target/start-screen.png");
    }
}
