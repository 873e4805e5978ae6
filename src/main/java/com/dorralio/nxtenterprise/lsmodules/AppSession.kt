/*
 * Keeps process-wide session state in one object. `init` builds a fresh EnterpriseDependencies
 * from the Application, clears the routes, stores the module list, registers the routes and
 * installs DefaultSecureStorage. `init` must run before `newRegisterPushToken` or any other read
 * of `appDependencies`, or that lateinit property throws. The current activity is held only
 * through a weak reference.
 */
package com.dorralio.nxtenterprise.lsmodules

import android.app.Application
import com.zensarix.extensions.appVersionName
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.network.RegisterDeviceRequest
import com.dorralio.nxtenterprise.routes.registerNxtenterpriseRouters
import com.dorralio.nxtenterprise.routing.RouteManager
import com.dorralio.nxtenterprise.securestorage.DefaultSecureStorage
import com.dorralio.nxtenterprise.utils.invokeCatching
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.webutils.toCoreResponse
import java.lang.ref.WeakReference

object AppSession {

    val TAG = "AppSession"

    lateinit var appDependencies: EnterpriseDependencies
    var listOfModules = listOf<Module<*>>()

    var getPushToken: (suspend () -> String?)? = null

    fun init(app: Application, modules: List<Module<*>> = listOf()) {
        appDependencies = EnterpriseDependencies(app)
        RouteManager.clearRoutes()
        this.listOfModules = modules
        registerNxtenterpriseRouters()
        // Set last; `secureStorage` is lateinit, so reading it earlier, for example through the
        // `enterpriseRequests` factory, throws.
        appDependencies.secureStorage= DefaultSecureStorage
    }

    /**
     * Yields Error if no provider is set, the provider returns null, or `invokeCatching` yields
     * null; otherwise it returns the account service reply mapped by `toCoreResponse`.
     */
    suspend fun newRegisterPushToken(authToken: String?, orgId: String?): CoreResponse<Unit> {
        val pushTokenProvider = getPushToken ?: return CoreResponse.Error("Could not register")
        val activeToken =
            pushTokenProvider() ?: return CoreResponse.Error("Could not register")

        return invokeCatching{
            val appVersion = appDependencies.application.appVersionName()
            val request = RegisterDeviceRequest(token = activeToken, appVersion = appVersion)
            appDependencies.accountService.registerToken(request, authToken, orgId).toCoreResponse()
        } ?: CoreResponse.Error("Could not register")
    }

    private var activeActivityWeak: WeakReference<LsActivityWrapper<*>>? = null

    var clientDrawable: Int? = null

    /**
     * A member extension, so it is callable only within AppSession's scope; it calls `init` on
     * each module and returns the same list.
     */
    fun List<Module<*>>.init() = also { list -> list.forEach { module -> module.init() } }

    /**
     * Null once cleared or once the wrapper has been garbage-collected.
     */
    val activityWrapper: LsActivityWrapper<*>? get() = activeActivityWeak?.get()

    /**
     * A weak reference stops the session from keeping a finished activity alive; passing null
     * clears it.
     */
    fun setActiveActivity(activityWrapper: LsActivityWrapper<*>?) {
        activeActivityWeak = if (activityWrapper != null) WeakReference(activityWrapper) else null
    }
}
