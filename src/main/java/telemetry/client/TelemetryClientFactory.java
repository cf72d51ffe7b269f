/*
 * Builds a TelemetryServiceClient when ApiInfo asks for one, casting the untyped options to
 * TelemetryClientOptions; options of any other type throw ClassCastException here.
 */
package telemetry.client;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import common.ClientSettings;
import common.TelemetryClientOptions;

import googleapi.ApiInfo;

final class TelemetryClientFactory extends ApiInfo.ClientBuilder {
    @Override
    public final ApiInfo.ApiClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        return new TelemetryServiceClient(context, looper, clientSettings, (TelemetryClientOptions)options, callbacks, listener);
    }
}
