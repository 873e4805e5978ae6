/*
 * List adapter for the full-screen media pager. Each ChatMedia whose content type is Video gets an
 * ExoPlayer holder, and any other type gets an image holder. Every video holder is recorded when
 * it is created, so stopAllVideos can halt playback in all of them, whether they are on screen or
 * recycled.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zensarix.reactive.Stoppable
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.MediaUrls
import com.dorralio.nxtenterprise.utils.BaseHolder

class FullScreenMediaAdapter(val mediaUrls: MediaUrls) : ListAdapter<ChatMedia, BaseHolder<ChatMedia>>(Diff()) {

    companion object {
        const val VIEW_TYPE_IMAGE = 0
        const val VIEW_TYPE_VIDEO = 1
    }

    /**
     * Holds every video holder this adapter has created; nothing removes entries.
     */
    private val videoVHs = mutableListOf<Stoppable>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<ChatMedia> = when {
        viewType == VIEW_TYPE_VIDEO -> {
            FullScreenChatExoplayerVH(LayoutInflater.from(parent.context).inflate(R.layout.full_screen_media_row_video_exoplayer, parent, false), mediaUrls)
            .also { videoVHs.add(it) }
        }
        else -> FullScreenChatImageVH(LayoutInflater.from(parent.context).inflate(R.layout.full_screen_media_row_image, parent, false), mediaUrls)
    }

    override fun onBindViewHolder(holder: BaseHolder<ChatMedia>, position: Int) {
        holder.display(getItem(position))
    }

    fun stopAllVideos() {
        videoVHs.forEach {
            it.stop()
        }
    }

    /**
     * For example, a Video item at position 3 returns 1, which onCreateViewHolder maps to the
     * ExoPlayer holder; every other content type falls to 0 and an image holder.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position).contentType == LsMedia.MediaType.Video) {
        VIEW_TYPE_VIDEO
    } else {
        VIEW_TYPE_IMAGE
    }

    /**
     * Both checks use ==, so an item whose value changed counts as a different item, and DiffUtil
     * removes and re-inserts it instead of rebinding it in place.
     */
    class Diff : DiffUtil.ItemCallback<ChatMedia>() {

        override fun areItemsTheSame(old: ChatMedia, new: ChatMedia): Boolean {
            return old == new
        }

        override fun areContentsTheSame(old: ChatMedia, new: ChatMedia): Boolean {
            return old == new
        }
    }
}
