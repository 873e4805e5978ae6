package com.dorralio.nxtenterprise.accessibility

/**
 * Implemented by fragments that behave differently once the user navigates with a keyboard; the
 * host activity sets [isUsingKeyNavigation] on the first key press.
 */
interface TracksKeyNavigation {
    var isUsingKeyNavigation: Boolean
}
