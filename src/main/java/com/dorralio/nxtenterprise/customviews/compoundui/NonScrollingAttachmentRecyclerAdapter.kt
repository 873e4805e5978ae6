package com.dorralio.nxtenterprise.customviews.compoundui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorralio.nxtenterprise.media.LsMedia

import timber.log.Timber

/**
 * Can be used to display attachments in a gridlike fashion without
 * scrolling. To use it, pass an instance to a RecyclerView that has
 * been set to layout a grid in this case:
 *      recycler.apply {
 *             layoutManager = GridLayoutManager(context, 4)
 *             adapter = attachmentRecyclerAdapter
 *       }
 * and its item decorator:
 *       recycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
 *              override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
 *              val padding = gridModePadding
 *              outRect.set(padding, padding, padding, padding);
 *              }
 *       })
 */

abstract class NonScrollingAttachmentRecyclerAdapter<AttachmentDataType : AttachmentData, VH : RecyclerView.ViewHolder>(
    private val attachments: List<AttachmentData>,
    private val maxItemsShown: Int,
    val imageLayout: Int,
    val videoLayout: Int,
    val moreLayout: Int
) :
    RecyclerView.Adapter<VH>() {

    /**
     * All counts and lookups go through this open getter, so an override replaces the constructor
     * list everywhere.
     */
    open fun getAttachments(): List<AttachmentData> = attachments

    /**
     * Never more than maxItemsShown cells, including the "more" cell.
     */
    override fun getItemCount() = getAttachments().size.coerceAtMost(maxItemsShown)

    abstract fun createImageThumbnailVH(view: View): VH
    abstract fun createVideoThumbnailVH(view: View): VH
    abstract fun createMoreVH(view: View, howManyMore: Int): VH

    companion object {
        const val VIEW_TYPE_IMAGE = 0
        const val VIEW_TYPE_VIDEO = 1
        const val VIEW_TYPE_MORE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the three constants throws.
        val view = inflater.inflate(when (viewType) {
            VIEW_TYPE_IMAGE -> imageLayout
            VIEW_TYPE_VIDEO -> videoLayout
            VIEW_TYPE_MORE -> moreLayout
            else -> throw IllegalArgumentException("Invalid view type passed to attachment recycler")
        }, parent, false)

        return when (viewType) {
            VIEW_TYPE_IMAGE -> createImageThumbnailVH(view)
            VIEW_TYPE_VIDEO -> createVideoThumbnailVH(view)
            // The "more" cell takes the last visible slot, so that hidden item is counted too.
            // With 10 attachments and maxItemsShown 4, three thumbnails show and the cell reports
            // 7.
            VIEW_TYPE_MORE -> createMoreVH(view, if (getAttachments().size > maxItemsShown) {
                getAttachments().size - maxItemsShown + 1
            } else {
                // getItemViewType returns VIEW_TYPE_MORE only when the attachments outnumber
                // maxItemsShown.
                0
            })
            else -> throw IllegalArgumentException("Invalid view type passed to attachment recycler")
        }
    }

    // if the current item is the last one to be displayed and there are more attachments than can be shown, then this is the "and more" item
    override fun getItemViewType(position: Int) = when {
        position == maxItemsShown - 1 && getAttachments().size > maxItemsShown ->
            VIEW_TYPE_MORE
        else -> when (getAttachments()[position].contentType) {
            is LsMedia.MediaType.Invalid -> {
                // Invalid media is logged and shown as an image rather than thrown.
                Timber.e(IllegalStateException("Invalid activity list attachment: ${getAttachments()[position]}"))
                VIEW_TYPE_IMAGE
            }
            is LsMedia.MediaType.Image -> VIEW_TYPE_IMAGE
            is LsMedia.MediaType.Video -> VIEW_TYPE_VIDEO
        }
    }
}
