/*
 * Shows chat media thumbnails in a RecyclerView. Submitted lists are diffed so only changed rows
 * rebind. Each row is inflated from the thumbnail layout, and binding hands it its item and the
 * click callback.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.media.GlideRemoteMediaImageLoader
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder

class ThumbnailChatAdapter(
    private val mediaUrls: MediaUrls,
    private val onThumbnailClicked: (ChatMediaThumbnail) -> Unit
) : ListAdapter<ChatMediaThumbnail, BaseHolder<ChatMediaThumbnail>>(Diff()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<ChatMediaThumbnail> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.thumbnail_recycler_row, parent, false)
        // Each holder gets its own Glide-based loader built from the shared media URLs, once at
        // creation, not on every bind.
        val mediaImageLoader = GlideRemoteMediaImageLoader(mediaUrls)
        return ThumbnailChatVH(view, mediaImageLoader)
    }

    override fun onBindViewHolder(holder: BaseHolder<ChatMediaThumbnail>, position: Int) {
        holder.display(getItem(position), onThumbnailClicked)
    }

    /**
     * Rows match by media and rebind only when the thumbnails are unequal, so changed data with
     * the same media keeps its row but redraws.
     */
    class Diff() : DiffUtil.ItemCallback<ChatMediaThumbnail>() {
        override fun areItemsTheSame(old: ChatMediaThumbnail, new: ChatMediaThumbnail): Boolean {
            return old.media == new.media
        }

        override fun areContentsTheSame(old: ChatMediaThumbnail, new: ChatMediaThumbnail): Boolean {
            return old == new
        }
    }
}
