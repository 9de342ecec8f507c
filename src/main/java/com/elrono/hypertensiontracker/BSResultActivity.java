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
 * Blood sugar result screen. Despite the systolic/diastolic names, the two values are random picks
 * from array1 and array2, labelled mg/dL and mmol/L.
 */
public class BSResultActivity extends AppCompatActivity {
    ImageView backButton;
    TextView systolicText, diastolicText, mgdlText, mmolText;
    MediaPlayer bellPlayer;
    String systolicValue;
    String diastolicValue;
    String[] systolicValues , diastolicValues;
    AdRequest bannerAdRequest;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;
    void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The same request object serves the banner, the first interstitial load and every
            // reload after a show.
            interstitialAd.loadAd(bannerAdRequest);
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
        // Built once here and shared by the interstitial and the banner below.
        bannerAdRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        interstitialAd.loadAd(bannerAdRequest);

        bannerAd = findViewById(R.id.adView);
        bannerAd.loadAd(bannerAdRequest);

        systolicText = findViewById(R.id.systolic);
        diastolicText = findViewById(R.id.diastolic);
        mgdlText = findViewById(R.id.mgdl);
        mmolText = findViewById(R.id.mmol);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "DigitalDismay.ttf");

        systolicText.setTypeface(typeface);
        diastolicText.setTypeface(typeface);
        mgdlText.setTypeface(typeface);
        mmolText.setTypeface(typeface);

        bellPlayer = MediaPlayer.create(BSResultActivity.this, R.raw.bell);
        bellPlayer.start();

        systolicValues = getApplicationContext().getResources().getStringArray(R.array.array1);
        diastolicValues = getApplicationContext().getResources().getStringArray(R.array.array2);
        // Each array must be non-empty, since nextInt(0) throws IllegalArgumentException. The two
        // picks are independent, so the two units need not describe the same reading.
        systolicValue = systolicValues[new Random().nextInt(systolicValues.length)];
        diastolicValue = diastolicValues[new Random().nextInt(diastolicValues.length)];

        // "%s" passes the resource string through unchanged, with no numeric formatting.
        systolicText.setText(String.format("%s", systolicValue));
        diastolicText.setText(String.format("%s", diastolicValue));
        mgdlText.setText(String.format("%s", "mg/dL"));
        mmolText.setText(String.format("%s", "mmol/L"));

        backButton = findViewById(R.id.Btn_Return);
        backButton.setOnClickListener(new BSResultActivity.BackClickListener());
        infoButton = findViewById(R.id.info_Return);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BSResultActivity.this, SugarInfo.class);
                startActivity(intent);
            }
        });
    }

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
