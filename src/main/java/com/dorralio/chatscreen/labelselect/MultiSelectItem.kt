/*
 * Represents a chat entry for picking labels, holding the MultiItem choices plus submitted,
 * animation and feedback flags. An interaction sends the item as a send action once it is
 * submitted, then refreshes its chat entry on the main thread. Serialization stores its Moshi JSON
 * under its type key, and label changes update the prompt shown in the text entry area.
 */
package com.dorralio.chatscreen.labelselect

import com.dorralio.R
import com.dorralio.chatscreen.BaseChatScreen.Actions
import com.dorralio.chatscreen.BaseChatScreen.TextEntryConfig
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withMainContext
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class MultiSelectItem (
        override var id: Long? = null,
        val submitted: Boolean = false,
        val labels: List<MultiItem> = emptyList(),
        val hasAnimated: Boolean = false,
        val isFeedback: Boolean = false,
        override var uuid: UUID = UUID.randomUUID()
): ConversationItem(id, uuid, TextEntryConfig.ErrorMessage(R.string.point_up_select_labels)) {

    companion object {
        fun getTextEntryConfigMessage(anySelected: Boolean) =
                (if (anySelected) R.string.point_up_select_done else R.string.point_up_select_labels)

        const val serialKey = "MultiSelectItem"
    }

    /**
     * Declared in the class body, so data-class equals, hashCode and copy ignore it.
     */
    var diffIgnoredSelectedLabels: List<MultiItem> = emptyList()

    override fun handleInteraction(vm: BaseChatVM<*, *>) {
        // Both steps run in order inside one coroutine, so the chat refresh comes after
        // handleActions returns.
        launchCoroutineOnIO {
            if (submitted) {
                vm.handleActions(Actions.OnSendClicked(this@MultiSelectItem))
            }
            withMainContext {
                // Replaces the chat entry that has this uuid with this same instance.
                vm.updateChat<ConversationItem>(uuid) { this@MultiSelectItem }
            }
        }
    }

    override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
        return SerializableConvoItem("MultiSelectItem", moshi.moshi.adapter(MultiSelectItem::class.java).toJson(this))
    }

    fun onLabelSelectionsChanged(newLabels: List<MultiItem>) {
        val textEntryMessage = textEntryConfig as? TextEntryConfig.ErrorMessage
        // Changes the message only when the config is an ErrorMessage; an empty list counts as
        // nothing selected and shows the select-labels prompt.
        textEntryMessage?.message = getTextEntryConfigMessage(newLabels.any { it.selected })
    }

    override fun toString(): String = "LabelSelect"
}
