/*
 * Closed set of two operating-system kinds, each a singleton.
 */
package com.dorralio.nxtenterprise.utils.webutils

sealed class OsType {
    object Android : OsType()
    object IOs : OsType()
}
