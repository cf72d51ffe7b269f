/* Stand-in for Google Mobile Ads' banner view. A load answers on the main looper: loaded when a test
 * has set testFill, else no fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public static boolean testFill;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The id is dropped, unlike the real view, which keeps it for loads.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(LoadAdError.NO_FILL);
            }
        });
    }
}
