/* Stand-in for StartApp's native ad preferences. */
package com.startapp.sdk.ads.nativead;

public class NativeAdPreferences {
    /**
     * Each setter ignores its value here, while StartApp keeps it for loading.
     */
    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }

    public NativeAdPreferences setSecondaryImageSize(int size) {
        return this;
    }
}
