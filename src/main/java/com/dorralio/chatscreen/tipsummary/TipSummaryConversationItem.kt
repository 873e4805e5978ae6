/*
 * A chat conversation item that carries a tip's text, labels, connect-me flags, location and
 * attachments, with a Config deciding which of those parts are shown. On interaction it sends
 * itself through the view model's chat manager on an IO coroutine, then puts itself back into the
 * chat under its own uuid. It serializes to JSON with Moshi, tagged with serialKey, and defines
 * equality and hashing over all constructor properties.
 */
package com.dorralio.chatscreen.tipsummary

import com.dorralio.R
import com.dorralio.chatscreen.BaseChatScreen
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.chatscreen.labelselect.MultiItem
import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LsLocationModel
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class TipSummaryConversationItem(

    override var id: Long? = null,

    val tipText: String = "",

    val labels: List<MultiItem> = emptyList(),

    val connectMeEnabled: Boolean = true,

    val connectMe: Boolean = false,

    @Transient
    val locationModel: LsLocationModel = LsLocationModel(),

    val attachments: List<ChatMedia> = emptyList(),

    val locationAndAddress: LocationAndAddress? = null,

    val config: Config,

    override var uuid: UUID = UUID.randomUUID(),
) : ConversationItem(id, uuid, BaseChatScreen.TextEntryConfig.ErrorMessage(R.string.point_up_select_connect_me)) {

    /**
     * Declared outside the constructor, so equals and hashCode ignore it.
     */
    var mediaClicked: Boolean = false

    override fun handleInteraction(vm: BaseChatVM<*, *>) {
        launchCoroutineOnIO {
            // send this item, then refresh it in the chat
            vm.deps.chatManager.sendChat(this@TipSummaryConversationItem)
            // Runs only after sendChat returns, and replaces the entry with this uuid by this same
            // instance.
            vm.updateChat<ConversationItem>(uuid) { this@TipSummaryConversationItem }
        }
    }

    /**
     * Pairs serialKey with this item's JSON so the stored form carries its type tag next to the
     * data.
     */
    override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
        return SerializableConvoItem(
            serialKey,
            moshi.moshi.adapter(TipSummaryConversationItem::class.java).toJson(this)
        )
    }

    override fun toString(): String = "TipSummary($tipText)"

    @JsonClass(generateAdapter = true)
    data class Config(
        val showLabels: Boolean,
        @Transient
        val mapBehavior: MapBehavior = MapBehavior.StaticWithAddress,
        val showConnectMe: Boolean,
        val mediaClickable: Boolean
    ) {

        enum class MapBehavior {
            Expandable,
            StaticWithAddress
        }

        companion object {
            val chatbot = Config(
                showLabels = true,
                mapBehavior = MapBehavior.Expandable,
                showConnectMe = true,
                mediaClickable = false
            )

            val connect = Config(
                showLabels = false,
                mapBehavior = MapBehavior.StaticWithAddress,
                showConnectMe = false,
                mediaClickable = true
            )
        }
    }

    /**
     * Compares the same ten constructor properties as hashCode, so items that are equal also hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipSummaryConversationItem) return false

        if (id != other.id) return false
        if (tipText != other.tipText) return false
        if (labels != other.labels) return false
        if (connectMeEnabled != other.connectMeEnabled) return false
        if (connectMe != other.connectMe) return false
        if (locationModel != other.locationModel) return false
        if (attachments != other.attachments) return false
        if (locationAndAddress != other.locationAndAddress) return false
        if (config != other.config) return false
        if (uuid != other.uuid) return false

        return true
    }

    /**
     * Combines the fields with the multiplier 31, and a null id or locationAndAddress adds 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + tipText.hashCode()
        result = 31 * result + labels.hashCode()
        result = 31 * result + connectMeEnabled.hashCode()
        result = 31 * result + connectMe.hashCode()
        result = 31 * result + locationModel.hashCode()
        result = 31 * result + attachments.hashCode()
        result = 31 * result + (locationAndAddress?.hashCode() ?: 0)
        result = 31 * result + config.hashCode()
        result = 31 * result + uuid.hashCode()
        return result
    }

    companion object {
        /**
         * The tag that toSerializable stores beside the JSON.
         */
        const val serialKey = "TipSummaryItem"
    }
}
