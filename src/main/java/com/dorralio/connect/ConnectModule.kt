/*
 * Singleton Connect module that lazily builds one Retrofit instance from the shared
 * LsRestAdapterNxt base URL and client, and derives the Connect service and request objects from
 * it. updateDependency gives the base Module a fresh ConnectDependencies on each call, combining
 * new Connect requests with the app-wide enterprise requests and a URI processor for the
 * application. connectRepository must be assigned before isConnectEnabled runs, or the lateinit
 * access throws.
 */
package com.dorralio.connect

import com.dorralio.connect.api.ActualConnectRequests
import com.dorralio.connect.api.ConnectRequests
import com.dorralio.connect.api.ConnectService
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsmodules.Module
import com.dorralio.nxtenterprise.media.ActualUriProcessor
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt

object ConnectModule : Module<ConnectDependencies>() {
    const val ACTION_CONVERSATION_NOTIFICATION_DISMISSED = "ACTION_CONVERSATION_NOTIFICATION_DISMISSED"
    const val CONVERSATION_ID_EXTRA = "CONVERSATION_ID_EXTRA"

    lateinit var connectRepository: ConnectRepository

    private val connectRetrofit by lazy {
        LsRestAdapterNxt.baseRetrofitBuilder(LsRestAdapterNxt.baseUrl)
            .client(LsRestAdapterNxt.baseClientBuilder().build())
            .build()
    }

    val connectService: ConnectService by lazy { connectRetrofit.create(ConnectService::class.java) }

    val connectRequests: ConnectRequests by lazy {
        // This creates a separate service proxy instead of reusing connectService.
        ActualConnectRequests(connectRetrofit.create(ConnectService::class.java))
    }

    suspend fun isConnectEnabled() = connectRepository.accountsExist()

    override fun updateDependency(): ConnectDependencies {
        return getNewConnectDependencies()
    }

    fun getNewConnectDependencies(): ConnectDependencies {
        // Each call builds new ActualConnectRequests and ActualUriProcessor instances but shares
        // the single connectService proxy.
        return ConnectDependencies(
            ActualConnectRequests(connectService),
            AppSession.appDependencies.enterpriseRequests(),
            ActualUriProcessor(AppSession.appDependencies.application)
        )
    }
}
