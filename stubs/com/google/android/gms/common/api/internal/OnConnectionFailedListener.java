/* Stand-in for the Google API client's connection-failed listener. */
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
