/*
 * Shows a waiting screen with a pulsing beat animation and a flickering image. After 3850 ms it
 * moves on to the result screen that matches the stored checker value. onCreate decides the target
 * intent and the header image together from MyPrefsFile, then schedules NextScreenRunnable on a
 * Handler. onDestroy removes that pending callback. The back key does nothing, so the wait cannot
 * be skipped.
 */
package com.elrono.hypertensiontracker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ScanMidResult extends AppCompatActivity {
    ImageView waitImage;
    Animation fadeAnimation;
    AnimationDrawable beatAnimation;
    ImageView beatImage;

    AdRequest adRequest;
    private InterstitialAd interstitialAd;
    private AdView bannerAd;

    void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Set in onCreate only when checker is 1, 2 or 3. NextScreenRunnable starts whatever it holds.
     */
    Intent nextIntent;
    SharedPreferences prefs;

    ImageView topImage;
    Handler handler;

    /**
     * Left empty so the back key has no effect during the wait.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bp_middle);
        beatImage = findViewById(R.id.beat);
        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        topImage = findViewById(R.id.top);


        int check = prefs.getInt("checker", 0); //0 is the default value.

        // Value 2 goes to BSResultActivity, 3 goes to TempResultActivity and 1 goes to
        // BPResultActivity.
        if (check == 2) {

            nextIntent = new Intent(ScanMidResult.this, BSResultActivity.class);
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.topbs));
        } else if (check == 3) {
            nextIntent = new Intent(ScanMidResult.this, TempResultActivity.class);
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.toptemp));
        } else if (check == 1) {
            nextIntent = new Intent(ScanMidResult.this, BPResultActivity.class);
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.topbp));
        }

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        interstitialAd.loadAd(adRequest);

        bannerAd = findViewById(R.id.adView);
        bannerAd.loadAd(adRequest);

        waitImage = findViewById(R.id.plswait);


        beatImage.setBackgroundResource(R.drawable.beatanim);
        // The cast holds because the line above has just set beatanim as this view's background.
        beatAnimation = (AnimationDrawable) beatImage.getBackground();

        // Fades from 20% to full opacity in 50 ms after a 20 ms offset, reversing endlessly, which
        // makes the please-wait image flicker.
        fadeAnimation = new AlphaAnimation(0.2f, 1.0f);
        fadeAnimation.setDuration(50);
        fadeAnimation.setStartOffset(20);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setRepeatCount(Animation.INFINITE);
        waitImage.setAnimation(fadeAnimation);

        beatAnimation.start();

        handler = new Handler();
        // The Handler posts to this screen's thread, so the jump runs on the UI thread after 3850
        // ms.
        handler.postDelayed(new NextScreenRunnable(), 3850);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a jump still pending, so a screen rebuilt after a rotation opens the result once.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts the chosen result screen and tries an interstitial, then finishes so going back from
     * the result skips this screen.
     */
    class NextScreenRunnable implements Runnable {
        @Override
        public void run() {


            startActivity(nextIntent);
            showInterstitialAd();
            finish();
        }
    }
}
