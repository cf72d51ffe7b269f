/* Stand-in for Mintegral's native advanced ad: every load answers no fill on the main looper. */
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class MBNativeAdvancedHandler {
    private final MBridgeIds ids;
    private final ViewGroup adViewGroup;
    private NativeAdvancedAdListener listener;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
        adViewGroup = new FrameLayout(activity);
    }

    /**
     * Size, close button, mute, loop and style settings are ignored in this stub, unlike
     * Mintegral, which applies them to the rendered ad.
     */
    public void setNativeViewSize(int width, int height) {
    }

    public void setCloseButtonState(MBMultiStateEnum state) {
    }

    public void setPlayMuteState(int state) {
    }

    public void autoLoopPlay(int mode) {
    }

    public void setViewElementStyle(JSONObject style) {
    }

    public ViewGroup getAdViewGroup() {
        return adViewGroup;
    }

    public void setAdListener(NativeAdvancedAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoadFailed(ids, "no fill"));
    }
}
