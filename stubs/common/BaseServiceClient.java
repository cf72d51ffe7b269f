/* Stand-in for the Google API client's service client: run binds the service by its start action in
 * Play services, makes the service interface from the binder and runs the call with a
 * TaskCompletionSource; a failed bind fails the Task. */
package common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import googleapi.ApiInfo;

public abstract class BaseServiceClient implements ApiInfo.ApiClient {
    private final Context context;
    private IInterface service;

    protected BaseServiceClient(Context context) {
        this.context = context;
    }

    public IInterface getService() {
        return service;
    }

    protected abstract String getStartServiceAction();

    protected abstract Bundle getServiceRequestExtras();

    protected abstract IInterface createServiceInterface(IBinder iBinder);

    public <T> Task<T> run(TaskApiCall call) {
        TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms").putExtras(getServiceRequestExtras());
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = createServiceInterface(binder);
                try {
                    call.run(BaseServiceClient.this, completionSource);
                } catch (RemoteException e) {
                    completionSource.setException(e);
                }
                // Unbinds as soon as the call has run, so each run binds anew; the Google API
                // client instead keeps its connection for later calls.
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            completionSource.setException(new RemoteException("Play services not bound"));
        }
        return completionSource.getTask();
    }
}
