/* Stand-in for Mintegral's interstitial video: every load answers no fill on the main looper, so it is
 * never ready. */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public class MBInterstitialVideoHandler {
    private final MBridgeIds ids;
    private InterstitialVideoListener listener;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onVideoLoadFail(ids, "no fill"));
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onShowFail(ids, "not ready"));
    }
}
