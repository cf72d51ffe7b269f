/* Stand-in for the Google API client's binder-backed client. */
package common;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class ServiceClient extends BaseServiceClient {
    /**
     * Keeps only the context; the Google API client also uses the other arguments.
     */
    protected ServiceClient(Context context, Looper looper, int apiId, ClientSettings clientSettings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context);
    }

    public abstract Feature[] getApiFeatures();

    public abstract int getMinApkVersion();

    protected abstract String getServiceDescriptor();

    protected abstract boolean usesDynamicLookup();
}
