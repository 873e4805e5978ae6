package com.dorralio.nxtenterprise.media

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zensarix.reactive.MultiSubject
import com.dorralio.nxtenterprise.customviews.getDescendants
import com.dorralio.nxtenterprise.lsmodules.AppSession

class LsAttachmentRecyclerAdapter<T: LsAbstractAttachmentView>(
    val mediaList: MultiSubject<List<LsMedia>>? = null,
    val imageLoader: LsImageLoader = AppSession.appDependencies.imageLoader,
    val viewConstructor: (context: Context) -> T
): ListAdapter<LsMedia, LsAttachmentRecyclerAdapter<T>.LsAttachmentViewHolder>(diffCallback) {

    var onAttachmentRemoved: (LsMedia) -> Unit = {}
    private fun removeAttachment(media: LsMedia) {
        // The callback fires first, and fires even when mediaList is null, so callers that manage
        // the list themselves still learn of the removal.
        onAttachmentRemoved.invoke(media)
        mediaList?.let {
            // To avoid being tied to chat specific logic, this adapter is not solely responsible for removing Medias from the list,
            // yet we still didn't want to ignore the Subject if it may have been passed.
            // Subject should not be null unless the instantiator intended to handle multi-selection themselves.
            // Consider removing the MSubject from the constructor and providing the functionality via an (LsMedia, Int) callback
            it.data?.run {
                // subtract returns a Set, so every entry equal to media is dropped and any
                // duplicates collapse: [a, b, a, c] minus b pushes [a, c].
                it.push(subtract(listOf(media)).toList())
            }
        }
    }

    inner class LsAttachmentViewHolder(val item: T): RecyclerView.ViewHolder(item) {
        fun bind(media: LsMedia, position: Int) {
             item.apply {
                 showThumbnail(media, imageLoader)
                 setOnXTappedListener { removeAttachment(media) }
                 item.getDescendants().forEach {
                     it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                 }
                 // On the small views, tapping the image removes the attachment too, not only the
                 // X.
                 if (this is LsAttachmentViewSmall || this is LsAttachmentViewXSmall) setOnImageTappedListener { removeAttachment(media) }
                 if (this is LsAttachmentViewLarge && media.mediaType == LsMedia.MediaType.Video) setVideoIndicator(media)
                 // A recycled large view may have shown a video before.
                 if (this is LsAttachmentViewLarge && media.mediaType != LsMedia.MediaType.Video) binding.videoIndicator.visibility = View.GONE

                 setAccessibilityProperties(position, itemCount)
                 // After a removal, the remaining items shift position without being rebound, so
                 // the "i of n" labels are refreshed from layoutPosition on each layout.
                 addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                     setAccessibilityProperties(layoutPosition, itemCount)
                 }
            }
        }
    }

    // We need an adapter to handle (dynamic) view for list, not raw data
    init { mediaList?.subscribeWith { submitList(it) } }     // makes ListAdapter useable in this application
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LsAttachmentViewHolder {
        return LsAttachmentViewHolder(viewConstructor.invoke(parent.context))
    }
    override fun onBindViewHolder(holder: LsAttachmentViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    companion object {
        val diffCallback = object: DiffUtil.ItemCallback<LsMedia>() {
            override fun areItemsTheSame(oldItem: LsMedia, newItem: LsMedia): Boolean {
                // Both checks use equality, so an edited LsMedia is treated as a removal plus an
                // insertion rather than an in-place change.
                return oldItem == newItem
            }
            override fun areContentsTheSame(oldItem: LsMedia, newItem: LsMedia): Boolean {
                return oldItem == newItem
            }
        }
    }
}
