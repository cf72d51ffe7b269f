/* Stand-in for Google Mobile Ads' native ad loader. A load answers on the main looper:
 * the ad in testAd when a test has handed one in, else no fill. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    public static NativeAd testAd;
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        // Read when loadAd runs, not when the post runs; unlike the real network fetch, the ad
        // unit id is ignored.
        NativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                builder.loadedListener.onNativeAdLoaded(ad);
            } else {
                builder.adListener.onAdFailedToLoad(LoadAdError.NO_FILL);
            }
        });
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Builder {
        private OnNativeAdLoadedListener loadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * Options are dropped here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
