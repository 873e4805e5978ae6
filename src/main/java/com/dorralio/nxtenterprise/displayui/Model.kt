package com.dorralio.nxtenterprise.displayui

/**
 * The state of a [Screen]; subscriptions made on it are dropped by [unsubscribeAll] when the
 * screen is left.
 */
interface Model {
    fun unsubscribeAll()
}
