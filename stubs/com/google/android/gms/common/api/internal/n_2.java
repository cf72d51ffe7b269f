/* Stand-in for the Google API client's task call, made by its builder a_2 (d features, c auto-resolve,
 * b the remote call, a build). */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public class n_2 {
    private final l_2 call;

    private n_2(l_2 call) {
        this.call = call;
    }

    public static a_2 a() {
        return new a_2();
    }

    public void run(Object client, Object completionSource) throws RemoteException {
        call.a(client, completionSource);
    }

    public static class a_2 {
        private l_2 call;

        public a_2 d(Feature... features) {
            return this;
        }

        public a_2 c(boolean autoResolveMissingFeatures) {
            return this;
        }

        public a_2 b(l_2 call) {
            this.call = call;
            return this;
        }

        public n_2 a() {
            return new n_2(call);
        }
    }
}
