/*
 * Presses the main screen's buttons and back button under Robolectric and checks the intent each
 * one starts. click performs the tap, runs queued main-thread work and takes the next started
 * intent off the queue. Each call therefore sees only what its own tap started, or null when
 * nothing started. The network tests set connectivity before the screen is created.
 */
package com.galtara.myanmarcalendar2018;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.galtara.myanmarcalendar2018.activity.MayanmarCal20MainActivity;
import com.galtara.myanmarcalendar2018.activity.MayanmarCal20MoreAppsActivity;
import com.galtara.myanmarcalendar2018.activity.MayanmarCal20PrivacyPolicy;
import com.galtara.myanmarcalendar2018.activity.MayanmarCal20ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The app's own store page, expected from the rate button and from the back dialog's negative
     * button.
     */
    private static final String STORE = "market://details?id=com.galtara.myanmarcalendar2018";

    private static Intent click(MayanmarCal20MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsStartWhatTheirHandlersBuildAndBackAsksToRateOrExit() {
        MayanmarCal20MainActivity activity = Robolectric.setupActivity(MayanmarCal20MainActivity.class);

        // Screens are matched by the class name in the intent's component; their extras are not
        // checked.
        assertEquals(MayanmarCal20ProductListActivity.class.getName(), click(activity, R.id.ivStart).getComponent().getClassName());
        assertEquals(MayanmarCal20MoreAppsActivity.class.getName(), click(activity, R.id.ivMore).getComponent().getClassName());
        assertEquals(MayanmarCal20PrivacyPolicy.class.getName(), click(activity, R.id.ivPrivacy).getComponent().getClassName());
        assertEquals(STORE, click(activity, R.id.ivRate).getDataString());
        Intent share = click(activity, R.id.ivShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must match exactly, including the newline before the web store link.
        assertEquals("Download Myanmar Calendar App At :\nhttps://play.google.com/store/apps/details?id=com.galtara.myanmarcalendar2018", share.getStringExtra(Intent.EXTRA_TEXT));

        // Back does not finish at once but shows a dialog; the negative button opens the store
        // page.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        // Each back press builds a new dialog, and getLatestDialog returns that newer one; its
        // positive button finishes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateWithoutNetworkOnlyShowsItsToast() {
        Robo.noNetwork();
        MayanmarCal20MainActivity activity = Robolectric.setupActivity(MayanmarCal20MainActivity.class);

        // With no network, the tap starts nothing, and the toast is its only visible effect.
        assertNull(click(activity, R.id.ivRate));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOverWifiOnADeviceWithoutAMobileRadioOpensTheStore() {
        ConnectivityManager cm = (ConnectivityManager) Robo.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device has no mobile network entry at all, only a connected Wi-Fi one. The rate
        // check must cope with the missing mobile entry and still open the store.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MayanmarCal20MainActivity activity = Robolectric.setupActivity(MayanmarCal20MainActivity.class);

        assertEquals(STORE, click(activity, R.id.ivRate).getDataString());
    }
}
