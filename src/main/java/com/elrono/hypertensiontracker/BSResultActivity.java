/*
 * Shows a blood sugar screen whose two numbers are picked at random from two string-array
 * resources, in a digital-style font with unit labels and a bell sound. onCreate reuses a single
 * AdRequest for the interstitial load, the banner and every later reload. The return button and
 * the back key go to Selection, clearing the screens above it, after trying the interstitial. The
 * info button opens SugarInfo.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Blood sugar result screen. The two values are random picks from array1 and array2, labelled
 * mg/dL and mmol/L.
 */
public class BSResultActivity extends AppCompatActivity {
    ImageView backButton;
    TextView mgdlValueText, mmolValueText, mgdlText, mmolText;
    MediaPlayer bellPlayer;
    /**
     * Set from a random entry of mgdlValues in onCreate and shown as it is.
     */
    String mgdlValue;
    String mmolValue;
    String[] mgdlValues , mmolValues;
    AdRequest adRequest;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    /**
     * When an ad is shown, the next one is requested at once with the same shared adRequest, so a
     * later call can find one loaded.
     */
    void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        }
    }

    ImageView infoButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(BSResultActivity.this, Selection.class);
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
        setContentView(R.layout.bs_result);
        // Built once and shared by the interstitial and the banner, so it must exist before either
        // load below.
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        interstitialAd.loadAd(adRequest);

        bannerAd = findViewById(R.id.adView);
        bannerAd.loadAd(adRequest);

        // This screen's layout reuses the systolic and diastolic view ids for the mg/dL and mmol/L
        // values.
        mgdlValueText = findViewById(R.id.systolic);
        mmolValueText = findViewById(R.id.diastolic);
        mgdlText = findViewById(R.id.mgdl);
        mmolText = findViewById(R.id.mmol);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "DigitalDismay.ttf");

        mgdlValueText.setTypeface(typeface);
        mmolValueText.setTypeface(typeface);
        mgdlText.setTypeface(typeface);
        mmolText.setTypeface(typeface);

        bellPlayer = MediaPlayer.create(BSResultActivity.this, R.raw.bell);
        bellPlayer.start();

        mgdlValues = getApplicationContext().getResources().getStringArray(R.array.array1);
        mmolValues = getApplicationContext().getResources().getStringArray(R.array.array2);
        // nextInt(length) returns 0 to length-1, so any entry can be picked. An empty array would
        // make nextInt(0) throw IllegalArgumentException.
        mgdlValue = mgdlValues[new Random().nextInt(mgdlValues.length)];
        // Drawn separately from the line above, so the two shown values come from unrelated
        // indices. For example, entry 4 of array1 can be shown with entry 0 of array2.
        mmolValue = mmolValues[new Random().nextInt(mmolValues.length)];

        // The %s format passes the string through unchanged.
        mgdlValueText.setText(String.format("%s", mgdlValue));
        mmolValueText.setText(String.format("%s", mmolValue));
        mgdlText.setText(String.format("%s", "mg/dL"));
        mmolText.setText(String.format("%s", "mmol/L"));

        backButton = findViewById(R.id.Btn_Return);
        backButton.setOnClickListener(new BackClickListener());
        infoButton = findViewById(R.id.info_Return);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BSResultActivity.this, SugarInfo.class);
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
            Intent intent = new Intent(BSResultActivity.this, Selection.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            showInterstitialAd();
            finish();
        }
    }

}
