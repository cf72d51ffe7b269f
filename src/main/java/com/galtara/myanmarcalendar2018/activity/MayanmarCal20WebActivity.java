/*
 * Shows, under a toolbar titled with the app name, the web page whose URL arrives in the starting
 * intent's "link" string extra. The banner manager gets this activity and the two banner
 * containers from the layout. The Mintegral banner is paused and resumed with the activity's own
 * lifecycle. The toolbar's up arrow closes the screen.
 */
package com.galtara.myanmarcalendar2018.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdManager;

import com.galtara.myanmarcalendar2018.R;

import java.util.Objects;

/**
 * Opens the page given in the "link" extra in a WebView, with a banner below.
 */
public class MayanmarCal20WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mayanmar_cal20_activity_privacy_policy);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Throws NullPointerException if no action bar was installed; the next line reuses the
        // same bar without a check.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WebView) findViewById(R.id.webView)).loadUrl(getIntent().getStringExtra("link"));
        BannerAdManager.show(
                this,
                findViewById(R.id.rbanner),
                findViewById(R.id.mbBanner)
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow only finishes this activity; every item, the up arrow included, still goes
        // on to super, whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the resume below, so the banner is paused whenever this screen is not in the
        // foreground.
        BannerAdManager.pauseMintegralBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.resumeMintegralBanner();
    }
}
