package com.dorralio.nxtenterprise.lsstyles

/**
 * A view drawing an [LsShadow]; [transientShadow] is the shadow currently shown, which animations
 * may change frame by frame.
 */
interface HasShadow {
    var transientShadow: LsShadow?
}
