/* Stand-in for the Google API client's remote call: accept(client, taskCompletionSource) runs it. */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface RemoteCall {
    void accept(Object client, Object completionSource) throws RemoteException;
}
