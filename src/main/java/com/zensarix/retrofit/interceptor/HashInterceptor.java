/*
 * Signs each request by computing a hash over the URL path and query and appending it as the
 * "hash" parameter. The constructor flag picks the key: a fixed key held in the code, or
 * PrefAppInfo's per-account key. The hash is computed before the parameter is added, so it never
 * covers itself, and parameters added by interceptors running after this one are not covered
 * either.
 */
package com.zensarix.retrofit.interceptor;

import android.net.Uri;

import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.utils.EncodingUtills;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.retrofit.constant.Param;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HashInterceptor implements Interceptor {

    @Inject
    PrefAppInfo prefAppInfo;

    /**
     * Set once in the constructor and read on every call to getHash.
     */
    private boolean useDefaultKey;


    public HashInterceptor(boolean useDefaultKey) {
        NetComponent.getInstance().inject(this);
        //when set, requests are signed with the shared app key instead of the per-account key
        this.useDefaultKey = useDefaultKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Action: build the hash
        Request request = chain.request();
        HttpUrl url = request.url();
        // Computed from the incoming URL before the hash parameter is appended.
        String hash = getHash(url.url());

        //nab the original schemes and parameters.
        Uri uri = Uri.parse(request.url().toString());
        Uri.Builder uriBuilder = uri.buildUpon();

        // add hash
        uriBuilder.appendQueryParameter(Param.HASH, hash);

        String newUrl = uriBuilder.build().toString();

        Request newRequest = request.newBuilder()
                .url(new URL(newUrl))
                .build();

        return chain.proceed(newRequest);
    }

    public String getHash(URL url) throws UnsupportedEncodingException {
        // With no query string, url.getQuery() is null and the text becomes "/path?null".
        String path = String.format("%s?%s", url.getPath(), url.getQuery());

        //remove repetitive text that is not needed to create the hash
        path = path.replaceAll(String.format("/%s", "2/services/"), "");
        String hash;
        // The fixed-key branch signs through EncodingUtills; the other branch leaves both the key
        // and the signing to PrefAppInfo.
        if (useDefaultKey) {
            String defaultKey = "YOUR_DEFAULT_HASH_KEY";
            hash = EncodingUtills.rfc2104HmacSha512(path, defaultKey);
        } else {
            hash = prefAppInfo.getHashKey(path);
        }
        return hash;
    }

}
