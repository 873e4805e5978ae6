/*
 * ViewHolder for chat video that meets the BaseHolder and Stoppable contracts. display creates a
 * MediaController from the item view's context, and stop does nothing.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import android.view.View
import android.widget.MediaController

import com.zensarix.reactive.Stoppable
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder

class FullScreenChatVideoViewVH(view: View, val mediaUrls: MediaUrls) : BaseHolder<ChatMedia>(view), Stoppable {

    override fun display(data: ChatMedia, clickListener: (ChatMedia) -> Unit) {
        val mc = MediaController(itemView.context)
    }

    override fun stop() {
    }
}
