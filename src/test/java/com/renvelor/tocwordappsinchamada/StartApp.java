/*
 * Runs the start path step by step instead of asserting: serve the config, start StartActivity,
 * wait until AdHelper.ads is set, draw the loading dialog over the start screen, advance the clock
 * 7 s, then build MainActivity from the intent StartActivity started and draw it.
 */
package com.renvelor.tocwordappsinchamada;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renvelor.tocwordappsinchamada.ApiModels.AdHelper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app: mvn -B test -Dtest=StartApp. Does the host's part (serves stubs/data.json at
 * jsonlink, runs the clock) and writes a screenshot of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = Host.serveConfig();
        System.out.println("Serving stubs/data.json at http://localhost:8080/data.json");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Taken right after setup, while the loading dialog is still up.
        Dialog loading = ShadowDialog.getLatestDialog();
        Host.awaitConfig();
        server.stop(0);
        System.out.println("Config received: network " + AdHelper.ads.getShowNetwork()
                + ", an interstitial every " + AdHelper.ads.getCount() + " calls");
        // Runs the callbacks the ad SDKs posted, so their views are in place before the first
        // screenshot.
        shadowOf(getMainLooper()).idle();
        screenshot(start, loading.getWindow().getDecorView(), "start.png");
        // StartActivity opens the main screen at the 7 s mark of the clock, as StartTest checks
        // between 6.9 s and 7 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from that intent here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        System.out.println("7 s later StartActivity opened MainActivity");
        shadowOf(getMainLooper()).idle();
        screenshot(main, null, "main.png");
    }

    /** Draws the activity's window, with the dialog's window centred over it if there is one. */
    private static void screenshot(Activity activity, View dialog, String name) throws Exception {
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        if (dialog != null) {
            // Centres the dialog: with a 1080 px wide window and a 900 px dialog, the canvas moves
            // (1080 − 900) / 2 = 90 px right; floats keep the half pixel when the difference is
            // odd.
            canvas.translate((window.getWidth() - dialog.getWidth()) / 2f,
                    (window.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
