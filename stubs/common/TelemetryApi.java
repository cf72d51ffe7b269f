/* Stand-in for the Google API client's telemetry API. */
package common;

import com.google.android.gms.tasks.Task;

public interface TelemetryApi {
    Task<Void> send(TelemetryRequest telemetryRequest);
}
