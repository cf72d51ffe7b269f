/*
 * RemoteCall run by TelemetryClient.send(). It casts the connected client to
 * TelemetryServiceClient, passes the stored request to the service's log(), then completes the
 * task with a null result.
 */
package telemetry.client;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;

import common.BaseServiceClient;
import common.TelemetryRequest;

import com.google.android.gms.tasks.TaskCompletionSource;

final class TelemetryRequestCallback implements RemoteCall {
    private final TelemetryRequest request;

    @Override
    public final void accept(Object client, Object completionSource) throws RemoteException {
        BaseServiceClient serviceClient = (TelemetryServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        ((TelemetryServiceStub) serviceClient.getService()).log(request);
        // Reached only if log() returns; a RemoteException from it propagates, and this call then
        // does not complete the source.
        taskCompletionSource.setResult(null);
    }

    TelemetryRequestCallback(TelemetryRequest telemetryRequest) {
        this.request = telemetryRequest;
    }
}
