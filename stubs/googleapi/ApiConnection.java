/* Stand-in for the Google API client's connection: execute builds the client through the API's builder
 * and runs the call on it once its service is bound. */
package googleapi;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import common.BaseServiceClient;
import common.ClientSettings;

public abstract class ApiConnection<O> {
    private final Context context;
    private final ApiInfo<O> api;
    private final O options;

    protected ApiConnection(Context context, ApiInfo<O> api, O options, Settings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
    }

    protected <T> Task<T> execute(TaskApiCall call) {
        ApiInfo.ApiClient client = api.clientBuilder.buildClient(context, Looper.getMainLooper(), new ClientSettings(), options, null, null);
        return ((BaseServiceClient) client).run(call);
    }

    public static final class Settings {
        public static final Settings defaultSettings = new Settings();
    }
}
