/*
 * Builds a Retrofit client for AuthApi once, when the object is first accessed, and exposes
 * LiveData channels that carry login outcomes. Gson converts the JSON, and each outcome is wrapped
 * in an Event.
 */
package com.zensarix.authentication

import androidx.lifecycle.MutableLiveData

import com.fullstory.instrumentation.InstrumentInjector
import com.google.gson.GsonBuilder
import com.zensarix.authentication.api.AuthApi
import com.zensarix.model.webservice.ApiConstantsv2
import com.zensarix.utils.Event
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AuthUtils {
    val authApi: AuthApi
    val onAlreadyLoggedIn = MutableLiveData<Event<Boolean>>()
    val onLoginSuccess = MutableLiveData<Event<Boolean>>()
    val onLoginError = MutableLiveData<Event<Exception>>()

    init {
        // The base URL comes from ApiConstantsv2.LOCAL_SERVER_URL and falls back to a fixed host
        // when that value is null.
        val retrofit = Retrofit.Builder()
            .baseUrl(ApiConstantsv2.LOCAL_SERVER_URL ?: "https://api.example")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(OkHttpClient.Builder().apply {
                // OkHttp runs network interceptors in the order they were added, so the
                // instrumentation interceptor runs before all interceptors copied from
                // LsRestAdapterNxt.
                InstrumentInjector.okhttp_addNetworkInterceptor(this)
                networkInterceptors().addAll(LsRestAdapterNxt.networkInterceptors)
            }.build())
            .build()
        authApi = retrofit.create(AuthApi::class.java)
    }
}
