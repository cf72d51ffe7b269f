/*
 * Shows the bundled privacy policy HTML from the app's assets in a WebView under a toolbar with an
 * up button, plus a banner. All setup runs inside one try, so any exception stops the remaining
 * steps and shows a toast instead of crashing. Pause and resume are forwarded to BannerAdManager.
 */
package com.galtara.myanmarcalendar2018.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ads.BannerAdManager;

import com.galtara.myanmarcalendar2018.R;

import java.util.Objects;

public class MayanmarCal20PrivacyPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(R.layout.mayanmar_cal20_activity_privacy_policy);
            setSupportActionBar(findViewById(R.id.toolbar));
            Objects.requireNonNull(getSupportActionBar()).setTitle("Privacy & Policy");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((WebView) findViewById(R.id.webView)).loadUrl("file:///android_asset/Calender2020privacypolicy.html");
            BannerAdManager.show(
                    this,
                    findViewById(R.id.rbanner),
                    findViewById(R.id.mbBanner)
            );
        } catch (Exception e) {
            Toast.makeText(MayanmarCal20PrivacyPolicy.this, "Something Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes on this item ID, and every item still goes to the superclass.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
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
