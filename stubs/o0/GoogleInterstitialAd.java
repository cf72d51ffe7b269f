/* Stand-in for Google Mobile Ads' interstitial: every load answers no fill on the main looper. */
package o0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import g0.AdRequest;
import g0.FullScreenContentCallback;
import g0.LoadAdError;

public class GoogleInterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(LoadAdError.NO_FILL));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
