/*
 * Shows an incoming chat message from the chatbot or a person as a chat row, building on the
 * shared incoming-message holder. The row's views are looked up once, on first use. Before the
 * shared display code runs, the avatar is picked from the sender name. A suspending animation pops
 * in the avatar, then shows, fades and hides a sparks view on a fixed timeline. Taps on any
 * attachment are passed on as a tap on the whole row.
 */
package com.zensarix.nxttips.chatbot

import android.app.Activity
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.nxttips.R
import com.dorralio.chatscreen.CardChatBubble
import com.dorralio.chatscreen.Chat
import com.dorralio.chatscreen.ChatAttachmentAdapter
import com.dorralio.chatscreen.ChatHolderViews
import com.dorralio.chatscreen.SparksView
import com.dorralio.chatscreen.TheirChatHolder
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingListener
import kotlinx.coroutines.delay
import timber.log.Timber

class TheirChatbotChatHolder(
    view: View,
    activityWrapper: LsActivityWrapper<*>
) : TheirChatHolder(view, activityWrapper) {

    /**
     * Looked up on first access rather than in the constructor. The attachment recycler is typed
     * as nullable, so a layout without it gives null here. Null is passed for the fourth and
     * seventh slots.
     */
    override val views: ChatHolderViews<CardChatBubble> by lazy {
        val messageText = view.findViewById<TextView>(R.id.their_message_text)
        val chatBubble = view.findViewById<CardChatBubble>(R.id.their_chat_bubble)
        val chatBubbleWrapper = view.findViewById<View>(R.id.their_chat_bubble_wrapper)
        val timestamp = view.findViewById<LsTimeSinceTextView>(R.id.timestamp_for_accessibility_only)
        val attachmentRecycler = view.findViewById<RecyclerView?>(R.id.their_attachment_recycler)
        ChatHolderViews(messageText, chatBubble, chatBubbleWrapper, null, timestamp, attachmentRecycler, null)
    }

    /**
     * The avatar is set before the shared display logic runs. Only an exact match with the chatbot
     * string resource gets the bot image; any other sender, null included, gets the person image.
     */
    override fun displayPatching(data: Chat.Theirs, patchingListener: PatchingListener<Chat.Theirs>) {
        view.findViewById<ImageView>(R.id.their_image).setImageResource(
            if (data.message.sender != view.context.getString(R.string.chatbot)) {
                R.drawable.real_person
            } else {
                R.drawable.chat_bot
            }
        )
        super.displayPatching(data, patchingListener)
    }

    /**
     * The animators run on their own, so the delays set the timeline. The head starts at 500 ms
     * and ends at 1500 ms, but this suspends only 1200 ms, so sparks begin about 300 ms before the
     * head overshoot settles.
     */
    override suspend fun animateHeadAndSparks() {
        Timber.tag("sparksanimation").d("Starting AniamteHeadAndSparks")
        val duration = 1000L
        itemView.findViewById<ImageView>(R.id.their_image).apply {
            alpha = 0f
            scaleX = .5f
            scaleY = .5f
        }.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(OvershootInterpolator())
            .setStartDelay(500L)
            .setDuration(duration)
        delay(duration + 200)
        Timber.tag("sparksanimation").d("after delay AniamteHeadAndSparks")

        // Fades in over 333 ms (1000 / 3 in integer math), then starts the spark animation from
        // the end action.
        val sparksView = itemView.findViewById<SparksView>(R.id.sparks)
        sparksView.apply {
            alpha = 0f
            scaleX = .5f
            scaleY = .5f
            visibility = View.VISIBLE
        }.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(duration/3)
            .withEndAction {
                sparksView.animateSparks()
            }
        // The fade-out starts 800 ms after the fade-in began. This returns 200 ms later, after
        // 2200 ms in total, while the 400 ms fade is still running.
        delay(800)
        itemView.findViewById<SparksView>(R.id.sparks).animate()
            .alpha(0f)
            .setDuration(400)
        delay(200)
    }

    /**
     * Every attachment click calls the row's own click listener, so attachment taps behave like
     * row taps. No media URLs are supplied.
     */
    override fun getChatAdapter(
        attachments: List<Chat.Attachment>,
        activity: Activity,
        chat: Chat,
        clickListener: (Chat) -> Unit
    ): ChatAttachmentAdapter {
        return ChatAttachmentAdapter(
            attachments,
            activity,
            MediaUrls.none
        ) { itemView.callOnClick() }
    }
}
