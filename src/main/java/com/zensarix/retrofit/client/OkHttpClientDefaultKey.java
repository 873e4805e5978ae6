/*
 * Subclass of OkHttpClient that adds no fields or behaviour.
 */
package com.zensarix.retrofit.client;

import okhttp3.OkHttpClient;

public class OkHttpClientDefaultKey extends OkHttpClient {
}
