/* Stand-in for Facebook Audience Network's interstitial listener. */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onLoggingImpression(Ad ad);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
