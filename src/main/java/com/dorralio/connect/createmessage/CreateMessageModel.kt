/*
 * Holds the reactive state of the create-message form: attached media, a loading flag, message and
 * topic text, a send-enabled flag and an error channel. Message and topic text are seeded from the
 * passed conversation data, and sendEnabled is derived from both texts together with isLoading.
 * unsubscribeAll clears every subject the model exposes.
 */
package com.dorralio.connect.createmessage

import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.Subject
import com.zensarix.reactive.and
import com.zensarix.reactive.map
import com.dorralio.connect.OngoingCreateConversationData
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.displayui.Model
import com.dorralio.nxtenterprise.media.LsMedia

class CreateMessageModel(val conversationData:OngoingCreateConversationData): Model {

    override fun unsubscribeAll() {
        mediaList.unsubscribeAll()
        isLoading.unsubscribeAll()
        messageText.unsubscribeAll()
        topicText.unsubscribeAll()
        sendEnabled.unsubscribeAll()
        error.unsubscribeAll()
    }

    companion object {
        private const val MINIMUM_MESSAGE_LENGTH = 4
        private const val MINIMUM_TOPIC_LENGTH = 1
    }

    val mediaList = MultiSubject<List<LsMedia>>()

    val isLoading = MultiSubject<Boolean>().apply { pushIfEmpty(false) }

    val messageText = MultiSubject<String>().apply { pushIfEmpty(conversationData.message) }
    val topicText = MultiSubject<String>().apply { pushIfEmpty(conversationData.topic) }

    private fun and(a: MultiSubject<Boolean>, b: MultiSubject<Boolean>) = a.and(b)

    /**
     * Send needs a message of at least 4 characters, a topic of at least 1, and no load in
     * progress. For example, message "Hi!" has length 3, so send stays disabled whatever the
     * topic.
     */
    val sendEnabled: Subject<Boolean> = and(
            and(
                    messageText.map { message ->
                        return@map message.length >= MINIMUM_MESSAGE_LENGTH
                    },
                    topicText.map { topic ->
                        return@map topic.length >= MINIMUM_TOPIC_LENGTH
                    }
            ),
            isLoading.map { !it }
    )

    val error = FutureSubject<SnackbarErrorModel>()
}
