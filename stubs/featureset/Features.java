/* Stand-in for the Google API client's feature list. */
package featureset;

import com.google.android.gms.common.Feature;

public final class Features {
    public static final Feature telemetry = new Feature("CLIENT_TELEMETRY", 1);
    public static final Feature[] all = {telemetry};
}
