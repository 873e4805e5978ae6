/*
 * Extends the shared Moshi builder with polymorphic adapters for message statuses, chats,
 * attachments and user chat actions, each keyed on a "type" field, plus three custom adapters. It
 * then decodes JSON arrays of serializable conversation items through the built Moshi instance.
 */
package com.dorralio.chatscreen

import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.ParameterizedType

open class ChatMoshiAdapter: LsMoshiAdapter() {
    /**
     * Built once, so every decode reuses the same List<SerializableConvoItem> type token.
     */
    private val listOfConversationItemType: ParameterizedType = Types.newParameterizedType(List::class.java, SerializableConvoItem::class.java)
    /**
     * Adds to the parent's builder rather than a fresh one, so the adapters registered there are
     * kept.
     */
    override fun getBuilder(): Moshi.Builder =
        super.getBuilder().apply {
            // register subclasses of MessageStatus
            add(
                PolymorphicJsonAdapterFactory.of(MessageStatus::class.java, "type").withSubtype(
                    MessageStatus.Failed::class.java, "Failed"
                ).withSubtype(MessageStatus.Sent::class.java, "Sent").withSubtype(
                    MessageStatus.Sending::class.java, "Sending"
                )
            )

            add(
                PolymorphicJsonAdapterFactory.of(Chat::class.java, "type").withSubtype(
                    Chat.Mine::class.java, "Chat.Mine"
                ).withSubtype(Chat.Theirs::class.java, "Chat.Theirs")
            )

            // Attachments reuse the "Failed" label that MessageStatus uses; this is unambiguous
            // because each factory only handles its own base type.
            add(
                PolymorphicJsonAdapterFactory.of(Chat.Attachment::class.java, "type").withSubtype(
                    Chat.Attachment.Failed::class.java, "Failed"
                ).withSubtype(Chat.Attachment.NotStarted::class.java, "NotStarted").withSubtype(
                    Chat.Attachment.Uploaded::class.java, "Uploaded"
                ).withSubtype(Chat.Attachment.Uploading::class.java, "Uploading")
            )

            add(
                PolymorphicJsonAdapterFactory.of(UserChatAction::class.java, "type").withSubtype(
                        UserChatAction.ChangeBranch::class.java,
                        "ChangeBranch"
                    ).withSubtype(UserChatAction.Conditional::class.java, "Conditional")
                    .withSubtype(UserChatAction.PressButton::class.java, "PressButton")
                    .withSubtype(UserChatAction.RemovePrevious::class.java, "RemovePrevious")
            )

            add(MessageStatus.MessageStatusMoshiAdapter())
            add(LsLocationModel.MapState.MoshiAdapter())
            add(Chat.MoshiAdapter())
        }

    fun decodeListOfConversationItems(s: String): List<SerializableConvoItem>? {
        // Returns null when the JSON is the literal null; malformed JSON or an unregistered type
        // label throws instead.
        return moshi.adapter<List<SerializableConvoItem>>(listOfConversationItemType).fromJson(s)
    }
}
