/*
 * Client-side entry point for sending telemetry requests through the ApiConnection framework. The
 * static block builds one ApiInfo from a client key and a TelemetryClientFactory, and every
 * instance connects with that ApiInfo and default settings. send() wraps the request in a
 * TelemetryRequestCallback, marks the call as needing the telemetry feature and returns the Task
 * from execute().
 */
package telemetry.client;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import common.TelemetryApi;
import common.TelemetryClientOptions;
import common.TelemetryRequest;

import featureset.Features;

import googleapi.ApiConnection;
import googleapi.ApiInfo;

import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends ApiConnection<TelemetryClientOptions> implements TelemetryApi {
    public static final int apiVersion = 0;
    private static final ApiInfo.ClientKey<TelemetryServiceClient> clientKey;
    private static final ApiInfo.ClientBuilder<TelemetryServiceClient, TelemetryClientOptions> clientBuilder;
    private static final ApiInfo<TelemetryClientOptions> api;

    static {
        // clientKey and clientBuilder are assigned first because the ApiInfo constructor below
        // takes both.
        clientKey = new ApiInfo.ClientKey<>();
        clientBuilder = new TelemetryClientFactory();
        api = new ApiInfo<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, TelemetryClientOptions telemetryClientOptions) {
        super(context, api, telemetryClientOptions, ApiConnection.Settings.defaultSettings);
    }

    @Override
    public final Task<Void> send(TelemetryRequest telemetryRequest) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(Features.telemetry);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryRequestCallback(telemetryRequest));
        return execute(builder.build());
    }
}
