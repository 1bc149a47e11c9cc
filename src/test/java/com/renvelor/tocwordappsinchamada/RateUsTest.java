/*
 * Tests the rate-us dialog that the main screen's rateUs button opens. Before each test the dialog
 * is opened and its submit button must start hidden; setting a rating shows it, and submitting
 * closes the dialog. A rating of 5 must open the store page, through a market: link or, when
 * nothing handles that, the web page, while 3 must only thank in a snackbar. Native graphics mode
 * lets the emoji really be drawn so its pixels can be read.
 */
package com.renvelor.tocwordappsinchamada;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RateUsTest {

    /**
     * Tail shared by the market: and the web store addresses the tests expect.
     */
    private static final String PAGE = "details?id=com.renvelor.tocwordappsinchamada";
    private MainActivity main;
    private Dialog dialog;
    private View submit;

    @Before
    public void openRateUs() throws Exception {
        main = Host.mainScreen();
        main.findViewById(R.id.rateUs).performClick();
        dialog = ShadowDialog.getLatestDialog();
        submit = dialog.findViewById(R.id.Submit);
        assertEquals(View.GONE, submit.getVisibility());
    }

    private void rateAndSubmit(int stars) {
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        // Runs the work the click posted to the main looper before the dialog's state is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /** The colour at the centre of the emoji as drawn, once Glide has loaded it. */
    private int emojiColour(int expected) throws InterruptedException {
        ImageView emoji = dialog.findViewById(R.id.Emoji);
        shadowOf(getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(emoji.getWidth(), emoji.getHeight(),
                Bitmap.Config.ARGB_8888);
        // Polls up to 1000 times with 10 ms sleeps, about 10 s, idling the looper so Glide's
        // loaded image gets set and redrawing until the centre pixel matches; on timeout the last
        // colour is returned, so the caller's assert shows what was actually drawn.
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            emoji.draw(new Canvas(bitmap));
            if (bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == expected) {
                break;
            }
            Thread.sleep(10);
        }
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void highRatingShowsItsEmojiAndOpensTheStore() throws Exception {
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        assertEquals(0xFF7CB342, emojiColour(0xFF7CB342));
        rateAndSubmit(5);
        assertEquals(Uri.parse("market://" + PAGE),
                shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void lowRatingThanksInASnackbar() {
        rateAndSubmit(3);
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Thanks For your Feedback", text.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void storePageOnTheWebWhenNothingHandlesMarket() {
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/" + PAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException; only the web intent has a resolver here, so the market link
        // fails and the web one must be the one started.
        shadowOf(main.getApplication()).checkActivities(true);
        rateAndSubmit(5);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }
}
