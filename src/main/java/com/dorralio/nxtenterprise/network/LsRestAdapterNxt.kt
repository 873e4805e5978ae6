/*
 * Builds Retrofit instances on OkHttp clients that share one setup: a Moshi converter, logging, a
 * JSON Content-Type header, a 60-second read timeout and any registered network interceptors.
 * Every client starts from baseClientBuilder, and the auth variants add their own interceptor on
 * top. baseRetrofit is built once, on first use.
 */
package com.dorralio.nxtenterprise.network

import android.util.Log
import com.fullstory.instrumentation.InstrumentInjector
import com.zensarix.model.webservice.ApiConstantsv2
import com.dorralio.nxtenterprise.interceptors.HardcodedAuthTokenHeaderInterceptor
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.livesafesdk.utils.HttpUtils
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object LsRestAdapterNxt {
    /**
     * The URL must parse, or the `!!` throws when the object initializes.
     */
    var baseUrl: HttpUrl = (ApiConstantsv2.LOCAL_SERVER_URL ?: "https://api.service.example").toHttpUrlOrNull()!!

    fun baseInterceptors(): List<Interceptor> {
        return listOf(
            HttpLoggingInterceptor().setLevel(
                if (Log.isLoggable("OkHttp", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE
            ),
            ContentTypeJsonInterceptor()
        )
    }

    /**
     * Reads baseUrl and networkInterceptors only on first access, so later changes do not reach
     * it.
     */
    val baseRetrofit: Retrofit by lazy {
        baseRetrofitBuilder(baseUrl)
            .client(baseClientBuilder().build())
            .build()
    }

    /**
     * Copied into each new client, so interceptors added after a client is built are missing from
     * that client.
     */
    val networkInterceptors: MutableSet<Interceptor> = mutableSetOf()

    fun baseRetrofitBuilder(url: HttpUrl): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(MoshiConverterFactory.create(AppSession.appDependencies.moshiAdapter.moshi))
    }

    fun baseClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .also { InstrumentInjector.okhttp_addNetworkInterceptor(it) }
        .let(HttpUtils::enableTls12OnPreLollipop)
        .readTimeout(60, TimeUnit.SECONDS)
        .apply {
            baseInterceptors().forEach {
                addInterceptor(it)
            }
            // Qualified because inside apply the bare name resolves to the builder's own list.
            networkInterceptors().addAll(LsRestAdapterNxt.networkInterceptors)
        }

    /**
     * Each call makes a new client, and the token interceptor runs after the logging and
     * Content-Type ones.
     */
    fun retrofitWithHardcodedAuth(authToken: String): Retrofit =
        baseRetrofitBuilder(baseUrl)
            .client(
                baseClientBuilder()
                    .addInterceptor(HardcodedAuthTokenHeaderInterceptor(authToken))
                    .build()
            )
            .build()

    fun retrofitWithNoAuth(): Retrofit =
        baseRetrofitBuilder(baseUrl)
            .client(
                baseClientBuilder()
                    .build()
            )
            .build()
}
