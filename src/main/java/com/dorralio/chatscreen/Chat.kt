/*
 * Models chat-screen entries of three kinds (the user's own, other parties' and system messages),
 * each holding a message, an optional server id, a uuid and a list of attachments that move
 * between NotStarted, Uploading, Failed and Uploaded states. Local and incoming copies of the same
 * entry are paired through matches and combined through merge, which decide whose state wins while
 * keeping the local uuid. For persistence, each entry is flattened into SerializableChat and
 * SerializableAttachment records tagged with a subclass string and written with Moshi, then
 * rebuilt by toChat and toAttachment, which turn any bad record into IllegalArgumentException.
 * Ordering, spoken accessibility text and factories for locally composed or notification-delivered
 * messages complete the type.
 */
package com.dorralio.chatscreen

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.zensarix.reactive.Mergeable
import com.zensarix.reactive.mergeList
import com.zensarix.reactive.parseISO8601UTCDate
import com.zensarix.reactive.replace
import com.dorralio.R
import com.dorralio.chatscreen.Chat.Attachment.SerializableAttachment
import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.getMimeType
import com.dorralio.nxtenterprise.media.getSize
import com.dorralio.nxtenterprise.network.model.ApiAttachment
import com.dorralio.nxtenterprise.utils.toTimeSinceSentString
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.ToJson
import org.json.JSONObject
import java.util.UUID

/**
 * The type argument is each subclass's serial key constant, the same one that subclass also uses
 * to tag its SerializableConvoItem.
 */
