/*
 * ViewHolder for a full-screen chat image. display sets the accessibility description, then has
 * the ChatMedia load its own picture into the fullscreen_image view through a Glide loader built
 * from mediaUrls.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import android.view.View

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.GlideRemoteMediaImageLoader
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder

class FullScreenChatImageVH(view: View, private val mediaUrls: MediaUrls) : BaseHolder<ChatMedia>(view) {

    override fun display(data: ChatMedia, clickListener: (ChatMedia) -> Unit) {
        itemView.contentDescription = itemView.context.getString(R.string.acc_image_preview)
        data.loadThumbnail(GlideRemoteMediaImageLoader(mediaUrls), itemView.findViewById(R.id.fullscreen_image))
    }
}
