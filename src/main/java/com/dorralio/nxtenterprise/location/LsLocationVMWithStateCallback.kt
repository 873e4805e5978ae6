package com.dorralio.nxtenterprise.location

/**
 * VM used for location that accepts a different type of map VM that calls a callback on update.
 */
class LsLocationVMWithStateCallback(
    model: LsLocationModel,
    private val onStateChanged: (LsLocationModel) -> Unit
) : LsLocationVM(model) {
    /**
     * Map VM changes report through the same callback.
     */
    override val mapVm: LsAbstractMapVM<*> = LsGoogleMapVMWithStateCallback(model.mapModel) {
        onStateChanged(model)
    }

    override fun handleActions(action: Actions) {
        super.handleActions(action)
        // Runs after super, so it sees the synchronous updates. mapState from the launched
        // computeMapState may arrive after this call.
        onStateChanged(model)
    }
}
