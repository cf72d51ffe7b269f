/*
 * Home screen with five image buttons. Start opens the product list, rate opens the store page,
 * more opens the more-apps screen, share sends a text link, and privacy opens the policy screen.
 * onCreate initializes the StartApp SDK with the ID held by the application object, then binds
 * views, attaches listeners and loads a native ad and a banner through the ads helpers. Pause and
 * resume are forwarded to BannerAdManager, and back shows a rate-or-exit dialog instead of leaving
 * directly.
 */
package com.galtara.myanmarcalendar2018.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdManager;
import ads.NativeAdLoader;

import com.galtara.myanmarcalendar2018.MayanmarCal20App;
import com.galtara.myanmarcalendar2018.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MayanmarCal20MainActivity extends AppCompatActivity {

    private ImageView ivStart, ivRate, ivMore, ivShare, ivPrivacy;

    private void bindView() {
        ivStart = findViewById(R.id.ivStart);
        ivRate = findViewById(R.id.ivRate);
        ivMore = findViewById(R.id.ivMore);
        ivShare = findViewById(R.id.ivShare);
        ivPrivacy = findViewById(R.id.ivPrivacy);
    }

    private void bindListeners() {

        ivStart.setOnClickListener(view -> startActivity(new Intent(MayanmarCal20MainActivity.this, MayanmarCal20ProductListActivity.class)));

        ivRate.setOnClickListener(view -> {

            // The network check runs first; with no connection only a toast is shown and no intent
            // is sent.
            if (MayanmarCal20App.isNetworkUnavailable(getApplicationContext(), (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                Toast.makeText(MayanmarCal20MainActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                // Tries the market: scheme first and falls back to the web store page when no app
                // handles it.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        ivMore.setOnClickListener(view -> startActivity(new Intent(MayanmarCal20MainActivity.this, MayanmarCal20MoreAppsActivity.class)));

        ivShare.setOnClickListener(view -> {

            // The text carries the web store link built from this app's package name.
            String str = "Download " + getString(R.string.app_name) + " App At :" + '\n' + "https://play.google.com/store/apps/details?id=" + getPackageName();

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, str);
            intent.setType("text/plain");
            startActivity(intent);
        });

        ivPrivacy.setOnClickListener(view -> startActivity(new Intent(MayanmarCal20MainActivity.this, MayanmarCal20PrivacyPolicy.class)));
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MayanmarCal20MainActivity.this);

        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Thanks for using the application. If You Like " + getString(R.string.app_name) + " App Please Rate Us! Your feedback is important for us!");
        builder.setNegativeButton("Rate Us", (dialog, which) -> {
            dialog.dismiss();
            // performClick() runs the rate listener, so the network check and the store fallback
            // apply here too.
            ivRate.performClick();
        });
        builder.setPositiveButton("Exit", (dialog, which) -> {
            dialog.dismiss();
            // finishAffinity() finishes this activity and the ones below it in the task that share
            // its affinity.
            finishAffinity();
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mayanmar_cal20_activity_main);

        // The cast assumes the application object is a MayanmarCal20App; any other Application
        // class would throw ClassCastException here.
        MayanmarCal20App application = (MayanmarCal20App) getApplicationContext();

        try {
            // Reads startAppId at this moment, so it must have been set beforehand or the empty
            // default is passed.
            StartAppSDK.init(this, application.getStartAppId(), false);
            StartAppAd.disableSplash();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        // bindView() must run before bindListeners(), which dereferences the ImageView fields that
        // bindView() fills.
        bindView();
        bindListeners();
        NativeAdLoader.load(this,
                getLayoutInflater(),
                findViewById(R.id.flNative),
                ""
        );
        BannerAdManager.show(
                this,
                findViewById(R.id.rbanner),
                findViewById(R.id.mbBanner)
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        BannerAdManager.pauseMintegralBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.resumeMintegralBanner();
    }
}
