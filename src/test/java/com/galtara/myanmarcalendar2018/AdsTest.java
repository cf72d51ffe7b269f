/*
 * Opens the main screen under Robolectric and checks what ends up in the banner container rbanner
 * and the native container flNative. Each container starts with a placeholder at child 0. A filled
 * ad hides the placeholder (INVISIBLE) and is added after it. AdView.testFill and AdLoader.testAd
 * decide whether the Google requests fill, and MayanmarCal20App.moreApps supplies the in-house
 * promos shown when they do not. All three are static and shared by every test, so reset restores
 * them after each one.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.NativeAdLoader;

import com.galtara.myanmarcalendar2018.activity.MayanmarCal20MainActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;

import model.MoreAppItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner and native ad fallback chains, on the main screen's containers. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Without this, a fill or promo set by one test would still be in place when the next test
     * opens its screen.
     */
    @After
    public void reset() {
        AdView.testFill = false;
        AdLoader.testAd = null;
        MayanmarCal20App.moreApps.clear();
    }

    private static MayanmarCal20MainActivity mainScreen() {
        MayanmarCal20MainActivity activity = Robolectric.setupActivity(MayanmarCal20MainActivity.class);
        // Runs the queued main-thread work, including ad load callbacks, so the containers are
        // final before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Asserts that the placeholder was hidden, taps the promo's poster and returns the URI of the
     * activity that the tap started. The returned intent is taken off the queue, so a later call
     * sees only later starts.
     */
    private static String tapPromo(MayanmarCal20MainActivity activity, RelativeLayout container) {
        assertEquals(View.INVISIBLE, container.getChildAt(0).getVisibility());
        container.getChildAt(1).findViewById(R.id.ad_poster).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void withNoFillAnywhereOnlyThePlaceholdersStay() {
        MayanmarCal20MainActivity activity = mainScreen();

        RelativeLayout banner = activity.findViewById(R.id.rbanner);
        // A single child means nothing was added beside the placeholder.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
        RelativeLayout nativeAd = activity.findViewById(R.id.flNative);
        assertEquals(1, nativeAd.getChildCount());
        assertEquals(View.VISIBLE, nativeAd.getChildAt(0).getVisibility());
    }

    @Test
    public void admobBannerFillHidesThePlaceholder() {
        AdView.testFill = true;
        RelativeLayout banner = mainScreen().findViewById(R.id.rbanner);

        assertEquals(View.INVISIBLE, banner.getChildAt(0).getVisibility());
        // The AdView is checked as the last child, since it is appended after the placeholder.
        assertTrue(banner.getChildAt(banner.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void withNoFillThePromosShowInTurnWrapAroundAndOpenTheirStorePage() {
        // With two promos and no fill, the first load shows app.one, each further load with an
        // empty id shows the next one, and after app.two the turn wraps back to app.one.
        MayanmarCal20App.moreApps.add(new MoreAppItem("one.png", "app.one", "One"));
        MayanmarCal20App.moreApps.add(new MoreAppItem("two.png", "app.two", "Two"));
        MayanmarCal20MainActivity activity = mainScreen();
        RelativeLayout nativeAd = activity.findViewById(R.id.flNative);

        assertEquals("market://details?id=app.one", tapPromo(activity, nativeAd));
        NativeAdLoader.load(activity, activity.getLayoutInflater(), nativeAd, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=app.two", tapPromo(activity, nativeAd));
        NativeAdLoader.load(activity, activity.getLayoutInflater(), nativeAd, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=app.one", tapPromo(activity, nativeAd));
        // Still two children after three loads, so each load replaces the shown ad instead of
        // stacking another.
        assertEquals(2, nativeAd.getChildCount());
    }

    @Test
    public void admobNativeFillShowsItsAssetsAndHidesTheMissingOnes() {
        // Going by the assertions, the arguments are headline, body, call to action, icon and
        // advertiser. A missing body, advertiser or call to action turns INVISIBLE, while a
        // missing icon turns GONE.
        AdLoader.testAd = new NativeAd("Headline", null, "Install", new ColorDrawable(0xFF2E7D32), null);
        RelativeLayout nativeAd = mainScreen().findViewById(R.id.flNative);

        assertEquals(View.INVISIBLE, nativeAd.getChildAt(0).getVisibility());
        View ad = nativeAd.getChildAt(1);
        assertEquals("Headline", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_body).getVisibility());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_advertiser).getVisibility());

        AdLoader.testAd = new NativeAd("Headline", "Body", null, null, "Advertiser");
        // Reloads into the same container with the opposite assets missing, so every view must be
        // reset from the new ad and not keep the earlier state.
        NativeAdLoader.load(nativeAd.getContext(), android.view.LayoutInflater.from(nativeAd.getContext()), nativeAd, "");
        shadowOf(Looper.getMainLooper()).idle();
        ad = nativeAd.getChildAt(1);
        assertEquals("Body", ((TextView) ad.findViewById(R.id.ad_body)).getText().toString());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_call_to_action).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals("Advertiser", ((TextView) ad.findViewById(R.id.ad_advertiser)).getText().toString());
        assertEquals(2, nativeAd.getChildCount());
    }
}
