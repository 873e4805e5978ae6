/*
 * Sealed two-state marker that UiManager uses to record whether its activity is started or
 * stopped.
 */
package com.dorralio.nxtenterprise.displayui

sealed class UiManagerState {
    object ActivityStarted : UiManagerState()
    object ActivityStopped : UiManagerState()
}
