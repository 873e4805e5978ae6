/*
 * Gathers the app's shared services around one Application. Building it registers a lifecycle
 * callback, so activity tracking starts at creation. The network services are created lazily on
 * first access. Most members are `var`, so callers can swap implementations. `enterpriseRequests`
 * is a factory that reads `storage` and `secureStorage` each time it is invoked. It therefore uses
 * the current values, and `secureStorage` must be assigned before the first call.
 */
package com.dorralio.nxtenterprise.lsmodules

import android.app.Application
import android.content.Context
import com.dorralio.nxtenterprise.LsBackoffPolicy
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.db.EnterpriseRepository
import com.dorralio.nxtenterprise.displayui.AlertDisplayer
import com.dorralio.nxtenterprise.displayui.RealAlertDisplayer
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.media.GlideImageLoader
import com.dorralio.nxtenterprise.media.LsImageLoader
import com.dorralio.nxtenterprise.network.ActualEnterpriseRequests
import com.dorralio.nxtenterprise.network.EnterpriseRequests
import com.dorralio.nxtenterprise.network.LsRestAdapterNxt
import com.dorralio.nxtenterprise.network.PermissionsService
import com.dorralio.nxtenterprise.notifications.AccountService
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class EnterpriseDependencies(val application: Application) {

    /**
     * Lateinit: reading it before assignment throws.
     */
    lateinit var enterpriseRepository: EnterpriseRepository
    val lifecycleManager = LsActivityLifeCycleCallback()

    lateinit var secureStorage: LsSecuredStorage

    init {
        application.registerActivityLifecycleCallbacks(lifecycleManager)
    }


    var imageLoader: LsImageLoader = GlideImageLoader()

    /**
     * Built once, on first access, from the shared `baseRetrofit`.
     */
    val permissionsService: PermissionsService by lazy {
        LsRestAdapterNxt.baseRetrofit.create(PermissionsService::class.java)
    }

    /**
     * Uses its own Retrofit, built from `baseRetrofitBuilder` with a freshly built client instead
     * of `baseRetrofit`, and created lazily once.
     */
    val accountService: AccountService by lazy {
        LsRestAdapterNxt.baseRetrofitBuilder(LsRestAdapterNxt.baseUrl)
            .client(LsRestAdapterNxt.baseClientBuilder().build())
            .build()
            .create(AccountService::class.java)
    }

    val moshiAdapter: LsMoshiAdapter = LsMoshiAdapter()

    /**
     * Each invocation builds a new ActualEnterpriseRequests. It reads `storage` and
     * `secureStorage` at call time, so the later declaration of `storage` is not a problem.
     */
    var enterpriseRequests: () -> EnterpriseRequests = {
        ActualEnterpriseRequests(storage, secureStorage, permissionsService, moshiAdapter)
    }
    /**
     * Stored in a private SharedPreferences file shared by every reader of this name.
     */
    var storage: LsStorage =
        SharedPrefsStorage(
            application.getSharedPreferences("LS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        )

    var dateHelper: TimeAndDate = TimeAndDateImp(application)

    var defaultBackoffPolicy = LsBackoffPolicy.standard

    /**
     * The default context is the main thread, while blocking work is meant for `ioDispatcher`.
     */
    var defaultCoroutineContext: CoroutineContext = Dispatchers.Main

    var ioDispatcher: CoroutineContext = Dispatchers.IO

    var currentTheme: LsTheme = LsTheme.default

    var alertDisplayer : AlertDisplayer = RealAlertDisplayer

    companion object {
        const val USER_ID = "USER_ID"
    }
}
