/*
 * Returns its argument unchanged, null included, as a function value.
 */
package com.dorralio.connect

internal object ConnectRepositorySpecialIdentityOne : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = p1
}
