/* Stand-in for Google Mobile Ads' load error; NO_FILL is what every load answers unless a test hands in an ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
