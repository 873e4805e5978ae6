/*
 * Pairs a conversation id with its Connect account, is serialized through Moshi, and builds media
 * URLs from the conversation id and the account token.
 */
package com.dorralio.connect

import com.dorralio.connect.db.model.ConnectAccount
import com.dorralio.nxtenterprise.media.MediaUrls
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectInfo(
    val conversationId: String,
    val account: ConnectAccount
){
    /**
     * These are set from account once at construction; they are neither in data-class equality nor
     * in the JSON the adapter writes.
     */
    val accountId = account.accountId
    val enterpriseId = account.enterpriseId
    val authToken = account.authToken

    fun mediaUrls(): MediaUrls {
        return MediaUrls.connect(
            conversationId,
            account.authToken,
        )
    }
}
