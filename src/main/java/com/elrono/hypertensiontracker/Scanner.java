/*
 * Runs a simulated finger scan. Pressing the button starts sounds, vibration, an animation and a
 * countdown of 1500 to 2000 ms, and holding until it ends opens ScanMidResult. Lifting the finger,
 * a cancelled touch or sliding off the button stops the countdown and plays the error cues
 * instead. scanTimer is shared by the touch listener, the back key and onDestroy, and each of them
 * can cancel it. fingerBounds is recorded on press and read on every move, so moves depend on a
 * press coming first in the gesture.
 */
package com.elrono.hypertensiontracker;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Scanner extends AppCompatActivity {
    MediaPlayer beepPlayer;
    MediaPlayer errorPlayer;
    MediaPlayer scanningPlayer;
    Vibrator vibrator;
    CountDownTimer scanTimer;
    Button fingerButton;
    ImageView heart1Image;
    ImageView heartBeatImage;
    AnimationDrawable heartAnimation;
    ImageView infoImage;
    ImageView topImage;
    int counter = 0;
    /**
     * The button's rectangle in its parent's coordinates, recorded on ACTION_DOWN.
     */
    Rect fingerBounds;
    Animation fadeAnimation;
    Random random;
    AdRequest adRequest;
    SharedPreferences prefs;

    InterstitialAd interstitialAd;

    void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving while the finger is held ends the scan, so no result screen opens afterwards.
        scanTimer.cancel();
        showInterstitialAd();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving any other way, such as a rotation, ends the scan too and frees the tones.
        scanTimer.cancel();
        beepPlayer.release();
        errorPlayer.release();
        scanningPlayer.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scanner);
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeAnimation.setDuration(50);
        fadeAnimation.setStartOffset(20);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
        fadeAnimation.setRepeatCount(Animation.INFINITE);

        beepPlayer = MediaPlayer.create(Scanner.this, R.raw.beep);
        errorPlayer = MediaPlayer.create(Scanner.this, R.raw.beeperror);
        scanningPlayer = MediaPlayer.create(Scanner.this, R.raw.scanning);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        fingerButton = findViewById(R.id.fingerButton);
        infoImage = findViewById(R.id.infpic);

        heart1Image = findViewById(R.id.heart1);
        heart1Image.setBackgroundResource(R.drawable.fngrtchanim);
        // The cast holds because the line above has just set fngrtchanim as this view's
        // background.
        heartAnimation = (AnimationDrawable) heart1Image.getBackground();
        heartBeatImage = findViewById(R.id.heartbse);

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));


        interstitialAd.loadAd(adRequest);

        topImage = findViewById(R.id.top);
        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // The header image follows the same 1, 2, 3 mapping used in GenderSelection.
        int check = prefs.getInt("checker", 0); //0 is the default value.

        if (check == 2) {

            topImage.setImageDrawable(getResources().getDrawable(R.drawable.topbs));
        } else if (check == 3) {
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.toptemp));
        } else if (check == 1) {
            topImage.setImageDrawable(getResources().getDrawable(R.drawable.topbp));
        }
        random = new Random();

        // nextInt(501) returns 0 to 500, so a scan lasts 1500 to 2000 ms. A roll of 250 gives 1750
        // ms. The length is fixed when the timer is created, so every press on this screen waits
        // the same time. onTick does nothing.
        scanTimer = new CountDownTimer(random.nextInt(501) + 1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // A progress dialog stays up for 500 ms between the end of the countdown and the
                // jump.
                final ProgressDialog progressDialog = new ProgressDialog(Scanner.this);
                progressDialog.show();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Scanner.this, ScanMidResult.class);
                        Scanner.this.startActivity(intent);
                        // The scanning sound loops, so it must be paused and rewound here. onDestroy
                        // releases it with the other players.
                        scanningPlayer.pause();
                        scanningPlayer.seekTo(0);
                        progressDialog.cancel();
                        // Finishing keeps Scanner out of the back stack behind ScanMidResult.
                        finish();
                    }
                }, 500);

            }
        };

        fingerButton.setOnTouchListener(new FingerTouchListener());

    }

    class FingerTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning true on the press keeps the rest of the gesture coming to this listener,
            // which the move and lift branches depend on.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                fingerBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                heartBeatImage.setBackgroundResource(R.drawable.fngrtchmp);

                heart1Image.setVisibility(View.VISIBLE);
                infoImage.setImageResource(R.drawable.scanning);

                beepPlayer.start();
                scanningPlayer.start();
                scanningPlayer.setLooping(true);
                vibrator.vibrate(100);
                heartAnimation.start();
                // start begins the countdown from its full length, so pressing again after an
                // abort starts the wait over.
                scanTimer.start();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // The system cancelling the touch counts as a lift.
                // Lifting before the countdown ends buzzes, plays the error beep, resets the
                // visuals and cancels the timer. Rewinding makes the next press start the scanning
                // sound from the beginning.
                vibrator.vibrate(100);
                errorPlayer.start();
                scanningPlayer.pause();
                scanningPlayer.seekTo(0);
                heartAnimation.stop();
                heart1Image.setVisibility(View.INVISIBLE);
                infoImage.setImageResource(R.drawable.infopic);
                heartBeatImage.setBackgroundResource(R.drawable.fngrtchm);
                scanTimer.cancel();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // getX and getY are relative to the button. Adding its left and top puts the point
                // in the same parent coordinates as fingerBounds. For example, with bounds 100,200
                // to 300,400, a touch at x 50 and y 250 maps to 150,450, which is below the bottom
                // edge and so aborts the scan.
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Moving the finger off the button aborts the scan
                if (fingerBounds.contains(v.getLeft() + x, v.getTop() + y)) {
                    return false;
                } else {
                    // Same reset as a lift, but without the vibration. Each further move outside
                    // repeats it, and the final lift runs the lift branch as well.
                    errorPlayer.start();
                    scanningPlayer.pause();
                    scanningPlayer.seekTo(0);
                    heartAnimation.stop();
                    heart1Image.setVisibility(View.INVISIBLE);
                    infoImage.setImageResource(R.drawable.infopic);
                    heartBeatImage.setBackgroundResource(R.drawable.fngrtchm);
                    scanTimer.cancel();
                    return true;
                }
            }
            // Other actions fall through here and leave the scan as it is.
            return false;
        }
    }

}