sealed class Chat(
    open val message: Message,
    override var id: Long?,
    open val attachments: List<Attachment>,
    open val messageStatus: MessageStatus = MessageStatus.Sent(),
    open val titleText: String = "",
    open val hasAnimated: Boolean,
    open val location: LocationAndAddress? = null,
    override var uuid: UUID,
    val type: String
) : ConversationItem(id, uuid), Comparable<Chat>,
    Mergeable<Chat> {

    /**
     * These three flags are declared in the base body, not in any subclass's data-class
     * constructor, so they take no part in equals or hashCode, and every copy() starts them again
     * at these initial values.
     */
    var userClickedChat: Boolean = false
    var animationIntensity = 1f
    var failedIconShouldAnimate = false

    /**
     * The uuid identifies an attachment across state changes: each to... transition and each merge
     * below passes the receiver's uuid on, so one attachment keeps a single uuid from NotStarted
     * through Uploaded.
     */
    sealed class Attachment(
        open val uri: Uri?,
        val type: String,
        open val uuid: UUID = UUID.randomUUID()
    ) : Mergeable<Attachment> {

        /**
         * Returns the same subclass with only the uuid replaced; merge relies on it so that
         * whichever state wins still carries the receiver's uuid.
         */
        fun copyWithUUID(uuid: UUID): Attachment =
            when (this) {
                is Uploaded -> copy(uuid = uuid)
                is Uploading -> copy(uuid = uuid)
                is Failed -> copy(uuid = uuid)
                is NotStarted -> copy(uuid = uuid)
            }

        abstract override fun makeCopy(): Attachment

        /**
         * Only Uploaded can hold a null uri, so this, toFailed and toNotStarted return null just
         * for an Uploaded that has none; the uuid is carried over.
         */
        fun toUploading(): Uploading? {
            return uri?.let { Uploading(it, uuid) }
        }

        fun toFailed(): Failed? {
            return uri?.let { Failed(it, uuid) }
        }

        /**
         * Keeps the current uri and uuid, so a later merge can still pair the result with local
         * copies by uri.
         */
        fun toUploaded(mediaId: String, contentType: String): Uploaded {
            return Uploaded(mediaId, uri, contentType, uuid)
        }

        /**
         * An attachment without a uri gets an empty content type, since there is nothing for the
         * resolver to inspect.
         */
        fun toUploaded(mediaId: String, cr: ContentResolver): Uploaded {
            return toUploaded(mediaId, uri?.getMimeType(cr) ?: "")
        }

        fun toNotStarted(): NotStarted? {
            return uri?.let { NotStarted(it, uuid) }
        }

        /**
         * Uploaded attachments supply their stored mediaId and contentType. Every other state has
         * no mediaId and reads its MIME type through the application-wide content resolver,
         * falling back to an empty string.
         */
        fun toChatMedia(): ChatMedia =
            ChatMedia(
                uri,
                (this as? Uploaded)?.mediaId,
                if (this is Uploaded) contentType else (uri?.getMimeType(AppSession.appDependencies.application.contentResolver) ?: "")
            )

        data class Uploading(
            override val uri: Uri,
            override val uuid: UUID = UUID.randomUUID()
        ) : Attachment(uri, "Uploading", uuid) {
            // Matches any state with the same uri, so an upload in flight pairs with the server's
            // Uploaded copy, a NotStarted retry or a Failed result.
            override fun matches(other: Attachment): Boolean {
                return other is Uploading && uri == other.uri ||
                        other is Uploaded && uri == other.uri ||
                        other is NotStarted && uri == other.uri ||
                        other is Failed && uri == other.uri
            }

            // Only a settled outcome replaces an upload in flight: an Uploaded or Failed other is
            // adopted under this uuid, while a NotStarted or another Uploading leaves this
            // unchanged. Example: Uploading(u, A) merged with Uploaded(m, u, "image/png", B) gives
            // Uploaded(m, u, "image/png", A).
            override fun merge(other: Attachment): Attachment {
                return when (other) {
                    is Uploaded -> other.copyWithUUID(uuid)
                    is Failed -> other.copyWithUUID(uuid)
                    else -> this
                }
            }

            override fun makeCopy(): Uploading = copy()
        }

        data class NotStarted(
            override val uri: Uri,
            override val uuid: UUID = UUID.randomUUID()
        ) : Attachment(uri, "NotStarted", uuid) {
            override fun makeCopy(): NotStarted = copy()

            /**
             * Matches NotStarted, Uploaded or Uploading with the same uri; a Failed other is not
             * matched from this side.
             */
            override fun matches(other: Attachment): Boolean {
                return other is NotStarted && uri == other.uri ||
                        other is Uploaded && uri == other.uri ||
                        other is Uploading && uri == other.uri
            }

            /**
             * The other side always wins here and only this uuid is kept, whatever state the other
             * is in.
             */
            override fun merge(other: Attachment): Attachment {
                return other.copyWithUUID(uuid)
            }

        }

        data class Failed(
            override val uri: Uri,
            override val uuid: UUID = UUID.randomUUID()
        ) : Attachment(uri, "Failed", uuid) {
            /**
             * Matches Failed, Uploaded or NotStarted with the same uri; an Uploading other is not
             * matched from this side.
             */
            override fun matches(other: Attachment): Boolean {
                return other is Failed && uri == other.uri ||
                        other is Uploaded && uri == other.uri ||
                        other is NotStarted && uri == other.uri
            }

            /**
             * Only a finished upload supersedes a failure; a NotStarted, Uploading or another
             * Failed other leaves this Failed as is.
             */
            override fun merge(other: Attachment): Attachment {
                return when (other) {
                    is Uploaded -> other.copyWithUUID(uuid)
                    else -> this
                }
            }

            override fun makeCopy(): Failed = copy()
        }

        @JsonClass(generateAdapter = true)
        data class Uploaded(
            val mediaId: String,
            override val uri: Uri?,
            val contentType: String,
            override val uuid: UUID = UUID.randomUUID()
        ) : Attachment(uri, "Uploaded", uuid) {
            /**
             * Two Uploaded entries pair by uri only when this uri is non-null, so uri-less records
             * pair by mediaId instead. The other three states always hold a uri, so an Uploaded
             * with a null uri never matches them from this side.
             */
            override fun matches(other: Attachment): Boolean {
                return other is Uploaded && uri != null && uri == other.uri ||
                        other is Uploading && uri == other.uri ||
                        other is Failed && uri == other.uri ||
                        other is Uploaded && mediaId == other.mediaId ||
                        other is NotStarted && uri == other.uri
            }

            /**
             * With a uri, this entry is kept as it is. Without one, the other side's state is
             * taken under this uuid; for example Uploaded with a null uri and uuid A merged with
             * Failed(u, B) yields Failed(u, A).
             */
            override fun merge(other: Attachment): Attachment {
                return if (uri != null) {
                    this
                } else {
                    other.copyWithUUID(uuid)
                }
            }

            override fun makeCopy(): Uploaded {
                return copy()
            }

            /**
             * The size comes from the resolver and is narrowed to Int, becoming 0 when there is no
             * uri or no size. The timestamp is the current time from dateHelper at the moment of
             * this call.
             */
            fun toApiAttachment(cr: ContentResolver): ApiAttachment {
                return ApiAttachment(
                    mediaId,
                    uri?.let { uri -> uri.getSize(cr) }?.toInt() ?: 0,
                    contentType,
                    AppSession.appDependencies.dateHelper.now
                )
            }
        }

        /**
         * Flat, Moshi-friendly form of an attachment: subclass holds one of the four tag
         * constants, and fields a state does not use stay null.
         */
        @JsonClass(generateAdapter = true)
        data class SerializableAttachment(
            val subclass: String,
            val mediaId: String?,
            val uri: Uri?,
            val contentType: String?
        ) {
            companion object {
                private const val FAILED = "failed"
                private const val NOTSTARTED = "notstarted"
                private const val UPLOADED = "uploaded"
                private const val UPLOADING = "uploading"

                /**
                 * Uploaded keeps mediaId and contentType; the other three states store only their
                 * uri.
                 */
                fun from(attachment: Attachment): SerializableAttachment {
                    return when (attachment) {
                        is Uploaded -> SerializableAttachment(
                            UPLOADED,
                            attachment.mediaId,
                            attachment.uri,
                            attachment.contentType
                        )

                        is Uploading -> SerializableAttachment(UPLOADING, null, attachment.uri, null)

                        is Failed -> SerializableAttachment(FAILED, null, attachment.uri, null)
                        is NotStarted -> SerializableAttachment(NOTSTARTED, null, attachment.uri, null)
                    }
                }
            }

            /**
             * A field a state needs (uri for Failed, Uploading and NotStarted; mediaId for
             * Uploaded) fails its !! when missing, and an unknown tag throws; both are rethrown as
             * IllegalArgumentException naming this record. Uploaded accepts a null uri and a null
             * contentType, which becomes an empty string. Rebuilt attachments get fresh random
             * uuids because no uuid is stored.
             */
            fun toAttachment(): Attachment {
                return try {
                    when (subclass) {
                        FAILED -> Failed(uri!!)
                        else ->
                            when (subclass) {
                                UPLOADED -> Uploaded(mediaId!!, uri, contentType ?: "")
                                UPLOADING -> Uploading(uri!!)
                                NOTSTARTED -> NotStarted(uri!!)
                                else -> throw Exception()
                            }
                    }
                } catch (e: Exception) {
                    throw IllegalArgumentException("Invalid SerializableAttachment: $this")
                }
            }

        }

    }

    /**
     * Flat form of any Chat under a subclass tag; titleText, location, animateHead,
     * failedIconClicked and resendingRetriesLoadLabels are not part of it.
     */
    @JsonClass(generateAdapter = true)
    data class SerializableChat(
        val subclass: String,
        val message: Message,
        val id: Long?,
        val attachments: List<SerializableAttachment>,
        val messageStatus: MessageStatus,
        val uuid: UUID,
        val displaySenderIfMine: Boolean
    ) {
        companion object {
            private const val SYSTEM = "system"
            private const val MINE = "mine"
            private const val THEIRS = "theirs"
            private const val HEALTH_PASS = MINE

            /**
             * displaySender is stored only for Mine; Theirs and System always write false.
             */
            fun from(chat: Chat): SerializableChat {
                return when (chat) {
                    is Mine -> SerializableChat(
                        MINE,
                        chat.message,
                        chat.id,
                        chat.attachments.map { SerializableAttachment.from(it) },
                        chat.messageStatus, chat.uuid, chat.displaySender
                    )

                    is Theirs -> SerializableChat(
                        THEIRS,
                        chat.message,
                        chat.id,
                        chat.attachments.map { SerializableAttachment.from(it) },
                        chat.messageStatus, chat.uuid,
                        false
                    )

                    is System -> SerializableChat(
                        SYSTEM,
                        chat.message,
                        chat.id,
                        chat.attachments.map { SerializableAttachment.from(it) },
                        chat.messageStatus, chat.uuid,
                        false
                    )
                }
            }
        }

        fun toChat(): Chat {
            return try {
                // The MINE, THEIRS and SYSTEM keys are rebuilt. Location is not serialized, so it
                // comes back null, and hasAnimated is forced true so restored chats do not replay
                // their entry animation.
                if (subclass == MINE) {
                    Mine(
                        message,
                        id,
                        attachments.map { it.toAttachment() },
                        messageStatus,
                        true,
                        null,
                        uuid = uuid,
                        displaySender = displaySenderIfMine
                    )
                } else if (subclass == THEIRS) {
                    // Theirs is rebuilt without titleText or animateHead, so both come back at
                    // their defaults.
                    Theirs(
                        message,
                        id,
                        attachments.map { it.toAttachment() },
                        messageStatus,
                        hasAnimated = true,
                        uuid = uuid,
                    )
                } else if (subclass == SYSTEM) {
                    System(
                        message,
                        id,
                        attachments.map { it.toAttachment() },
                        messageStatus,
                        true,
                        null,
                        uuid = uuid
                    )
                } else {
                    throw Exception()
                }
            } catch (e: Exception) {
                // An IllegalArgumentException from toAttachment is rethrown unchanged, keeping its
                // message about the bad attachment; any other failure, including an unknown tag,
                // is wrapped with this record's text.
                throw if (e is IllegalArgumentException) {
                    e
                } else {
                    IllegalArgumentException("Invalid serialized chat message: $this")
                }
            }
        }
    }

    /**
     * The user's own message. failedIconClicked, resendingRetriesLoadLabels and displaySender are
     * constructor fields, so unlike the base-body flags they survive copy and take part in
     * equality.
     */
    data class Mine(
        override val message: Message,
        override var id: Long? = null,
        override val attachments: List<Attachment> = emptyList(),
        override val messageStatus: MessageStatus = MessageStatus.Sent(),
        override val hasAnimated: Boolean = true,
        override val location: LocationAndAddress? = null,
        override var uuid: UUID = UUID.randomUUID(),
        val failedIconClicked: Boolean = false,
        val resendingRetriesLoadLabels: Boolean = false,
        val displaySender: Boolean = false
    ) : Chat(message, id, attachments, messageStatus, "", hasAnimated, location, uuid, serialKey) {
        /**
         * A non-null id must equal the other's id, otherwise the uuid decides. Example: ids 42 and
         * 42 with different uuids match; a null id against 42 matches only when the uuids are
         * equal.
         */
        override fun matches(other: Chat): Boolean {
            return other is Mine && ((id != null && id == other.id) || uuid == other.uuid)
        }

        /**
         * When other is a Mine whose status equals MessageStatus.Sent(), it becomes the base, and
         * this chat's uuid is assigned onto that object itself; otherwise this is the base.
         * Attachments always come from this list merged with the other's, hasAnimated stays true
         * once either side has it, and displaySender survives only if both sides are Mine with it
         * set.
         */
        override fun merge(other: Chat): Chat {
            val otherMine = other as? Mine
            // A sent copy of this chat takes over the local uuid
            val chat =
                if (otherMine != null && otherMine.messageStatus == MessageStatus.Sent()) {
                    otherMine.uuid = uuid
                    otherMine
                } else {
                    this
                }

            return chat.copy(
                attachments = attachments.mergeList(other.attachments),
                hasAnimated = hasAnimated || other.hasAnimated,
                displaySender = displaySender && otherMine?.displaySender == true
            )
        }

        /**
         * Looks up the first Mine in listOfChat that matches this; nothing happens when the list
         * is null or nothing matches.
         */
        override fun handleInteraction(vm: BaseChatVM<*, *>) {
            val observable = vm.model.listOfChat

            observable.data?.find { it is Mine && it.matches(this) }?.let {

                // If the stored entry is in a Failed state, the pushed copy gets a new Failed
                // status and hasAnimated true; otherwise this chat replaces the stored entry
                // unchanged.
                val newMe = if ((it as Mine).messageStatus is MessageStatus.Failed) {
                    copy(messageStatus = MessageStatus.Failed(), hasAnimated = true)

                } else {
                    this
                }
                // Replace the entry that matched this chat
                observable.push(observable.data!!.replace(newMe) { chat -> chat == it })
            }
        }

        override fun toString(): String {
            return "Mine(" + message.message + ")"
        }

        override fun makeCopy(): Mine = copy()

        /**
         * Wraps the JSON text of the flattened chat with serialKey as its tag.
         */
        override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
            return SerializableChat.from(this).let { sc ->
                SerializableConvoItem(serialKey, moshi.moshi.adapter(SerializableChat::class.java).toJson(sc))
            }
        }

        companion object {
            const val serialKey = "Chat.Mine"
            /**
             * A locally composed message starts as Sending with hasAnimated false and the current
             * time; displaySender is true exactly when a senderName is given.
             */
            fun from(
                message: String,
                attachments: List<Attachment> = listOf(),
                displayTimeStamp: Boolean = false,
                senderName: String? = null
            ): Mine {
                return Mine(
                    Message(
                        message,
                        senderName,
                        AppSession.appDependencies.dateHelper.now,
                        displayTimeStamp
                    ),
                    attachments = attachments, hasAnimated = false,
                    messageStatus = MessageStatus.Sending(),
                    displaySender = senderName != null
                )
            }
        }
    }

    /**
     * Another party's message; among the three subclasses only this one takes titleText and
     * animateHead in its constructor.
     */
    data class Theirs(
        override val message: Message,
        override var id: Long? = null,
        override val attachments: List<Attachment> = emptyList(),
        override val messageStatus: MessageStatus = MessageStatus.Sent(),
        override val titleText: String = "",
        val animateHead: Boolean = false,
        override val hasAnimated: Boolean = true,
        override val location: LocationAndAddress? = null,
        override var uuid: UUID = UUID.randomUUID()
    ) : Chat(
        message,
        id,
        attachments,
        messageStatus,
        titleText,
        hasAnimated,
        location,
        uuid,
        serializableKey
    ) {
        /**
         * Same id-then-uuid rule as Mine.matches, restricted to Theirs.
         */
        override fun matches(other: Chat): Boolean {
            return other is Theirs && ((id != null && id == other.id) || uuid == other.uuid)
        }

        /**
         * Keeps this chat's message, status and uuid, and takes from the other side only its
         * attachments (merged into this list) and its hasAnimated flag.
         */
        override fun merge(other: Chat): Chat {
            return copy(
                attachments = attachments.mergeList(other.attachments),
                hasAnimated = hasAnimated || other.hasAnimated
            )
        }

        /**
         * Pushes this chat in place of the first matching Theirs entry; nothing changes when the
         * list is null or nothing matches.
         */
        override fun handleInteraction(vm: BaseChatVM<*, *>) {
            val observable = vm.model.listOfChat

            observable.data?.find { it is Theirs && it.matches(this) }?.let {
                // Replace the entry that matched this chat
                observable.push(observable.data!!.replace(this) { chat -> chat == it })
            }
        }

        override fun makeCopy(): Theirs = this.copy()

        override fun toString(): String {
            return "Theirs(\"" + message.message + "\")"
        }

        /**
         * Wrapped with serializableKey, this subclass's tag.
         */
        override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
            return SerializableChat.from(this).let { sc ->
                SerializableConvoItem(serializableKey, moshi.moshi.adapter(SerializableChat::class.java).toJson(sc))
            }
        }

        companion object {
            const val serializableKey = "Chat.Theirs"

            /**
             * The sender is an empty string and the status Sending, with the current time and
             * hasAnimated false.
             */
            fun from(message: String, attachments: List<Attachment> = listOf()): Theirs {
                return Theirs(
                    Message(message, "", AppSession.appDependencies.dateHelper.now),
                    attachments = attachments, hasAnimated = false,
                    messageStatus = MessageStatus.Sending(),
                )
            }
        }
    }

    /**
     * System entry; its constructor takes the same fields as Mine.
     */
    data class System(
        override val message: Message,
        override var id: Long? = null,
        override val attachments: List<Attachment> = emptyList(),
        override val messageStatus: MessageStatus = MessageStatus.Sent(),
        override val hasAnimated: Boolean = true,
        override val location: LocationAndAddress? = null,
        override var uuid: UUID = UUID.randomUUID(),
        val failedIconClicked: Boolean = false,
        val resendingRetriesLoadLabels: Boolean = false,
        val displaySender: Boolean = false
    ) : Chat(message, id, attachments, messageStatus, "", hasAnimated, location, uuid, serialKey) {
        override fun matches(other: Chat): Boolean {
            return other is System && ((id != null && id == other.id) || uuid == other.uuid)
        }

        /**
         * The other side is ignored: the result is a plain copy of this, so neither attachments
         * nor hasAnimated from the incoming copy are taken.
         */
        override fun merge(other: Chat): Chat {
            return makeCopy()
        }

        override fun handleInteraction(vm: BaseChatVM<*, *>) {
            // System messages ignore interactions
        }

        override fun toString(): String {
            return "System(" + message.message + ")"
        }

        override fun makeCopy(): System = copy()

        override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
            return SerializableChat.from(this).let { sc ->
                SerializableConvoItem(serialKey, moshi.moshi.adapter(SerializableChat::class.java).toJson(sc))
            }
        }

        companion object {
            const val serialKey = "Chat.System"
            /**
             * Same defaults as Mine.from: Sending status, current time, hasAnimated false and
             * displaySender tied to senderName.
             */
            fun from(
                message: String,
                attachments: List<Attachment> = listOf(),
                displayTimeStamp: Boolean = false,
                senderName: String? = null
            ): System {
                return System(
                    Message(
                        message,
                        senderName,
                        AppSession.appDependencies.dateHelper.now,
                        displayTimeStamp
                    ),
                    attachments = attachments, hasAnimated = false,
                    messageStatus = MessageStatus.Sending(),
                    displaySender = senderName != null
                )
            }
        }
    }


    /**
     * Sending entries sort after all others, and within the same group timeSent decides. Example:
     * a Sending chat at time 5 against a Sent one at time 9 returns 1, so the Sending one still
     * sorts last.
     */
    override fun compareTo(other: Chat): Int {
        return if (this.messageStatus is MessageStatus.Sending && other.messageStatus !is MessageStatus.Sending) {
            1
        } else if (this.messageStatus !is MessageStatus.Sending && other.messageStatus is MessageStatus.Sending) {
            -1
        } else {
            this.message.timeSent.compareTo(other.message.timeSent)
        }
    }

    /**
     * Builds spoken text from the sender, the time since sending, the text and a summary of the
     * attachments.
     */
    fun getContentDescription(context: Context): String {
        val numImages =
            attachments.count { it is Attachment.Uploaded && LsMedia.MediaType.from(it.contentType) == LsMedia.MediaType.Image }
        val numVideos =
            attachments.count { it is Attachment.Uploaded && LsMedia.MediaType.from(it.contentType) == LsMedia.MediaType.Video }
        // Counts every attachment that is not yet Uploaded, whatever its media type.
        val notUploadeds = attachments.filter { it !is Attachment.Uploaded }.size

        // imageVideo is built even when there are no images or videos, and only the branches below
        // that need it use it.
        var imageVideo = context.getString(
            R.string.acc_chat_attachments_description,
            numImages.run {
                context.resources.getQuantityString(R.plurals.acc_images, numImages, numImages)
            },
            numVideos.run {
                context.resources.getQuantityString(R.plurals.acc_videos, numVideos, numVideos)
            }
        )

        val other = context.resources
            .getQuantityString(
                R.plurals.acc_attachments_not_yet_uploaded,
                notUploadeds,
                notUploadeds
            )


        // Mine is spoken as the localized "you" string, others by message.sender. titleText is
        // prefixed to the message text, and the no-text string is used only when both are blank.
        // Example: two uploaded images plus one attachment still uploading take the
        // acc_this_and_that branch joining both phrases; attachments that are all still uploading
        // use only the not-yet-uploaded phrase.
        return context.getString(
            R.string.acc_chat_description,
            if (this is Mine) context.getString(R.string.acc_chat_sender_you) else message.sender,
            message.timeSent.toTimeSinceSentString(context, false),
            if (message.message.isBlank() && titleText.isBlank()) context.getString(R.string.acc_no_text_context) else "$titleText ${message.message}",
            if (attachments.isEmpty()) {
                ""
            } else if ((numImages > 0 || numVideos > 0) && notUploadeds > 0) {
                context.getString(
                    R.string.acc_this_and_that,
                    imageVideo,
                    other

                )
            } else if (numImages > 0 || numVideos > 0) {
                imageVideo
            } else {
                other
            }
        )
    }

    /**
     * Lets Moshi write any Chat as a single JSON string value holding the SerializableChat JSON,
     * using the adapter held by AppSession.appDependencies.
     */
    class MoshiAdapter() {

        @ToJson
        fun toJson(chat: Chat): String {
            return AppSession.appDependencies.moshiAdapter.moshi.adapter(SerializableChat::class.java)
                .toJson(SerializableChat.from(chat))
        }

        @FromJson
        fun fromJson(s: String): Chat {
            val moshiAdapter = AppSession.appDependencies.moshiAdapter
            var serial: SerializableChat? = null
            // A parse failure is rethrown as IllegalArgumentException carrying its cause. A null
            // result makes the !! below throw NullPointerException.
            try {
                serial = moshiAdapter.moshi.adapter(SerializableChat::class.java).fromJson(s)
            } catch (e: Exception) {
                throw IllegalArgumentException("Invalid serialized chat message", e)
            }
            // toChat may still throw IllegalArgumentException for an unknown tag or a bad
            // attachment.
            return serial!!.toChat()
        }
    }

    companion object {
        /**
         * The id comes from messageId only when it parses as a Long, else it is null. timeSent is
         * the time of this call, with animateHead true and hasAnimated false.
         */
        fun fromNotification(notification: Value): Theirs =
            Theirs(
                message = Message(
                    message = notification.content.bodyText,
                    sender = notification.source.displayName,
                    timeSent = AppSession.appDependencies.dateHelper.now
                ),
                id = notification.messageId.toLongOrNull(),
                animateHead = true,
                hasAnimated = false
            )

        /**
         * optString and optLong fall back to defaults for absent keys: empty text and sender, and
         * id 0 when eventchatid is missing. The creation time falls back to now only when parsing
         * returns null.
         */
        fun fromLs7Notification(json: JSONObject): Chat.Theirs {
            val content = json.optString("message", "")
            val senderUsername = json.optString("senderusername", "")
            val dateCreated = json.optString("datecreated")
            return Chat.Theirs(
                message = Message(
                    content, senderUsername,
                    dateCreated?.parseISO8601UTCDate() ?: AppSession.appDependencies.dateHelper.now
                ),
                id = json.optLong("eventchatid"),
                hasAnimated = false,
                animateHead = false
            )
        }
    }
}
