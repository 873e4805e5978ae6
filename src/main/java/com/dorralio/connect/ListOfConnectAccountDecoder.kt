/*
 * Parses JSON into a ListOfConnectAccount with Moshi. Any exception from parsing or from the
 * adapter is caught and becomes null.
 */
package com.dorralio.connect

import com.dorralio.nxtenterprise.LsMoshiAdapter

internal class ListOfConnectAccountDecoder(private val adapter: LsMoshiAdapter) : Function1<String, ConnectRepository.ListOfConnectAccount?> {
    override fun invoke(p1: String): ConnectRepository.ListOfConnectAccount? = try {
        adapter.moshi.adapter(ConnectRepository.ListOfConnectAccount::class.java).fromJson(p1)
    } catch (e: Exception) {
        null
    }
}
