/* Stand-in for StartApp's SDK setup. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing here, unlike StartApp, which initializes its SDK with the app id.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void enableReturnAds(boolean enable) {
    }
}
