/*
 * Room entity for one conversation, keyed by conversationId. It holds the conversation's topic,
 * owning account, optional location and chat history. The chat history is a single chatList column
 * that ConnectDao reads and overwrites as a whole.
 */
package com.dorralio.connect.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dorralio.connect.ConnectMoshiAdapter
import com.dorralio.core.ConversationItem
import com.dorralio.core.ListOfSerializableConvoItem
import com.dorralio.nxtenterprise.location.LocationAndAddress

@Entity
data class ConnectConversation(
    @PrimaryKey
    val conversationId: String,
    val enterpriseId: String,
    val topic: String?,
    val chatList: ListOfSerializableConvoItem,
    val accountIdOfOwner: String,
    val location: LocationAndAddress?,
) {
    /**
     * Lets callers pass plain ConversationItem objects: each one is turned into its serializable
     * form with toSerializable, and list order is preserved. Because a Kotlin default argument is
     * evaluated on every call, each call without an explicit moshi creates a new
     * ConnectMoshiAdapter. An empty chats list produces an empty chatList.
     */
    constructor(
        conversationId: String,
        enterpriseId: String,
        topic: String?,
        chats: List<ConversationItem>,
        accountIdOfOwner: String,
        locationAndAddress: LocationAndAddress?,
        moshi: ConnectMoshiAdapter = ConnectMoshiAdapter()
    ) : this(
        conversationId = conversationId,
        enterpriseId = enterpriseId,
        topic = topic,
        chatList = ListOfSerializableConvoItem(chats.map { it.toSerializable(moshi) }),
        accountIdOfOwner = accountIdOfOwner,
        location = locationAndAddress
    )
}
