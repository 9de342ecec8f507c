/*
 * Lets the user tap a male or female button, and either button opens Scanner. The choice itself is
 * not recorded anywhere. The header image is chosen from the checker value that Selection stores
 * in MyPrefsFile. An interstitial is loaded on start and tried on back, and a banner is loaded
 * into the layout.
 */
package com.elrono.hypertensiontracker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class GenderSelection extends AppCompatActivity {
    ImageView maleButton, femaleButton;
    ImageView topImage;
    SharedPreferences prefs;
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
        // Tries the interstitial before the default back handling closes this screen and returns
        // to Selection.
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender_selection);
        topImage = findViewById(R.id.top);

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        interstitialAd.loadAd(adRequest);

        bannerAd = findViewById(R.id.adView);
        bannerAd.loadAd(adRequest);

        maleButton = findViewById(R.id.male);
        femaleButton = findViewById(R.id.female);
        maleButton.setOnClickListener(new GenderClickListener());
        femaleButton.setOnClickListener(new GenderClickListener());
        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        int check = prefs.getInt("checker", 0); //0 is the default value.

        // 1, 2 and 3 are the values Selection writes for blood pressure, sugar and temperature.
        // The default 0 or any other value keeps the image set in the layout.
        if (check == 2) {
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.topbs));
        } else if (check == 3) {
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.toptemp));
        } else if (check == 1) {
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.topbp));
        }
    }

    /**
     * Both buttons share this listener. It ignores the tapped view, so male and female lead to the
     * same place.
     */
    class GenderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(GenderSelection.this, Scanner.class);
            startActivity(intent);

        }
    }
}
