/* Stand-in for the Google API client's connection callbacks. */
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
