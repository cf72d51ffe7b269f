/* Stand-in for StartApp's interstitial: nothing is ever loaded, so showAd answers adNotDisplayed on the
 * main looper. */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public boolean showAd(AdDisplayListener listener) {
        errorMessage = "No ad loaded";
        new Handler(Looper.getMainLooper()).post(() -> listener.adNotDisplayed(this));
        return false;
    }
}
