/*
 * Shows the temperature result. onCreate goes full screen, loads a banner and an interstitial,
 * plays the bell tone, and writes a temperature from 36.1 to 37.2 in a digital font. Btn_Return
 * and the back key both start Selection with FLAG_ACTIVITY_CLEAR_TOP, try the interstitial and
 * finish this screen. info_Return opens TemperatureInfo on top of it. InterstitialCallback reloads
 * the interstitial after every close, and onDestroy frees bellPlayer.
 */
package com.elrono.hypertensiontracker;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Result screen for the temperature path. Like the other result screens, the value it shows comes
 * from Random, not from any measurement.
 */
public class TempResultActivity extends AppCompatActivity {
    ImageView backButton;
    InterstitialAd interstitialAd;
    TextView temperatureText;
    /**
     * Created and started in onCreate and released in onDestroy, so it is owned by this activity
     * for its whole life.
     */
    MediaPlayer bellPlayer;
    ImageView infoButton;

    /**
     * Must run after setContentView, because the AdView comes from the temp_result layout.
     */
    public void loadBannerAd() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only if one has finished loading; otherwise nothing happens and no
     * new load is started here.
     */
    private void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadInterstitialAd() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Non-static inner class, so its callback reloads this activity's own interstitialAd.
     */
    class InterstitialCallback extends AdListener {
        // Requests a fresh interstitial when the shown ad is closed
        @Override
        public void onAdClosed() {
            loadInterstitialAd();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling already finishes this screen; the steps after it still start
        // Selection and try the interstitial.
        super.onBackPressed();
        Intent intent = new Intent(TempResultActivity.this, Selection.class);
        // CLEAR_TOP removes the activities above an existing Selection in the task, so repeated
        // checks don't stack screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        showInterstitialAd();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's native resources.
        bellPlayer.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.temp_result);

        loadBannerAd();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
        loadInterstitialAd();
        showInterstitialAd();
        // From here on, closing a shown interstitial requests the next one.
        interstitialAd.setAdListener(new InterstitialCallback());

        temperatureText = findViewById(R.id.temperature);

        // The font is read from the app's assets on every onCreate.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "DigitalDismay.ttf");
        temperatureText.setTypeface(typeface);
        bellPlayer = MediaPlayer.create(TempResultActivity.this, R.raw.bell);
        bellPlayer.start();
        // nextInt(12) yields 0..11, so the temperature is 36.1..37.2 °C in steps of 0.1.
        int t = new Random().nextInt(12) + 361;
        // t is kept in tenths so the value has exactly one decimal: 361 gives 36.1 and 372 gives
        // 37.2. %.1f follows the default locale, so the separator may be a comma.
        temperatureText.setText(String.format("%.1f", t / 10.0));

        backButton = findViewById(R.id.Btn_Return);
        backButton.setOnClickListener(new BackClickListener());
        infoButton = findViewById(R.id.info_Return);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so back from TemperatureInfo returns here.
                Intent intent = new Intent(TempResultActivity.this, TemperatureInfo.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Same steps as onBackPressed, but without the default back handling.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(TempResultActivity.this, Selection.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialAd();
            finish();
        }
    }
}
