/*
 * Turns a ListOfConnectAccount into JSON; any other non-null argument throws ClassCastException at
 * the cast.
 */
package com.dorralio.connect

import com.dorralio.nxtenterprise.LsMoshiAdapter

internal class ListOfConnectAccountEncoder(private val adapter: LsMoshiAdapter) : Function1<Any?, String> {
    override fun invoke(p1: Any?): String = adapter.moshi.adapter(ConnectRepository.ListOfConnectAccount::class.java).toJson(p1 as ConnectRepository.ListOfConnectAccount?)
}
