/* Stand-in for the Google API client's telemetry options: the name of the API that logs. */
package common;

import android.os.Bundle;

public class TelemetryClientOptions {
    private final String api;

    public TelemetryClientOptions(String api) {
        this.api = api;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("api", api);
        return bundle;
    }
}
