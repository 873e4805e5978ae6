/*
 * Binds a system-message banner row in the conversation list. It sets the body text, pushes the
 * timestamp into a time-since view, and hides both child views from accessibility. The whole item
 * view then becomes one accessibility node, labelled with the body text and the displayed
 * timestamp joined by a space. The companion object pairs the banner layout with
 * SYSTEM_MESSAGE_BANNER, so the list can build this holder from an inflated view.
 */
package com.dorralio.chatscreen

import android.view.View
import android.widget.TextView
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.accessibility.hideForAccessibility
import com.dorralio.nxtenterprise.customviews.baseui.LsTimeSinceTextView
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.nxtenterprise.utils.PatchingBaseHolder
import com.dorralio.nxtenterprise.utils.PatchingListener

class SystemMessageBannerVH(view: View) : PatchingBaseHolder<SystemMessageBanner>(view) {
    companion object {
        /**
         * Factory entry that the conversation list uses to map this item type to its layout and to
         * this holder's constructor.
         */
        val conversationItemData: ConversationItemData<SystemMessageBanner> =
            object : ConversationItemData<SystemMessageBanner>(R.layout.system_message_banner, SYSTEM_MESSAGE_BANNER) {
                override fun constructHolder(
                    view: View,
                    activityWrapper: LsActivityWrapper<*>
                ): PatchingBaseHolder<SystemMessageBanner> {
                    return SystemMessageBannerVH(view)
                }
            }
    }
    override fun displayPatching(data: SystemMessageBanner, patchingListener: PatchingListener<SystemMessageBanner>) {
        itemView.apply {
            findViewById<TextView>(R.id.system_message_body_text).apply {
                text = data.text
                // The body text is hidden here because the item view below reads it out together
                // with the timestamp.
                hideForAccessibility()
            }
            findViewById<LsTimeSinceTextView>(R.id.system_message_timestamp).apply {
                timestamp.push(data.timestamp)
                hideForAccessibility()
            }

            // The item view carries the only spoken label, so a screen reader stops on the row
            // once rather than on each child.
            applyAccessibilityData(ViewAccessibilityData.important)
            // The label is read back from the child views after they are filled, so it matches
            // what they display at this point rather than the raw timestamp value.
            contentDescription = "${findViewById<TextView>(R.id.system_message_body_text).text} " +
                    findViewById<LsTimeSinceTextView>(R.id.system_message_timestamp).text
        }
    }
}
