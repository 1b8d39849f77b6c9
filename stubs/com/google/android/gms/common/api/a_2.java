// Stand-in for Google Play services' Api (obfuscated a_2): a named API with its client builder and client key.
package com.google.android.gms.common.api;

import android.content.Context;

public final class a_2<O extends a_2.d_2> {
    private final String name;
    private final a_3<?, O> clientBuilder;
    private final g_2<?> clientKey;

    public <C> a_2(String name, a_3<C, O> clientBuilder, g_2<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    public a_3<?, O> getClientBuilder() {
        return clientBuilder;
    }

    public g_2<?> getClientKey() {
        return clientKey;
    }

    /** Api options. */
    public interface d_2 {
        /** No options. */
        interface d_3 extends d_2 {
        }
    }

    /** Client key. */
    public static final class g_2<C> {
    }

    /** Builds the client of an API. */
    public abstract static class a_3<T, O> {
        public abstract T a(Context context, O options);
    }
}
