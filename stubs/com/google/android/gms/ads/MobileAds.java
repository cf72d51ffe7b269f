/* Stand-in for Google Mobile Ads' initialisation: answers ready on the main looper. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The real listener gets an InitializationStatus, not a string.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete("READY"));
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }
}
