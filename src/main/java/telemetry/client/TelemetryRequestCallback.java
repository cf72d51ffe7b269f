package telemetry.client;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.l_2;

import common.BaseServiceClient;
import common.TelemetryRequest;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs one telemetry send against a connected TelemetryServiceClient, carrying the request it was
 * built with.
 */
final class TelemetryRequestCallback implements l_2 {
    private final TelemetryRequest request;

    @Override
    public final void a(Object client, Object completionSource) throws RemoteException {
        TelemetryRequest telemetryRequest = this.request;
        BaseServiceClient serviceClient = (TelemetryServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        int version = TelemetryClient.apiVersion;
        ((TelemetryServiceStub) serviceClient.getService()).log(telemetryRequest);
        // The task gets its null result only after log() returns; a RemoteException from log()
        // propagates first, so the task is not completed here.
        taskCompletionSource.setResult(null);
    }

    TelemetryRequestCallback(TelemetryRequest telemetryRequest) {
        this.request = telemetryRequest;
    }
}
