/* Stand-in for Facebook Audience Network's ad settings. */
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    public static void turnOnSDKDebugger(Context context) {
    }
}
