package com.renvelor.tocwordappsinchamada;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by StartActivity once the config has arrived; shows the ads loaded there through
 * StartActivity's static methods.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout banner = findViewById(R.id.banner);
        StartActivity.showPrioritizedBanner(this, banner);
        findViewById(R.id.showAd).setOnClickListener(v -> StartActivity.showPrioritizedInterstitial(this));
        // The banner is the snackbar's anchor, so the snackbar shows above it.
        findViewById(R.id.rateUs).setOnClickListener(v -> StartActivity.RateUs(this, banner));
    }
}
