/*
 * Shows a blood pressure result screen whose three numbers are drawn at random, not measured, and
 * are drawn in a digital-style font while a bell sound plays. onCreate wires up the banner ad, the
 * interstitial ad, the texts and the two buttons. The return button and the back key both go to
 * Selection, clearing the screens above it, try to show the interstitial and then finish this
 * screen. The info button opens BloodpressureInfo on top of this screen.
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

public class BPResultActivity extends AppCompatActivity {
    ImageView backButton;
    InterstitialAd interstitialAd;
    TextView systolicText, diastolicText, pulseText;
    /**
     * Created and started in onCreate. onDestroy releases it, so it is never reused after this
     * screen closes.
     */
    MediaPlayer bellPlayer;
    ImageView infoButton;

    /**
     * Looks up adView in the bp_result layout, so it only works after setContentView has run.
     */
    public void loadBannerAd() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only if one has finished loading. Otherwise nothing happens and
     * nothing is retried here.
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
     * Once attached in onCreate, this listener makes every closed interstitial trigger a new load,
     * so the next showInterstitialAd call can find one ready.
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
        super.onBackPressed();
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing Selection and removes the screens
        // stacked above it, rather than adding a second copy.
        Intent intent = new Intent(BPResultActivity.this, Selection.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        showInterstitialAd();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bellPlayer.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.bp_result);

        loadBannerAd();
        // The interstitial needs its unit id set before loadInterstitialAd sends the first
        // request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));
        loadInterstitialAd();
        // isLoaded is checked right after the request is sent, so an ad appears here only if one
        // is already loaded at that moment.
        showInterstitialAd();
        interstitialAd.setAdListener(new InterstitialCallback());

        systolicText = findViewById(R.id.systolic);
        diastolicText = findViewById(R.id.diastolic);
        pulseText = findViewById(R.id.pulse);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "DigitalDismay.ttf");

        systolicText.setTypeface(typeface);
        diastolicText.setTypeface(typeface);
        pulseText.setTypeface(typeface);
        bellPlayer = MediaPlayer.create(BPResultActivity.this, R.raw.bell);
        bellPlayer.start();
        Random systoRandom = new Random();
        Random diastoRandom = new Random();
        Random pulseRandom = new Random();
        // nextInt(15) returns 0 to 14, so s is 112 to 126. In the same way, d is 73 to 86 and p is
        // 70 to 79. Each of the three generators is seeded separately.
        int s = systoRandom.nextInt(15) + 112;
        int d = diastoRandom.nextInt(14) + 73;
        int p = pulseRandom.nextInt(10) + 70;

        // %02d pads only values below 10. Every value drawn above has two or three digits, so the
        // numbers are printed as they are.
        systolicText.setText(String.format("%02d", s));
        diastolicText.setText(String.format("%02d", d));
        pulseText.setText(String.format("%02d", p));

        backButton = findViewById(R.id.Btn_Return);
        backButton.setOnClickListener(new BackClickListener());
        infoButton = findViewById(R.id.info_Return);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BPResultActivity.this, BloodpressureInfo.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Does the same as onBackPressed without the super call. It goes to Selection, tries the
     * interstitial, then finishes.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(BPResultActivity.this, Selection.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialAd();
            finish();
        }
    }


}
