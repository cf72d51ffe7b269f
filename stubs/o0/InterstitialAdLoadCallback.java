/* Stand-in for Google Mobile Ads' interstitial load callback. */
package o0;

import g0.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(GoogleInterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
