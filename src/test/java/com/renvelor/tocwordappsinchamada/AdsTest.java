/*
 * Checks the ad rules on a fully started main screen: each test gets MainActivity from
 * Host.mainScreen, changes fields of the static config AdHelper.ads and clicks the showAd button.
 * Results are read from the log through Host.logged or from the banner container's children,
 * because StartActivity keeps its ad state in static fields that outlive a single screen.
 */
package com.renvelor.tocwordappsinchamada;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.renvelor.tocwordappsinchamada.Host.logged;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.renvelor.tocwordappsinchamada.ApiModels.AdHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Log messages written when an AdMob or an IronSource interstitial has been shown; counting
     * them tells how many were shown.
     */
    private static final String ADMOB_SHOWN = "The ad was shown.";
    private static final String IRON_SHOWN = "onInterstitialAdClosed: iron inters closed";
    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        main = Host.mainScreen();
        // Sets the static counter to 1 before each test; with the served count of 3, the tests
        // then expect the first two clicks to show nothing and the third to show.
        StartActivity.count = 1;
    }

    private void clickShowAd(int times) {
        for (int i = 0; i < times; i++) {
            main.findViewById(R.id.showAd).performClick();
        }
    }

    private void assertShownOnThirdCallThenNextLoaded(String network, String shown, String loaded) {
        AdHelper.ads.setShowNetwork(network);
        // Taken before clicking because the ad loaded during start has already logged once.
        long loads = logged(loaded);
        clickShowAd(2);
        assertEquals(0, logged(shown));
        clickShowAd(1);
        assertEquals(1, logged(shown));
        // The ad SDKs post their load answers to the main looper, so idling runs them and the
        // reload after the shown ad logs once more.
        shadowOf(getMainLooper()).idle();
        assertEquals(loads + 1, logged(loaded));
    }

    @Test
    public void admobInterstitialEveryNthCall() {
        assertShownOnThirdCallThenNextLoaded("admob", ADMOB_SHOWN, "onAdLoaded");
    }

    @Test
    public void ironSourceInterstitialEveryNthCall() {
        assertShownOnThirdCallThenNextLoaded("iron", IRON_SHOWN,
                "onInterstitialAdReady: iron inters loaded");
    }

    @Test
    public void unknownNetworkOrNonNumericCountShowsNothing() {
        AdHelper.ads.setShowNetwork("other");
        clickShowAd(3);
        // Three clicks with a network that is neither admob nor iron must leave the counter
        // reading 1.
        assertEquals(1, StartActivity.count);

        AdHelper.ads.setShowNetwork("admob");
        // A count that is not a number must show no interstitial from either network, and the
        // clicks must not throw.
        AdHelper.ads.setCount("three");
        clickShowAd(3);
        assertEquals(0, logged(ADMOB_SHOWN) + logged(IRON_SHOWN));
    }

    @Test
    public void admobBannerOnTheMainScreen() {
        LinearLayout container = main.findViewById(R.id.banner);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void ironSourceBannerMovesToTheNewestScreen() {
        AdHelper.ads.setShowNetwork("iron");
        LinearLayout first = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.banner);
        LinearLayout second = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.banner);
        assertEquals(0, first.getChildCount());
        // The IronSource banner is one static view, moved into the newest screen's container; once
        // it is null, nothing is added.
        assertSame(StartActivity.banner, second.getChildAt(0));

        StartActivity.banner = null;
        LinearLayout none = Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.banner);
        assertEquals(0, none.getChildCount());
    }

    @Test
    public void randomNumberIsZeroOrOne() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 200; i++) {
            seen.add(AdHelper.getRandomNumber());
        }
        assertEquals(Set.of(0, 1), seen);
    }
}
