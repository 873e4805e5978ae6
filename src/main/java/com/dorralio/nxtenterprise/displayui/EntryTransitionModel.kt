package com.dorralio.nxtenterprise.displayui

/**
 * A [Model] whose screen plays its entry transition the next time it is entered while
 * [shouldShowEntryTransition] is set.
 */
abstract class EntryTransitionModel : Model {
    var shouldShowEntryTransition: Boolean = true
}
