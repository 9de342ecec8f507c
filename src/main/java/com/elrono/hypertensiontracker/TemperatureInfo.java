/*
 * Shows temperature information. onCreate builds one AdRequest and uses it both for the banner and
 * to preload the interstitial. Back tries to show that interstitial and requests the next one with
 * the same request. It then lets the default handling finish the screen.
 */
package com.elrono.hypertensiontracker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class TemperatureInfo extends AppCompatActivity {
    AdRequest adRequest;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Reloading right after show leaves an ad ready for a later back press.
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onBackPressed() {
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_info);
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        interstitialAd.loadAd(adRequest);

        bannerAd = findViewById(R.id.adView);
        bannerAd.loadAd(adRequest);
    }
}
