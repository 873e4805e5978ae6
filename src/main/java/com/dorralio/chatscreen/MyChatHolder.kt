/*
 * Binds a Chat.Mine message into a chat row: text, bubble shape and colors, sender, timestamp,
 * attachments and a failure icon. State changes go back through the PatchingListener as copies or
 * uuid-keyed patches. The hasAnimated flag limits the bubble entrance to one play. Subclasses
 * supply the views and may change finalAlpha.
 */
package com.dorralio.chatscreen

import android.view.View
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.animation.chatPrepareToFadeInFromBelowRight
import com.dorralio.nxtenterprise.animation.fadeAndTranslateIn
import com.dorralio.nxtenterprise.customviews.LsViewUtils
import com.dorralio.nxtenterprise.customviews.circular
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.linkifyAndMakeSelectable
import com.dorralio.nxtenterprise.customviews.rectangular
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.displayTextOrHide
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingListener
import com.dorralio.nxtenterprise.utils.getThemeColor

abstract class MyChatHolder(itemView: View, activityWrapper: LsActivityWrapper<*>) : BaseChatHolder<Chat.Mine>(itemView, activityWrapper) {
    /**
     * The opacity the bubble ends at after its entrance animation; subclasses may override it to
     * draw the bubble dimmer.
     */
    protected open val finalAlpha = 1f
    private val theme: LsTheme
        get() = AppSession.appDependencies.currentTheme

    override fun displayPatching(data : Chat.Mine, patchingListener: PatchingListener<Chat.Mine>) = with(data) {
        val views = this@MyChatHolder.views
        views.messageText.apply {
            setTextColor(context.getThemeColor(R.attr.onSurface0))
            // Surrounding whitespace is dropped for display, and a message made only of whitespace
            // hides the view on the next line.
            text = message.message.toString().trim()
            showOrHide(message.message.isNotBlank())
            linkifyAndMakeSelectable()
            applyAccessibilityData(ViewAccessibilityData.invisible)
        }

        views.chatBubble.apply {
            val radius = 20.dpToPx().toFloat()
            background = context.getThemeColor(R.attr.primary200).constantGradient()
                .rectangular().apply {
                // The values are x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the bottom-right corner is square.
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0.0f, 0.0f, radius, radius)
            }
            // The bubble takes accessibility focus and reads out the whole message
            contentDescription = data.getContentDescription(context)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            isFocusable = true
        }
        
        // senderText, attachmentRecycler and failedIcon are nullable, so layouts without them skip
        // these steps.
        views.senderText?.apply {
            displayTextOrHide(message.sender)
            setTextColor(context.getThemeColor(R.attr.onBackground600))
            applyAccessibilityData(
                ViewAccessibilityData.invisible
            )
        }
        
        views.timestamp.apply {
            showOrHide(message.displayTime)
            timestamp.push(message.timeSent)
            setTextColor(context.getThemeColor(R.attr.onBackground600))
            applyAccessibilityData(
                ViewAccessibilityData.invisible
            )
            // Each time the view reports a time update, the timestamp view's own description is
            // rebuilt from the callback's argument.
            onTimeUpdated = {
                this.contentDescription = data.getContentDescription(it)
            }
        }
        
        views.attachmentRecycler?.apply {
            displayRecyclerOrNot(this, data) {
                // An attachment action reuses the failed-icon patch: it sets failedIconClicked on
                // a copy and sends that copy to the listener.
                patchingListener.callOnItem(data.copy(failedIconClicked = true))
            }
        }
        
        // Drawn as a circle in the theme's charizard color. It is shown when the status equals
        // Failed() or any attachment is Chat.Attachment.Failed; otherwise it is hidden and made
        // inert.
        views.failedIcon?.apply {
            background = theme.colors.charizard
                .circular()
            text = "!"
            //If the message failed to deliver OR one of the attachments fail to
            //upload, show the red icon
            if (
                this@with.messageStatus == MessageStatus.Failed() ||
                attachments.firstOrNull { it is Chat.Attachment.Failed } != null) {
                show()
                applyAccessibilityData(
                    ViewAccessibilityData.important
                )
                contentDescription = view.context.getString(
                    R.string.acc_description_tap_to_action,
                    view.context.getString(R.string.acc_chat_failed_to_send),
                    view.context.getString(R.string.acc_resend_chat)
                )
                // The icon fades in only while the flag is set, and clearing it stops later binds
                // from repeating the fade.
                if (failedIconShouldAnimate) {
                    LsViewUtils.layoutParamTransitionAnimation(
                        View::setAlpha,
                        0f,
                        1f,
                        views.failedIcon
                    ).setDuration(FAILED_ICON_FADE_DURATION).start()
                    failedIconShouldAnimate = false
                }
                // A tap sends a copy with failedIconClicked set to true, and the listener decides
                // how to respond.
                setOnClickListener {
                    patchingListener.callOnItem(data.copy(failedIconClicked = true))
                }
            }
            else {
                // This replaces any listener set by an earlier bind of this view, so a hidden icon
                // does nothing when tapped.
                setOnClickListener {}
                hide()
            }
        }

        // hasAnimated comes from the data, so the entrance plays until the patch below marks this
        // message as animated.
        if (!hasAnimated) {
            animateChatBubbleIn(data, patchingListener)
        }
    }

    private fun animateChatBubbleIn(data: Chat.Mine, patchingListener: PatchingListener<Chat.Mine>) {
        views.chatBubble.let { view ->
            patchingListener.callOnPatch(data.uuid) {
                it.copy(
                    hasAnimated = true
                )
            }
            // The bubble is first placed for an entrance from below right, scaled by
            // animationIntensity, and then animated to finalAlpha.
            view.chatPrepareToFadeInFromBelowRight(data.animationIntensity)
            view.fadeAndTranslateIn(data.animationIntensity, finalAlpha)
        }
    }

    abstract val views: ChatHolderViews<LsChatBubble>
}
