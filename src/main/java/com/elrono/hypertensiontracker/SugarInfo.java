/*
 * Shows a static blood sugar information layout with a banner ad. It loads an interstitial once at
 * start and tries to show it when the user goes back. Each ad that is shown triggers a reload
 * through the shared AdRequest.
 */
package com.elrono.hypertensiontracker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SugarInfo extends AppCompatActivity {
    AdRequest adRequest;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        }
    }


    @Override
    public void onBackPressed() {
        // The interstitial is tried before the default back handling closes this screen. If none
        // is loaded, the screen just closes.
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come first, because the banner lookup below searches this layout.
        setContentView(R.layout.activity_sugar_info);
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        interstitialAd.loadAd(adRequest);

        bannerAd = findViewById(R.id.adView);
        bannerAd.loadAd(adRequest);
    }
}
