/* Stand-in for Google Mobile Ads' native ad loader (builder a_2). A load answers on the main looper:
 * the ad in testAd when a test has handed one in, else no fill. */
package g0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

import s0.b_2;

public class e_2 {
    public static NativeAd testAd;
    private final a_2 builder;

    private e_2(a_2 builder) {
        this.builder = builder;
    }

    public void a(AdRequest adRequest) {
        NativeAd ad = testAd;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad != null) {
                builder.loadedListener.a(ad);
            } else {
                builder.adListener.i(LoadAdError.NO_FILL);
            }
        });
    }

    public interface OnNativeAdLoadedListener {
        void a(NativeAd nativeAd);
    }

    public static class a_2 {
        private OnNativeAdLoadedListener loadedListener;
        private c_2 adListener;

        public a_2(Context context, String adUnitId) {
        }

        public a_2 c(OnNativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public a_2 e(c_2 listener) {
            adListener = listener;
            return this;
        }

        public a_2 g(b_2 options) {
            return this;
        }

        public e_2 a() {
            return new e_2(this);
        }
    }
}
