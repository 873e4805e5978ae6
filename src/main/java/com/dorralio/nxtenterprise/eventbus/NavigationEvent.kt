package com.dorralio.nxtenterprise.eventbus

/**
 * Base of every event pushed through [NavigationEventEmitter]; features subclass it with their own
 * navigation events.
 */
abstract class NavigationEvent {
    object BackPressed : NavigationEvent()
}
