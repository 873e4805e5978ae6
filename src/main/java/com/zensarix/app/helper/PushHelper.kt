/*
 * Lets session code obtain the Firebase instance-ID token through a suspend call. It does this by
 * installing a lambda on AppSession that wraps the callback-based Firebase API in a
 * CompletableDeferred. registerPushRequest must run before AppSession.getPushToken is used.
 */
package com.zensarix.app.helper

import com.fullstory.instrumentation.InstrumentInjector
import com.google.firebase.iid.FirebaseInstanceId
import com.dorralio.nxtenterprise.lsmodules.AppSession

import kotlinx.coroutines.CompletableDeferred

object PushHelper {

    fun registerPushRequest() {
        // Each call of the installed lambda starts a new instance-ID request; nothing is cached
        // here.
        AppSession.getPushToken = { getPushToken() }
    }

    private suspend fun getPushToken(): String? {
        // The listener completes the deferred once on either path. A failure, or a successful task
        // with a null result, yields null instead of an exception.
        val deferred = CompletableDeferred<String?>()
        FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && task.result != null) {
                        InstrumentInjector.log_d("FirebaseToken", "Firebase Token Success")
                        deferred.complete(task.result?.token)
                    } else {
                        InstrumentInjector.log_d("FirebaseToken", "Firebase Token Failed : ${task.exception}")
                        deferred.complete(null)
                    }
                }
        // Suspends until the listener runs, then returns the token or null.
        return deferred.await()
    }

}
