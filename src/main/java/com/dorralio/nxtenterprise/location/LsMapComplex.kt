package com.dorralio.nxtenterprise.location

/**
 * Where a map and a map vm are tied together. This ensures that they have the same model, and ensures that
 * developers don't accidentally make the two not contain the same model.
 */
class LsMapComplex(val locationVM: LsLocationVM, val mapView: LsAbstractMapView<*, *>) {
    init {
        // Fails at construction instead of letting the view and VM drift onto different map
        // models.
        if (locationVM.mapVm.model != mapView.vm.model) {
            throw IllegalArgumentException("In LsMapComplex, the location VM and the map view must share the same map model")
        }
    }
}
