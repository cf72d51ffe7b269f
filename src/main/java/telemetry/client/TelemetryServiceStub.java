package telemetry.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import common.TelemetryRequest;

/**
 * Client side of the telemetry service: each log is one one-way transaction carrying the interface
 * token and the request.
 */
final class TelemetryServiceStub implements IInterface {
    private final IBinder remote;

    TelemetryServiceStub(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    void log(TelemetryRequest telemetryRequest) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            // Written first, because the receiving side checks the token before it reads the
            // request.
            data.writeInterfaceToken("com.google.android.gms.common.internal.service.IClientTelemetryService");
            telemetryRequest.writeToParcel(data, 0);
            // One-way: no reply parcel, and the call returns without waiting for the service to
            // handle it.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // The Parcel goes back to the pool even when transact() throws.
            data.recycle();
        }
    }
}
