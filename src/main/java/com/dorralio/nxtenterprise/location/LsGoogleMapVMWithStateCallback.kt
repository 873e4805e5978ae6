package com.dorralio.nxtenterprise.location

/** This VM works exactly like its parent except that it fires its `onStateChanged` function each time
 * `handleActions` is called.
 */
class LsGoogleMapVMWithStateCallback(
    model: LsGoogleMapModel,

    /**
     * Fires on every update.
     */
    val onStateChanged: () -> Unit
): LsGoogleMapVM(model) {
    override fun handleActions(action: LsAbstractMapView.Actions) {
        // Fires after the parent has handled the action, including actions passed on to the base
        // class.
        super.handleActions(action)
        onStateChanged()
    }
}
