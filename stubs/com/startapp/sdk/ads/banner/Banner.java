/* Stand-in for StartApp's banner view: it loads when created and answers no fill on the main looper. */
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private BannerListener listener;

    public Banner(Activity activity) {
        super(activity);
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }
}
