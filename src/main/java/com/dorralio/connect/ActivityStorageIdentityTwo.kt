/*
 * Returns its argument unchanged, null included, as a function value.
 */
package com.dorralio.connect

internal object ActivityStorageIdentityTwo : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = p1
}
