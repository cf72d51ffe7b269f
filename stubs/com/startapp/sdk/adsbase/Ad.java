/* Stand-in for StartApp's ad base class. */
package com.startapp.sdk.adsbase;

public class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
