// Stand-in for the IronSource SDK, which no registry serves: only what StartActivity calls.
// A loaded banner is a plain placeholder of the banner size that names the network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    private BannerListener listener;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    void load() {
        if (!IronSource.loads()) {
            listener.onBannerAdLoadFailed(IronSource.noAppKey());
            return;
        }
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(0xFFE65100);
        ad.setTextColor(Color.WHITE);
        ad.setText("IronSource banner");
        float dp = getResources().getDisplayMetrics().density;
        addView(ad, new LayoutParams((int) (size.width * dp), (int) (size.height * dp),
                Gravity.CENTER));
        listener.onBannerAdLoaded();
    }
}
