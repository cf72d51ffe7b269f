/* Stand-in for the Google API client's API descriptor: a name and the builder of its client. */
package googleapi;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import common.ClientSettings;

public final class ApiInfo<O> {
    final ClientBuilder<?, O> clientBuilder;

    /**
     * The name and client key are dropped here, unlike the Google API client's Api, which keeps
     * both.
     */
    public <C extends ApiClient> ApiInfo(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.clientBuilder = clientBuilder;
    }

    public interface ApiClient {
    }

    public static final class ClientKey<C extends ApiClient> {
    }

    public abstract static class ClientBuilder<C extends ApiClient, O> {
        public abstract C buildClient(Context context, Looper looper, ClientSettings clientSettings, O options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener);
    }
}
