/*
 * Persists each tip's conversation history in secured storage and each user's activity flag in
 * plain storage. Conversation items go through a lazily built typed store that turns them into
 * serializable items and JSON, and back on load. Callers save and load a whole list keyed by tip
 * id. Activity flags are plain booleans keyed by user id, and read as false when unset.
 */
package com.zensarix.nxttips

import com.zensarix.androidannotations.OpenForTesting
import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.lsmodules.LsSecuredStorage
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.securestorage.TypedStorage
import com.dorralio.nxtenterprise.utils.activityExistsKey
import timber.log.Timber
import javax.inject.Inject

@OpenForTesting
class TipStorage @Inject constructor(
    val storage: LsStorage,
    val secureStorage: LsSecuredStorage,
    val moshiAdapter: TipMoshiAdapter
) {
    /**
     * Built on first use. Items are mapped to their serializable form before encoding. On load,
     * entries whose conversion yields null are dropped, so a reloaded list can be shorter than the
     * one saved.
     */
    val conversationItemStorage: TypedStorage<List<ConversationItem>> by lazy {
        TypedStorage.create<List<ConversationItem>, List<SerializableConvoItem>>(
            storage = secureStorage,
            adapter = moshiAdapter,
            typeToSerializableType = { type ->
                type.map { SerializableConvoItem.from(it, moshiAdapter) }
            },
            serializableTypeToType = { serializable ->
                serializable.mapNotNull { it.toConversationItem(moshiAdapter) }
            },
            decode = decode@{ json ->
                return@decode moshiAdapter.decodeListOfConversationItems(json)
            },
            encode = encode@{ serializable ->
                return@encode moshiAdapter.moshi.adapter(List::class.java).toJson(serializable)
            }
        )
    }

    suspend fun saveFullConvo(tipId: Long, chats: List<ConversationItem>, callsite: String = "NA") {
        Timber.d("$callsite: Saving tipId:$tipId, chats:$chats")
        // Replaces any earlier list for the same tip; callsite only labels the log line.
        conversationItemStorage.save(tipConversationKey(tipId), chats)
    }

    suspend fun getFullConvo(tipId: Long, callsite: String = "NA"): List<ConversationItem>? {
        return conversationItemStorage.retrieve(tipConversationKey(tipId))
            .also { Timber.d("$callsite: Loaded tipId:$tipId, chats:$it") }
    }

    fun saveActivityExists(userId: String, doesActivityExist: Boolean = true) {
        storage.saveBool(activityExistsKey(userId), doesActivityExist)
    }

    suspend fun getActivityExists(userId: String): Boolean {
        return storage.retrieveBool(activityExistsKey(userId)) ?: false
    }

    /**
     * For example, tip 42 maps to TIP_CONVERSATION_42, so a save and a load with the same id share
     * one entry.
     */
    private fun tipConversationKey(tipId: Long) = "TIP_CONVERSATION_$tipId"
}
