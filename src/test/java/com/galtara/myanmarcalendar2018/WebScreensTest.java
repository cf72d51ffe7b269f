/*
 * Robolectric tests that the privacy policy screen loads its page from the app's assets and the
 * web screen loads the URL passed as its "link" extra, both read back from the WebView with id
 * webView.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.galtara.myanmarcalendar2018.activity.MayanmarCal20PrivacyPolicy;
import com.galtara.myanmarcalendar2018.activity.MayanmarCal20WebActivity;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private static String loaded(Activity activity) {
        // The last URL given to loadUrl on the shadowed WebView; nothing is fetched.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void privacyPolicyLoadsThePageBundledInTheAssets() throws Exception {
        MayanmarCal20PrivacyPolicy activity = Robolectric.setupActivity(MayanmarCal20PrivacyPolicy.class);

        assertEquals("file:///android_asset/Calender2020privacypolicy.html", loaded(activity));
        // Opening the asset proves the loaded file is actually bundled, not just named.
        try (InputStream page = activity.getAssets().open("Calender2020privacypolicy.html")) {
            assertTrue(new String(page.readAllBytes()).contains("Privacy Policy"));
        }
    }

    @Test
    public void webScreenLoadsTheLinkExtra() {
        // The URL travels in the "link" extra.
        Intent intent = new Intent(Robo.app(), MayanmarCal20WebActivity.class).putExtra("link", "https://example.org/day");

        assertEquals("https://example.org/day", loaded(Robolectric.buildActivity(MayanmarCal20WebActivity.class, intent).setup().get()));
    }
}
