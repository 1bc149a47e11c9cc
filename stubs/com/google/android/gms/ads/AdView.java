// Stand-in for the AdMob SDK, which no registry serves: only what StartActivity calls.
// A banner is a plain placeholder of the ad size that names the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** A null or empty unit id loads nothing. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        setWidth((int) (adSize.width * dp));
        setHeight((int) (adSize.height * dp));
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF1565C0);
        setTextColor(Color.WHITE);
        setText("AdMob banner");
    }
}
