/* Stand-in for the Google API client's task call, made by its Builder. */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

public class TaskApiCall {
    private final RemoteCall call;

    private TaskApiCall(RemoteCall call) {
        this.call = call;
    }

    public static Builder builder() {
        return new Builder();
    }

    public void run(Object client, Object completionSource) throws RemoteException {
        call.accept(client, completionSource);
    }

    public static class Builder {
        private RemoteCall call;

        /**
         * Features and auto-resolve are ignored; running just hands both arguments to the
         * RemoteCall.
         */
        public Builder setFeatures(Feature... features) {
            return this;
        }

        public Builder setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            return this;
        }

        public Builder run(RemoteCall call) {
            this.call = call;
            return this;
        }

        public TaskApiCall build() {
            return new TaskApiCall(call);
        }
    }
}
