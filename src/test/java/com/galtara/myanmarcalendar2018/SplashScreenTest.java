/*
 * Robolectric tests of the splash screen against a local config server: each test writes the JSON
 * answers into a temporary folder, serves them, creates the splash, lets its two seconds pass,
 * then waits on the main looper for the outcome: a started activity, a dialog or a toast. The
 * promo lists live in static fields of MayanmarCal20App and are emptied before each test, and the
 * server is stopped after each one so the next test can bind the same port.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.galtara.myanmarcalendar2018.activity.MayanmarCal20MainActivity;
import com.galtara.myanmarcalendar2018.activity.MayanmarCal20SplashScreenActivity;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    /**
     * Each key is served with itself as its value, and the order must match the getters asserted
     * in the first test: getRewardAdId must give "MAppId", getStartAppId "startapp". Reordering
     * either side breaks the array comparison.
     */
    private static final String[] KEYS = {"MAppId", "MAppKey", "placementId_MBanner", "UnitID_MBanner",
            "placementId_MInterstitial", "UnitID_MInterstitial", "placementId_MNative", "UnitID_MNative",
            "app_id", "ad_banner", "ad_full", "ad_native", "fb_full", "startapp"};
    /**
     * Split on "^^" this holds four pieces. Split on "**", "img**Name**id1 " gives three filled
     * fields; "x**y" gives two; "**n**id3" has an empty image; "p****id4" has an empty name. The
     * test expects only the first to survive, as id "id1" without its trailing space.
     */
    private static final String CUSTOM_ADS = "{\"success\":\"yes\",\"data\":[\"img**Name**id1 ^^x**y^^**n**id3^^p****id4\"]}";

    /**
     * Holds the served name.json files; removed after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;

    /**
     * The lists are static, so entries left by an earlier test would change the sizes asserted
     * here.
     */
    @Before
    public void clearPromos() {
        MayanmarCal20App.moreApps.clear();
        MayanmarCal20App.moreAppIds.clear();
    }

    @After
    public void stopServer() {
        // stop(0) frees the port at once; Robo.serve always binds the one port of the
        // config.server setting.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Ad ids whose values are their keys; "update" as given. */
    private static String ads(String update) throws Exception {
        // fb_native and fb_banner get other values and are not in KEYS, so the array check does
        // not cover them. An update of "yes" leads to the update dialog, "no" to the main screen.
        JSONObject adData = new JSONObject().put("fb_native", "n").put("fb_banner", "b").put("update", update);
        for (String key : KEYS) {
            adData.put(key, key);
        }
        return new JSONObject().put("success", "yes").put("addata", adData)
                .put("updateapp", new JSONObject().put("message", "New").put("button", "Update").put("app_bundle", "new.app")).toString();
    }

    /** Serves the answers, if any, then creates the splash and lets its two seconds pass. */
    private MayanmarCal20SplashScreenActivity splash(String... answers) throws Exception {
        // With no answers no server is started, so nothing listens at the configured address.
        if (answers.length > 0) {
            server = Robo.serve(folder.getRoot(), answers);
        }
        MayanmarCal20SplashScreenActivity activity = Robolectric.setupActivity(MayanmarCal20SplashScreenActivity.class);
        // Runs the main-looper work posted within two seconds of creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void launchStoresAdsPromosAndProductsThenOpensMainScreen() throws Exception {
        MayanmarCal20SplashScreenActivity activity = splash("customads", CUSTOM_ADS, "ads", ads("no"));
        // peek leaves the intent queued, so the getNextStartedActivity below still returns it.
        Robo.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MayanmarCal20MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // pieces with fewer than three fields or an empty one are dropped
        assertEquals(1, MayanmarCal20App.moreApps.size());
        assertEquals("img Name id1", MayanmarCal20App.moreApps.get(0).getImageUrl() + " " + MayanmarCal20App.moreApps.get(0).getAppName() + " " + MayanmarCal20App.moreApps.get(0).getAppId());
        assertEquals("[id1]", MayanmarCal20App.moreAppIds.toString());
        MayanmarCal20App app = Robo.app();
        assertArrayEquals(KEYS, new String[]{app.getRewardAdId(), app.getExitAdId(), app.getMrecAdId(), app.getSplashAdId(),
                app.getMintegralInterstitialPlacementId(), app.getMintegralInterstitialUnitId(), app.getPopupAdId(), app.getRectangleAdId(),
                app.getAppOpenAdId(), app.getBannerAdId(), app.getInterstitialAdId(), app.getNativeAdId(), app.getFacebookInterstitialId(), app.getStartAppId()});
        assertEquals(13, app.getCalendarDays().size());
        assertEquals(2, app.getCalendarDays().get(0).getProducts().size());
    }

    @Test
    public void updateShowsDialogWhoseButtonOpensTheStoreAndNoMainScreen() throws Exception {
        MayanmarCal20SplashScreenActivity activity = splash("customads", CUSTOM_ADS, "ads", ads("yes"));
        Robo.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update!", ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Clicking only queues work; the idle below runs it before the started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=new.app", shadowOf(activity).getNextStartedActivity().getDataString());
        // The store intent was the only one started, so no main screen followed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void answerThatIsNotTheExpectedJsonShowsSomethingWrong() throws Exception {
        // An HTML body where the JSON is expected.
        MayanmarCal20SplashScreenActivity activity = splash("customads", "<html>busy</html>");
        Robo.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreachableServerOrNoNetworkShowsNoInternetConnection() throws Exception {
        // No server is running, so the request fails to connect.
        splash();
        Robo.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        // Clears the first toast so the next check can only see one shown by the second splash.
        ShadowToast.reset();
        Robo.noNetwork();
        MayanmarCal20SplashScreenActivity activity = splash("customads", CUSTOM_ADS, "ads", ads("no"));
        // Checked with no waiting, so this toast must come within the setup and its two-second
        // idle.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // Gives any background thread time to post, then runs what it posted; still no main screen
        // may start.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
