/*
 * Binds one thumbnail row: a click reports the row's item, and the item's media draws into the
 * row's image view.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import android.view.View

import com.dorralio.nxtenterprise.R

import com.dorralio.nxtenterprise.media.LsRemoteMediaImageLoader
import com.dorralio.nxtenterprise.utils.BaseHolder

class ThumbnailChatVH(
    view: View,
    private val mediaImageLoader: LsRemoteMediaImageLoader
) : BaseHolder<ChatMediaThumbnail>(view) {
    override fun display(data: ChatMediaThumbnail, clickListener: (ChatMediaThumbnail) -> Unit) {
        // Set again on every bind, so a recycled row reports its current item.
        itemView.setOnClickListener {
            clickListener(data)
        }
        data.media.loadThumbnail(mediaImageLoader, itemView.findViewById(R.id.image_thumbnail))
    }
}
