/*
 * Tests StartActivity against a local host at the jsonlink address: with the config served, it
 * stores the config, loads both networks' interstitials, keeps the loading dialog up for 7 s and
 * then opens MainActivity; with a 404 or no host at all, it closes the dialog, toasts the error
 * and finishes without opening anything.
 */
package com.renvelor.tocwordappsinchamada;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;

import com.renvelor.tocwordappsinchamada.ApiModels.AdHelper;
import com.renvelor.tocwordappsinchamada.ApiModels.AdsConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startLoadsTheConfigAndAdsThenOpensTheMainScreen() throws Exception {
        // Cleared so awaitConfig waits for this start's fetch instead of returning at once on a
        // config left by an earlier test.
        AdHelper.ads = null;
        HttpServer server = Host.serveConfig();
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            assertEquals("Loading App", shadowOf(loading).getMessage());

            Host.awaitConfig();
            assertSame(AdsConstant.allData.getAdsManager(), AdHelper.ads);
            // Values from stubs/data.json.
            assertEquals("admob", AdHelper.ads.getShowNetwork());
            assertEquals("3", AdHelper.ads.getCount());
            assertEquals("admob-interstitial-unit", AdHelper.ads.getAdmonInterstitial());
            // The ad SDKs answer loads on the main looper, so idling delivers them before the log
            // is read.
            shadowOf(getMainLooper()).idle();
            assertTrue(Host.logged("onAdLoaded") > 0);
            assertTrue(Host.logged("onInterstitialAdReady: iron inters loaded") > 0);

            // 6.9 s and then another 0.1 s pin the switch to the main screen to the 7 s mark
            // within 100 ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(6900));
            assertTrue(loading.isShowing());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(loading.isShowing());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void startWithoutConfigShowsTheErrorAndCloses() throws Exception {
        // First a host that answers 404, then no host at all.
        HttpServer server = Host.startConfigHost();
        try {
            // The host has no context for /data.json, so the JDK HttpServer answers 404.
            assertClosesWith("Could not load the app: HTTP 404");
        } finally {
            server.stop(0);
        }
        // The server is stopped, so nothing listens on port 8080 and the connection fails.
        assertClosesWith("Could not load the app: Failed to connect");
    }

    private void assertClosesWith(String error) throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Host.runUntil(start::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // startsWith leaves room for any detail after the expected text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(error));
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
