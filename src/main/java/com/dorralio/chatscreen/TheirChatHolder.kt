/*
 * Binds another participant's message into views that subclasses supply through `views`. It styles
 * and fills the message text, bubble, optional sender line, timestamp and optional attachment
 * list, then may run an entrance animation. Accessibility is focused on the chat bubble, whose
 * description is rebuilt whenever the timestamp view reports an update; the sender, timestamp and
 * item view are marked invisible. The animation runs in a main-thread coroutine only while
 * data.hasAnimated is false, and it patches the item through the PatchingListener so a later
 * rebind skips it.
 */
package com.dorralio.chatscreen

import android.view.View
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.animation.chatPrepareToFadeInFromBelowLeft
import com.dorralio.nxtenterprise.animation.fadeAndTranslateIn
import com.dorralio.nxtenterprise.customviews.linkifyAndMakeSelectable
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.displayTextOrHide
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingListener
import com.dorralio.nxtenterprise.utils.getThemeColor
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

/**
 * The [RecyclerView.ViewHolder] for displaying another person's message.
 */
abstract class TheirChatHolder(itemView: View, activityWrapper: LsActivityWrapper<*>) :
    BaseChatHolder<Chat.Theirs>(itemView, activityWrapper) {

    /**
     * The views this holder displays the message into.
     */
    abstract val views: ChatHolderViews<CardChatBubble>

    override fun displayPatching(data: Chat.Theirs, patchingListener: PatchingListener<Chat.Theirs>) {
        views.messageText.apply {
            // The text is trimmed for display, but visibility is tested on the untrimmed message;
            // a message of only spaces, such as "   ", is hidden.
            text = data.message.message.trim() // trim any buffer space
            showOrHide(data.message.message.isNotBlank())
            applyStyle(theme.textStyles.body2)
            setTextColor(context.getThemeColor(R.attr.onSurface1000))
            linkifyAndMakeSelectable()
        }

        views.chatBubble.apply {
            setCardBackgroundColor(context.getThemeColor(R.attr.onBackground300))

            // This is the initial label; onTimeUpdated below replaces it each time the timestamp
            // view updates.
            contentDescription = data.getContentDescription(this.context)
            applyAccessibilityData(ViewAccessibilityData.important)
        }

        // Null when the subclass's layout has no sender line, in which case this block is skipped.
        views.senderText?.apply {
            applyStyle(theme.textStyles.subtitle2)
            setTextColor(context.getThemeColor(R.attr.onBackground600))
            displayTextOrHide(data.message.sender)
            applyAccessibilityData(ViewAccessibilityData.invisible)
        }

        views.timestamp.apply {
            applyStyle(theme.textStyles.overline)
            setTextColor(context.getThemeColor(R.attr.onBackground600))
            // The time is pushed even when the timestamp is hidden, so onTimeUpdated can still
            // refresh the bubble's label.
            showOrHide(data.message.displayTime)
            timestamp.push(data.message.timeSent)

            applyAccessibilityData(ViewAccessibilityData.invisible)

            // The timestamp itself is hidden from accessibility, so this keeps the bubble's spoken
            // text in step with the shown time.
            onTimeUpdated = {
                views.chatBubble.contentDescription = data.getContentDescription(it)
            }
        }

        views.attachmentRecycler?.let {
            // attachment clicks are ignored
            displayRecyclerOrNot(it, data) {}
        }

        itemView.apply {
            applyAccessibilityData(ViewAccessibilityData.invisible)
            launchCoroutineOnMain {
                if (!data.hasAnimated) {
                    // The bubble is put into its start state first, so it stays in place while the
                    // suspending head animation runs.
                    prepChatBubble(data)

                    if (data.animateHead) {
                        animateHeadAndSparks()
                    }

                    animateChatBubbleIn(data, patchingListener)
                }
            }
        }
    }

    private fun prepChatBubble(data: Chat.Theirs) {
        views.chatBubbleWrapper.chatPrepareToFadeInFromBelowLeft(data.animationIntensity)
    }

    // patch the item as animated, without a head animation
    private fun animateChatBubbleIn(data: Chat.Theirs, patchingListener: PatchingListener<Chat.Theirs>) {
        // Patching before the fade sets hasAnimated to true on the stored item, so rebinding it
        // does not replay the animation; animateHead is cleared at the same time.
        patchingListener.callOnPatch(data.uuid) { it.copy(animateHead = false, hasAnimated = true) }
        views.chatBubbleWrapper.fadeAndTranslateIn(data.animationIntensity)
    }

    /**
     * The theme is read from the session on every access, so each bind uses the theme that is
     * current at that time.
     */
    private val theme: LsTheme
        get() = AppSession.appDependencies.currentTheme

    /**
     * Suspending hook that is awaited before the bubble animates in; the default does nothing.
     */
    protected open suspend fun animateHeadAndSparks() {}
}
