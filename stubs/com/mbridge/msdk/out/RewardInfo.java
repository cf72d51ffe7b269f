/* Stand-in for Mintegral's reward info. */
package com.mbridge.msdk.out;

public class RewardInfo {
    /**
     * Always false here; the real value tells whether the video was watched through.
     */
    public boolean isCompleteView() {
        return false;
    }
}
