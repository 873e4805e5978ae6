/*
 * Turns a list into a JSON string with the Moshi instance held by the adapter.
 */
package com.dorralio.connect

import com.dorralio.nxtenterprise.LsMoshiAdapter

internal class ActivityStorageListEncoder(private val adapter: LsMoshiAdapter) : Function1<Any?, String> {
    /**
     * An argument that is not a List throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): String = adapter.moshi.adapter(List::class.java).toJson(p1 as List<*>?)
}
