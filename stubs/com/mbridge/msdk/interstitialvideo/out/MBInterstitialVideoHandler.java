/* Stand-in for Mintegral's interstitial video. A load answers on the main looper: ready when a test has
 * set testFill, else no fill. It plays no video, so every show answers a show failure. */
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;

public class MBInterstitialVideoHandler {
    public static boolean testFill;
    private final MBridgeIds ids;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = fill;
            if (fill) {
                listener.onVideoLoadSuccess(ids);
            } else {
                listener.onVideoLoadFail(ids, "no fill");
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onShowFail(ids, ready ? "no video player" : "not ready"));
    }
}
