/*
 * Builds the Retrofit client for the SDK's API on top of an OkHttp client with a shared disk
 * cache, 60-second read and connect timeouts, optional network interceptors, and response and
 * authorization interceptors. The converter is the one passed to the constructor or, when none is
 * passed, a Gson converter with tip type and event location adapters that is created on the first
 * build call and kept for later ones. The base URL comes from the SDK's auth for the given
 * context. The RxJava call adapter is added only when usesRx is true.
 */
package com.dorralio.livesafesdk.rest

import android.content.Context
import com.fullstory.instrumentation.InstrumentInjector
import com.google.gson.GsonBuilder
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.location.EventLocationSerializer
import com.dorralio.livesafesdk.location.LocationWebService
import com.dorralio.livesafesdk.rest.converters.TipTypeDeserializer
import com.dorralio.livesafesdk.rest.converters.TipTypeSerializer
import com.dorralio.livesafesdk.rest.interceptors.AuthorizationInterceptor
import com.zensarix.retrofit.client.ClientProvider
import com.zensarix.retrofit.interceptor.ResponseInterceptor
import com.dorralio.livesafesdk.tip.TipType
import com.dorralio.livesafesdk.utils.HttpUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

open class ZensaRixRestAdapter @JvmOverloads constructor(var converterFactory : Converter.Factory? = null, val usesRx:Boolean = true) {

    /**
     * Set before calling build; OkHttp calls network interceptors only for requests that reach the
     * network, not for cache hits.
     */
    var networkInterceptors: Set<Interceptor>? = null

    /**
     * Creates a Retrofit instance with an [OkHttpClient] that has [Interceptor]s for responses and
     * authorization, plus caching and timeouts.
     *
     * @return Returns a fully configured [Retrofit] instance
     */
    fun build(context: Context): Retrofit {
        val cacheDir = context.cacheDir
        // The cache lives in the app's cache directory.
        val cache = ClientProvider.sharedCache(cacheDir, 1024)

        val httpBuilder = OkHttpClient.Builder()
        InstrumentInjector.okhttp_addNetworkInterceptor(httpBuilder)
        httpBuilder.cache(cache)

        httpBuilder.readTimeout(60L, TimeUnit.SECONDS)
        httpBuilder.connectTimeout(60L, TimeUnit.SECONDS)
        // The open hook returns true by default; a subclass can override it to turn off OkHttp's
        // retry on connection failure.
        httpBuilder.retryOnConnectionFailure(retryOnConnectionFailure())

        // add network interceptors
        if (null != networkInterceptors) {
            for (interceptor in networkInterceptors!!) {
                httpBuilder.addNetworkInterceptor(interceptor)
            }
        }

        // These are application interceptors, so OkHttp calls them once per call, ahead of any
        // network interceptors added above.
        addInterceptor(httpBuilder)

        HttpUtils.enableTls12OnPreLollipop(httpBuilder)

        val okHttpClient = httpBuilder.build()
        // Filling the field here means a later build call reuses this converter instead of
        // creating another one.
        if (converterFactory == null) {
            converterFactory = GsonConverterFactory.create(GsonBuilder() // gson serializer/deserializer with custom type adapters
                    .registerTypeAdapter(TipType::class.java, TipTypeSerializer())
                    .registerTypeAdapter(TipType::class.java, TipTypeDeserializer())
                    .registerTypeAdapter(LocationWebService.EventLocation::class.java, EventLocationSerializer())
                    .create())
        }

        // Add the Rx Adapter and return the instance
        val url = ZensaRixSDK.getInstance().sdkAuth.getUrl(context)

        val builder = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(converterFactory !!)
                .client(okHttpClient)

        // Without this adapter, service methods are limited to the return types that Retrofit
        // supports by default, such as Call.
        if (usesRx) {
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        }

        return builder.build()
    }

    /**
     * @return HttpLoggingInterceptor.Level.BODY
     */
    protected open val logLevel: HttpLoggingInterceptor.Level
        get() = HttpLoggingInterceptor.Level.BODY

    /**
     * Adds the response and authorization interceptors to an [OkHttpClient] Builder
     * @param httpBuilder OkHttpClient.Builder
     */
    private fun addInterceptor(httpBuilder: OkHttpClient.Builder) {
        httpBuilder.addInterceptor(ResponseInterceptor())
        // Because the response interceptor is added first, it wraps the authorization one: it sees
        // the request first and the response last.
        httpBuilder.addInterceptor(AuthorizationInterceptor())

    }

    open fun retryOnConnectionFailure():Boolean {
        return true
    }
}
