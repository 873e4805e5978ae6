/*
 * Forwards back-press events from the navigation event bus to the activity's UI manager and
 * ignores other events. The emitter is injected at construction; start subscribes and stop
 * unsubscribes.
 */
package com.zensarix.nxttips.chatbot

import com.zensarix.nxttips.di.TipsComponent
import com.zensarix.reactive.Subscriber
import com.dorralio.nxtenterprise.eventbus.NavigationEvent
import com.dorralio.nxtenterprise.eventbus.NavigationEventEmitter
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import javax.inject.Inject
import timber.log.Timber

class ChatbotNavigator(
  private val activityWrapper: LsActivityWrapper<*>
) {
  @Inject
  lateinit var events: NavigationEventEmitter

  private var subscriber: Subscriber<NavigationEvent>? = null
  /**
   * True between start and stop, because the stored subscriber doubles as the listening flag.
   */
  val isStarted get() = subscriber != null

  init {
    TipsComponent.instance.inject(this)
  }

  fun start() {
    subscriber = events.subscribeWith {
      Timber.d("Receiving $it")
      when (it) {
        is NavigationEvent.BackPressed -> {
          activityWrapper.uiManager.handleOnBackPressed()
        }
        else                           -> {
          // Do nothing
        }
      }
    }
  }

  fun stop() {
    subscriber?.also {
      events.unsubscribe(it)
    }
    // Cleared after unsubscribing, so calling stop again does nothing.
    subscriber = null
  }
}
