/*
 * Models a timed waiting indicator in the chat. Once its time limit has passed and no stop
 * progress is recorded, it posts two chatbot messages. Times are whole seconds read through
 * nowInSeconds. toSerializable stores the item's Moshi JSON under serialKey beside other
 * conversation items.
 */
package com.dorralio.chatscreen.loadingcircle

import com.dorralio.R
import com.dorralio.chatscreen.BaseChatVM
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.Message
import com.dorralio.core.ConversationItem
import com.dorralio.core.SerializableConvoItem
import com.dorralio.nxtenterprise.LsMoshiAdapter
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.squareup.moshi.JsonClass
import java.util.UUID
import timber.log.Timber

@JsonClass(generateAdapter = true)
data class LoadingCircleItem(
    val maxTimeInSeconds: Int,
    val title: String,
    val startedAtInSeconds: Int = nowInSeconds,
    val timerProgressWhenStopped: Int? = null,
    override var id: Long? = null,
    override var uuid: UUID = UUID.randomUUID()
) : ConversationItem(id, uuid) {

    override fun handleInteraction(vm: BaseChatVM<*, *>) {
        // Finds the first LoadingCircleItem in the chat list, which need not be this instance. Its
        // timerProgressWhenStopped, not this one's, gates the messages below, and a missing list
        // or item counts as not stopped.
        val item = vm.model.listOfChat.data?.find {
            it is LoadingCircleItem
        } as? LoadingCircleItem


        vm.updateChat<ConversationItem>(uuid) {
            this
        }

        // Example: started at 1000 with a limit of 60 and now at 1075 gives 75, so the messages
        // are posted; at 1050 nothing is posted.
        val timePassed = nowInSeconds - startedAtInSeconds

        if (timePassed >= maxTimeInSeconds && item?.timerProgressWhenStopped == null) {
            // Both pushes come from the other side under the localized chatbot name, in this
            // order.
            vm.handlePushReceived(
                Chat.Theirs(
                    message = Message(
                        message = "Thank you for your patience. We are still connecting you to a dispatcher",
                        sender = AppSession.appDependencies.application.getString(R.string.chatbot),
                        timeSent = AppSession.appDependencies.dateHelper.now
                    ),
                    null,
                    emptyList()
                )
            )

            vm.handlePushReceived(
                Chat.Theirs(
                    message = Message(
                        message = "You can close the app and we'll notify you when a responder is available",
                        sender = AppSession.appDependencies.application.getString(R.string.chatbot),
                        timeSent = AppSession.appDependencies.dateHelper.now
                    ),
                    null,
                    emptyList()
                )
            )

        }

        Timber.d("new value should be $this")
    }

    override fun toSerializable(moshi: LsMoshiAdapter): SerializableConvoItem {
        return SerializableConvoItem(
            type = serialKey,
            data = moshi.moshi.adapter(LoadingCircleItem::class.java).toJson(this)
        )
    }

    val isStopped: Boolean get() = timerProgressWhenStopped != null

    override fun toString(): String = "LoadingCircle"

    companion object {
        const val serialKey = "LoadingCircleItem"
        /**
         * Read on each access, so a defaulted startedAtInSeconds holds the time the item was
         * built; toInt truncates the Long.
         */
        private val nowInSeconds: Int
            get() = AppSession.appDependencies.dateHelper.nowInSeconds.toInt()
    }
}
