// Stand-in for Google Play services' BaseImplementation (obfuscated b_2): an API call and its result holder.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class b_2 {
    /** Result holder: gets either the result or the failure status. */
    public interface b_3 {
        void a(Object result);

        void b(Status status);
    }

    /** One call of an API through a client; its outcome is kept as a pending result. */
    public abstract static class a_2<R extends j7.m_2, A> extends j7.h_2<R> implements b_3 {
        public final com.google.android.gms.common.api.a_2<?> api;
        public final GoogleApiClient client;

        public a_2(com.google.android.gms.common.api.a_2<?> api, GoogleApiClient client) {
            this.api = api;
            this.client = client;
        }

        protected abstract R createFailedResult(Status status);

        @SuppressWarnings("unchecked")
        @Override
        public void a(Object result) {
            super.a((R) result);
        }

        @Override
        public void b(Status status) {
            super.a(createFailedResult(status));
        }
    }
}
