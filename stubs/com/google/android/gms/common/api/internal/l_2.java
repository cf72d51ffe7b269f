/* Stand-in for the Google API client's remote call: a(client, taskCompletionSource) runs it. */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface l_2 {
    void a(Object client, Object completionSource) throws RemoteException;
}
