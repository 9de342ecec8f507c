/*
 * Acts as the home screen. Each of three buttons stores its checker value in MyPrefsFile and opens
 * GenderSelection, and the later screens read that value to pick their images and result screen.
 * The back key tries an interstitial and then opens a quit dialog instead of closing the screen.
 * The dialog's Yes button ends the process, Rate Us opens the store listing and No dismisses it.
 * An info button opens a developer page in the store.
 */
package com.elrono.hypertensiontracker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Selection extends AppCompatActivity {

    ImageView bloodPressureButton;
    ImageView temperatureButton;
    ImageView sugarButton;
    ImageView infoButton;
    private AdView bannerAd;

    AdRequest adRequest;
    private InterstitialAd interstitialAd;
    /**
     * When an ad is shown, the next one is requested at once with the shared adRequest.
     */
    void showInterstitialAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(adRequest);
        }
    }
    void showQuitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Being cancelable lets the back key or a tap outside close the dialog the same way No
        // does.
        dialog.setCancelable(true);
        dialog.setTitle("Quit");
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new ExitClickListener());
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Rate Us" , new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Appends this app's package name to the store listing address, so the link
                // follows the app's package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));

            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this screen stays open until the dialog's Yes
        // button ends it.
        showInterstitialAd();
        showQuitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checker_selection);
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter));

        interstitialAd.loadAd(adRequest);

        bannerAd = findViewById(R.id.adView);
        bannerAd.loadAd(adRequest);

        bloodPressureButton = findViewById(R.id.bloodpressurecheck);
        temperatureButton = findViewById(R.id.temperature);
        sugarButton = findViewById(R.id.sugar);
        infoButton = findViewById(R.id.info);
        bloodPressureButton.setOnClickListener(new CheckerSelectionListener());
        temperatureButton.setOnClickListener(new CheckerSelectionListener());
        sugarButton.setOnClickListener(new CheckerSelectionListener());
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));

            }
        });
    }

    class CheckerSelectionListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
            // Blood pressure stores 1, sugar 2 and temperature 3. Any other view id leaves the
            // stored value as it was.
            if (v.getId() == R.id.bloodpressurecheck) {
                editor.putInt("checker", 1);
            } else if (v.getId() == R.id.sugar) {
                editor.putInt("checker", 2);
            } else if (v.getId() == R.id.temperature) {
                editor.putInt("checker", 3);
            }
            // commit writes synchronously before GenderSelection starts, so its onCreate and every
            // later screen read the new value.
            editor.commit();
            Intent intent = new Intent(Selection.this, GenderSelection.class);
            startActivity(intent);

        }
    }

    class ExitClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // System.exit(0) ends the whole process after finish, so no other screen left in the
            // task stays open.
            finish();
            System.exit(0);
        }
    }
}
