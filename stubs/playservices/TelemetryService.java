/* Stand-in for Play services' telemetry service: a Binder that checks the interface token of each log
 * transaction and keeps the request it carries. */
package playservices;

import android.os.Binder;
import android.os.Parcel;

import common.TelemetryRequest;

import java.util.ArrayList;
import java.util.List;

public class TelemetryService extends Binder {
    public final List<TelemetryRequest> requests = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        requests.add(TelemetryRequest.CREATOR.createFromParcel(data));
        return true;
    }
}
