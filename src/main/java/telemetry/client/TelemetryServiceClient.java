/*
 * ServiceClient that describes how to bind to the client telemetry service: the interface
 * descriptor, the start action, the required features and the minimum service version. Its options
 * go out as request extras through toBundle(). createServiceInterface() turns the bound IBinder
 * into the TelemetryServiceStub that TelemetryRequestCallback calls log() on.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import common.ClientSettings;
import common.ServiceClient;
import common.TelemetryClientOptions;

import com.google.android.gms.common.Feature;

import featureset.Features;

public final class TelemetryServiceClient extends ServiceClient {
    private final TelemetryClientOptions options;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryClientOptions telemetryClientOptions, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, looper, 270, clientSettings, callbacks, listener);
        this.options = telemetryClientOptions;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return Features.all;
    }

    @Override
    protected final Bundle getServiceRequestExtras() {
        // Dereferences options, so a client built with null options fails when the request extras
        // are built.
        return this.options.toBundle();
    }

    @Override
    @NonNull
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean usesDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203390000;
    }

    @Override
    @Nullable
    protected final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // When the binder lives in this process, queryLocalInterface() returns the local object
        // directly; otherwise the binder is wrapped in a new TelemetryServiceStub proxy. Either
        // way a non-null result is a TelemetryServiceStub, which the cast in
        // TelemetryRequestCallback relies on.
        if (queryLocalInterface instanceof TelemetryServiceStub) {
            return queryLocalInterface;
        }
        return new TelemetryServiceStub(iBinder);
    }
}
