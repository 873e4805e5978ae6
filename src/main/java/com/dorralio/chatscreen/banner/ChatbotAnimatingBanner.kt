/*
 * Defines a chat-list item that carries a one-line banner message. It can refresh its own entry in
 * the view model's chat list and serialize itself to JSON under a fixed key.
 */
package com.dorralio.chatscreen.banner

import android.content.Context

import com.dorralio.R
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.squareup.moshi.JsonClass

import java.util.UUID

import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class ChatbotAnimatingBanner (
    val message: String,
    override var id: Long? = null,
    @Transient
    val hasAnimated: Boolean = true,
    override var uuid: UUID = UUID.randomUUID()

): ConversationItem(id, uuid) {

    override fun handleInteraction(vm: BaseChatVM<*, *>) {
        // Goes on only when the chat list already holds some banner. The replacement then targets
        // the entry whose uuid matches this instance, not necessarily the banner that was found.
        val bannerAnimation = vm.model.listOfChat.data?.firstOrNull { it is ChatbotAnimatingBanner} as? ChatbotAnimatingBanner
        bannerAnimation?.let {
            // Replaces the banner entry in the chat with this instance
            vm.updateChat(uuid){ _: ChatbotAnimatingBanner -> this }
        }
    }

    override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem = SerializableConvoItem(
            serialKey, moshi.moshi.adapter(ChatbotAnimatingBanner::class.java).toJson(
            this))

    override fun toString(): String {
        return ChatbotAnimatingBanner::class.java.simpleName
    }

    companion object {
        const val serialKey = "BannerItem"
        fun createDefault(context: Context, orgName: String) =
                ChatbotAnimatingBanner(context.getString(R.string.connected_to, orgName), hasAnimated = false)
    }
}
