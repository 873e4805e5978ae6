/*
 * Provider whose clients have no hash interceptor and no extra network interceptors, because it
 * passes an empty set and overrides getHashInterceptor to return null.
 */
package com.zensarix.retrofit.client;

import android.content.Context;

import java.util.HashSet;

import javax.annotation.Nullable;

import okhttp3.Interceptor;

public class ClientProviderWithoutHashing extends ClientProvider {

    public ClientProviderWithoutHashing(Context context) {
        super(context, new HashSet<Interceptor>());
    }

    @Nullable
    @Override
    public Interceptor getHashInterceptor(boolean isDefault) {
        return null;
    }
}
