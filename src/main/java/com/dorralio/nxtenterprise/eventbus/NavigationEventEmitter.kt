/*
 * Singleton stream of navigation events that logs each event through Timber, with an optional
 * source label, before handing it to the FutureSubject parent's push.
 */
package com.dorralio.nxtenterprise.eventbus

import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.Subject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class NavigationEventEmitter @Inject constructor(): FutureSubject<NavigationEvent>() {
    override fun push(data: NavigationEvent): Subject<NavigationEvent> {
        Timber.d("Emitting $data")
        return super.push(data)
    }

    fun pushFromSource(data: NavigationEvent, source: String){
        Timber.d("Emitting $data from $source")
        // Unlike push, this call discards the Subject the parent returns, so it cannot be chained.
        super.push(data)
    }
}
