/* Stand-in for the Google API client's binder-backed client. */
package common;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.internal.j_2;

public abstract class ServiceClient extends BaseServiceClient {
    protected ServiceClient(Context context, Looper looper, int apiId, ClientSettings clientSettings, d_2 callbacks, j_2 listener) {
        super(context);
    }

    public abstract Feature[] getApiFeatures();

    public abstract int getMinApkVersion();

    protected abstract String getServiceDescriptor();

    protected abstract boolean usesDynamicLookup();
}
