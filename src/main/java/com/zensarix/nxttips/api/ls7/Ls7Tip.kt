/*
 * Converts a tip between three shapes: the JSON-mapped Ls7Tip, the SDK Tip and a chat entry.
 * `from` builds an Ls7Tip from a Tip, and `toOldTip` rebuilds a Tip, resolving the type through
 * the tips storage. `toChat` shows the tip as the user's own first chat message. Creation time is
 * kept here in whole seconds.
 */
package com.zensarix.nxttips.api.ls7

import com.zensarix.nxttips.R
import com.zensarix.nxttips.classictip.Ls7TipsStorage
import com.zensarix.nxttips.classictip.models.Ls7TipType
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Message
import com.dorralio.livesafesdk.location.LatLng
import com.dorralio.livesafesdk.tip.Media
import com.dorralio.livesafesdk.tip.Tip
import com.dorralio.nxtenterprise.location.Location
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.utils.getStringFromAppContext
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Ls7Tip(
    val description: String,
    val eventId: Long,
    val anonymous: Boolean,
    val location: Location?,
    val organizationId: Long,
    val sourceType: Long?,
    val eventTypeId: Long,
    val media: List<Ls7Media>,
    val dateCreated: Long?,
) {
    /**
     * Location and creation time are set only when present. The type is null when the storage has
     * nothing for eventTypeId. sourceType is assigned on the built Tip, after build().
     */
    suspend fun toOldTip(tipStorage: Ls7TipsStorage): Tip {
        return Tip.Builder()
            .setDescription(description)
            .setId(eventId)
            .setAnonymous(anonymous)
            .also { location?.let { location -> it.setLatLng(LatLng(location.latitude, location.longitude)) } }
            .also { dateCreated?.let { date -> it.setDateCreatedInSeconds(date) } }
            .setOrgId(organizationId)
            .setType(tipStorage.getTipType(eventTypeId)?.toOldTipType())
            .setMedia(media.map { it.toOldMedia() })
            .build()
            .also { sourceType?.let { source -> it.eventSourceType = source } }
    }

    /**
     * dateCreated is in seconds, so it is multiplied by 1000 for Date's milliseconds
     * (1_700_000_000 becomes 1_700_000_000_000); when it is null the current time is used. The
     * anonymous label and displaySender both appear only for anonymous tips.
     */
    fun toChat(): Chat.Mine {
        return Chat.Mine(
            Message(
                description,
                sender = if(anonymous) getStringFromAppContext(R.string.anonymous) else null,
                timeSent = dateCreated?.let { Date(it*1000) } ?: AppSession.appDependencies.dateHelper.now,
                displayTime = true
            ),
            attachments = media.map {
                Chat.Attachment.Uploaded(
                    it.mediaId.toString(),
                    null,
                    it.contentType
                )
            },
            displaySender = anonymous
        )
    }

    companion object {
        /**
         * Tip's dateCreated milliseconds are divided by 1000 with truncation, so 1_700_000_000_999
         * ms becomes 1_700_000_000 and the sub-second part is lost. Each media item takes tip.id
         * and falls back to mediaType.toContentType() when contentType is null.
         */
        fun from(tip: Tip): Ls7Tip {
            return Ls7Tip(
                tip.description,
                tip.id,
                tip.isAnonymous,
                tip.latLng?.run { Location(latitude, longitude) },
                tip.orgId,
                tip.eventSourceType,
                tip.type.value,
                tip.media.map { Ls7Media(it.mediaId, tip.id, it.contentType ?: it.mediaType.toContentType()) },
                dateCreated = tip.dateCreated?.time?.div(1000)
            )
        }
    }
}
