/*
 * Starts the app by fetching an ad configuration over HTTP, keeping it in static holders, starting
 * AdMob and ironSource ad loads, and opening MainActivity after a fixed delay. Static helpers then
 * let other screens show interstitials and banners from that configuration. They read AdHelper.ads
 * and the static ad fields, so they depend on the fetch in getAdData having succeeded first. The
 * loaded ads and the interstitial counter are static, so every activity in the process shares
 * them. A rating dialog sends high ratings to the store listing.
 */
package com.renvelor.tocwordappsinchamada;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.renvelor.tocwordappsinchamada.ApiModels.AdHelper;
import com.renvelor.tocwordappsinchamada.ApiModels.AdsApi;
import com.renvelor.tocwordappsinchamada.ApiModels.AdsConstant;
import com.renvelor.tocwordappsinchamada.ApiModels.MainModel;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StartActivity extends AppCompatActivity {

    /**
     * Log tag shared by the instance callbacks and the static helpers.
     */
    private static final String TAG = "StartActivity";
    /**
     * Holds the most recent AdMob interstitial. It is set when a load succeeds and cleared after
     * the ad is dismissed or a load fails, and showAdmobInterstitial reads it from any activity.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Calls counted since the last shown interstitial. It starts at 1 and is compared with the
     * server count in showPrioritizedInterstitial.
     */
    public static int count = 1;
    /**
     * The ironSource banner view made by loadIronBanner and reused by showIronSourceBanner, which
     * moves it into whichever container asks for it.
     */
    public static IronSourceBannerLayout banner;
    /**
     * Covers the screen from onCreate until the delayed start of MainActivity or a failed fetch.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window extend past the screen limits, so the layout can draw behind the system
        // bars.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_start);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading App");
        // The dialog is shown before the request is queued, so both the success and the failure
        // path can dismiss it.
        progressDialog.show();

        // Everything after this point runs in Retrofit callbacks, so onCreate returns while the
        // request is still pending.
        getAdData();



    }

    private void getAdData() {
        // The base URL comes from a string resource, and AdsApi supplies the path that getAllData
        // requests. Gson maps the JSON body onto MainModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.jsonlink))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        AdsApi adsApi = retrofit.create(AdsApi.class);
        Call<MainModel> call = adsApi.getAllData();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, where the UI work below is allowed.
        call.enqueue(new Callback<MainModel>() {
            @Override
            public void onResponse(Call<MainModel> call, Response<MainModel> response) {
                MainModel mainModel = response.body();
                // An error status or an empty body gives no config; that is a failure too.
                if (mainModel == null) {
                    // Passes the HTTP status on as an IOException so the same close-with-toast
                    // path handles bad responses and network errors.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Both static holders are filled before any ad call below, because loadIronInters,
                // loadIronBanner and the show helpers read AdHelper.ads.
                AdsConstant.allData = mainModel;
                // AdHelper.ads keeps the ads section of the response; the rest of the response
                // stays in AdsConstant.allData.
                AdHelper.ads = AdsConstant.allData.getAdsManager();

                // ADMOB
                MobileAds.initialize(StartActivity.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

                // IRON SOURCE
                IronSource.init(StartActivity.this, AdHelper.ads.getIronSourceAppKey(),
                        IronSource.AD_UNIT.OFFERWALL, IronSource.AD_UNIT.INTERSTITIAL,
                        IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
                // The interstitial load and the banner load both begin here, so a banner may be
                // ready before MainActivity asks for one.
                loadIronInters();
                loadIronBanner(StartActivity.this);

                // loading admob inters
                loadAdmobInters(AdHelper.ads.getAdmonInterstitial());

                // The ad loads above are asynchronous. MainActivity starts 7000 ms after the
                // response whether or not they have finished, and the loading dialog stays up
                // until then. A start screen destroyed meanwhile (rotated, for one) opens nothing,
                // and this one closes once MainActivity is open, so back does not return to it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked first so that a destroyed start screen neither touches its
                        // dialog nor opens a second MainActivity.
                        if (isDestroyed()) {
                            return;
                        }
                        progressDialog.dismiss();
                        startActivity(new Intent(StartActivity.this, MainActivity.class));
                        finish();
                    }
                }, 7000); // 7000 milliseconds = 7 seconds

            }

            @Override
            public void onFailure(Call<MainModel> call, Throwable t) {
                // No ad can load without the config, so the error is shown and the app closes.
                progressDialog.dismiss();
                // The exception message is appended, so a failed HTTP response shows its status
                // code.
                Toast.makeText(StartActivity.this, "Could not load the app: " + t.getMessage(),
                        Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }


    /**
     * Initializes ironSource for interstitials, asks for one, and sets a listener whose close
     * callback calls this method again. A closed ad therefore starts the next load, and the
     * listener is set again each time.
     */
    private void loadIronInters() {
        // INTERSTITIAL
        IronSource.init(this, AdHelper.ads.getIronSourceAppKey(), IronSource.AD_UNIT.INTERSTITIAL);
        // Readiness is not tracked here. showIronInters asks IronSource.isInterstitialReady at
        // show time.
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.d(TAG, "onInterstitialAdReady: iron inters loaded");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdOpened() {

            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d(TAG, "onInterstitialAdClosed: iron inters closed");
                loadIronInters();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {

            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onInterstitialAdClicked() {

            }
        });
    }


    /**
     * Loads one AdMob interstitial for the given unit id into mInterstitialAd. The unit id is
     * captured by the callbacks so that a dismissal can request the next ad for the same unit.
     */
    public void loadAdmobInters(String intersId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, intersId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        // The callback is attached to this ad object only, so each ad loaded by a
                        // later request gets its own copy.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {


                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // A loaded AdMob interstitial can be shown only once. It is
                                // dropped, and a fresh one is requested with the same unit id.
                                mInterstitialAd = null;
                                loadAdmobInters(intersId);

                            }

                            // A failed show leaves mInterstitialAd in place, so a later call to
                            // showAdmobInterstitial tries the same ad again.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                super.onAdFailedToShowFullScreenContent(adError);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // After a failed load the field stays null, and the show helpers do
                        // nothing until another call to this method succeeds.
                        mInterstitialAd = null;


                    }
                });

    }

    public static void showAdmobInterstitial(Activity activity) {
        // Does nothing until an ad has loaded, after a load failure, or while the next ad loads.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        }
    }

    /**
     * Picks the network named in the config's show-network value. A value that matches neither
     * constant still resets count but shows nothing, and a chosen network with no ready ad uses up
     * the turn in the same way.
     */
    public static void showPrioritizedInterstitial(Activity activity) {

        // Shows an interstitial only on every Nth call, where N is the server-side count, parsed
        // from a string. With a count of "3", the first two calls raise count to 2 and then 3, and
        // the third call shows an ad and resets it to 1. A non-numeric or missing count shows
        // nothing.
        int n;
        try {
            n = Integer.parseInt(AdHelper.ads.getCount());
        } catch (NumberFormatException e) {
            return;
        }
        // With a count of "1", n equals count on every call, so every call tries to show an ad.
        if (n == count) {
            count = 1;

            if (AdHelper.ads.getShowNetwork().equals(AdsConstant.ShowAdmob)) {
                showAdmobInterstitial(activity);
            } else if (AdHelper.ads.getShowNetwork().equals(AdsConstant.ShowIronSource))
                showIronInters();

        } else {
            count = count + 1;
        }
    }

    /**
     * Shows an ironSource interstitial for the placement named in the config, and only if one has
     * finished loading. Otherwise the call does nothing.
     */
    private static void showIronInters() {
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial(AdHelper.ads.getIronSourceInterstitial());

        }
    }


    /**
     * Creates a standard-size banner, keeps it in the static field, and starts its load. The empty
     * listener is replaced with a logging one the first time showIronSourceBanner runs.
     */
    public static void loadIronBanner(Activity activity) {
        IronSource.init(activity, AdHelper.ads.getIronSourceAppKey(), IronSource.AD_UNIT.BANNER);
        banner = IronSource.createBanner(activity, ISBannerSize.BANNER);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {

            }

            @Override
            public void onBannerAdLoadFailed(IronSourceError ironSourceError) {

            }

            @Override
            public void onBannerAdClicked() {

            }

            @Override
            public void onBannerAdScreenPresented() {

            }

            @Override
            public void onBannerAdScreenDismissed() {

            }

            @Override
            public void onBannerAdLeftApplication() {

            }
        });

        IronSource.loadBanner(banner);

    }


    /**
     * Puts the shared ironSource banner into adView at index 0, ahead of any existing children. It
     * does nothing if loadIronBanner has not run yet.
     */
    public static void showIronSourceBanner(Activity context, LinearLayout adView) {
        if (banner == null) {
            Log.e(TAG, "showIronSourceBanner: banner is null");
            return;
        }

        // A view can have only one parent, and addView throws if the banner still sits in an
        // earlier screen's container, so it is detached first.
        if (banner.getParent() != null) {
            Log.e(TAG, "showIronSourceBanner: parent not null");
            ((ViewGroup) banner.getParent()).removeView(banner);
        }

        // Asks ironSource to load the banner again each time it is shown in a new container.
        IronSource.loadBanner(banner);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adView.addView(banner, 0, params);
        adView.invalidate();
        if (banner != null) {
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    Log.e(TAG, "bannerListener: loaded");
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    Log.e(TAG, "bannerListener: failed");


                }

                @Override
                public void onBannerAdClicked() {
                    Log.e(TAG, "bannerListener: clicked");
                }

                @Override
                public void onBannerAdScreenPresented() {
                    Log.e(TAG, "bannerListener: sc presenter");
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    Log.e(TAG, "bannerListener: dismissed");

                }

                @Override
                public void onBannerAdLeftApplication() {
                    Log.e(TAG, "bannerListener: left app");
                }
            });
        }
    }


    /**
     * Builds a new AdMob banner view on each call and appends it to adView, so calling it twice on
     * one container adds two banners. The size and unit id are set before loadAd, which AdMob
     * requires.
     */
    public static void showAdmobBanner(Context context, LinearLayout adView) {

        AdView admob_adview = new AdView(context);
        admob_adview.setAdSize(AdSize.BANNER);
        admob_adview.setAdUnitId(AdHelper.ads.getAdmobBaner());
        AdRequest adRequest = new AdRequest.Builder().build();
        admob_adview.loadAd(adRequest);
        adView.addView(admob_adview);

    }

    /**
     * Chooses the banner network by the same show-network value used for interstitials. Any other
     * value leaves adView empty.
     */
    public static void showPrioritizedBanner(Activity context, LinearLayout adView) {

        if (AdHelper.ads.getShowNetwork().equals(AdsConstant.ShowAdmob)) {
            showAdmobBanner(context, adView);
        } else if (AdHelper.ads.getShowNetwork().equals(AdsConstant.ShowIronSource)) {
            showIronSourceBanner(context, adView);
            Log.d(TAG, "showPrioritizedBanner: priority iron called");
        }

    }

    /**
     * Shows a bottom-aligned, non-cancelable rating dialog, so pressing Submit is the only way to
     * close it. adView is used only as the snackbar's parent and anchor after a low rating.
     */
    public static void RateUs(Activity activity, View adView) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rated);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets the shape drawn by the layout show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RatingBar bar = dialog.findViewById(R.id.ratingBar);
        dialog.show();

        Button button = dialog.findViewById(R.id.Submit);
        ImageView img = dialog.findViewById(R.id.Emoji);
        bar.setNumStars(5);


        // The checks run from low to high and do not exit early, so the last one that passes sets
        // the image. A rating of 3.5 loads one, two and then three, and the three image stays,
        // because Glide cancels an earlier request when a new one targets the same ImageView.
        bar.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            // The Submit button is made visible on every rating change, including a change back to
            // zero.
            button.setVisibility(View.VISIBLE);
            if (bar.getRating() == 0) {
                Glide.with(activity).load(R.drawable.zero).into(img);
            }
            if (bar.getRating() >= 1) {
                Glide.with(activity).load(R.drawable.one).into(img);
            }

            if (bar.getRating() >= 2) {
                Glide.with(activity).load(R.drawable.two).into(img);
            }
            if (bar.getRating() >= 3) {
                Glide.with(activity).load(R.drawable.three).into(img);
            }
            if (bar.getRating() >= 4) {
                Glide.with(activity).load(R.drawable.four).into(img);
            }

            if (bar.getRating() >= 5) {
                Glide.with(activity).load(R.drawable.five).into(img);
            }

        });

        button.setOnClickListener(view -> {
            // Only ratings of 4 or more send the user to the store. Lower ratings get a snackbar
            // anchored to adView. Either way the dialog closes.
            if (bar.getRating() >= 4) {
                RatingLink(activity);

            } else {
                Snackbar.make(adView, "Thanks For your Feedback", Snackbar.LENGTH_LONG).setAnchorView(adView).show();


            }

            dialog.dismiss();

        });

    }

    /**
     * Opens the app's store page through the market scheme. If no installed app handles that
     * scheme, startActivity throws ActivityNotFoundException and the web page for the same package
     * is opened instead.
     */
    public static void RatingLink(Activity activity) {

        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }

    }
}
