/* Stand-in for Mintegral's banner view: every load answers no fill on the main looper. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;

    public MBBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The size is dropped here, unlike Mintegral, where it sets the banner's dimensions; only the
     * ids are kept, for the callbacks.
     */
    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoadFailed(ids, "no fill"));
    }

    public void release() {
        removeAllViews();
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
