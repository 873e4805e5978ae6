/*
 * Shows a capped row of attachment thumbnails for a tip summary, ending in a "+N" cell for the
 * rest. The NonScrollingAttachmentRecyclerAdapter base picks the layout and factory for each
 * position. Image and video cells both become Thumbnail holders, and the overflow cell becomes a
 * More holder. Each factory resizes the inflated view to a square of a preset dp size with an end
 * margin. onBindViewHolder hands off to the holder's own bind. The chatbot and connect presets
 * differ only in those sizes.
 */
package com.dorralio.chatscreen.tipsummary

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorralio.R
import com.dorralio.nxtenterprise.customviews.compoundui.AttachmentData
import com.dorralio.nxtenterprise.customviews.compoundui.NonScrollingAttachmentRecyclerAdapter
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.media.GlideRemoteMediaImageLoader
import com.dorralio.nxtenterprise.media.MediaUrls

/**
 * The constructor is private, so sizes come only from the companion presets. The base receives the
 * same list and maxItemsShown, and the same thumbnail layout serves both image and video cells.
 */
class TipSummaryAttachmentAdapter private constructor(
        private val attachments: List<AttachmentData>,
        maxItemsShown: Int,
        private val mediaUrls: MediaUrls,
        private val thumbnailDimensionDp: Int,
        private val thumbnailMarginDp: Int,
        private val onItemClicked: () -> Unit
) : NonScrollingAttachmentRecyclerAdapter<AttachmentData, TipSummaryAttachmentAdapter.TipSummaryAttachmentVH>(
        attachments,
        maxItemsShown,
        R.layout.tip_summary_attachment_thumbnail,
        R.layout.tip_summary_attachment_thumbnail,
        R.layout.tip_summary_attachment_more) {

    override fun getAttachments(): List<AttachmentData> {
        return attachments
    }

    override fun createImageThumbnailVH(view: View): TipSummaryAttachmentVH.Thumbnail {
        return TipSummaryAttachmentVH.Thumbnail(view, attachments, mediaUrls, onItemClicked).apply {
            setLayoutParams(thumbnailDimensionDp, thumbnailMarginDp)
        }
    }

    /**
     * Videos reuse the Thumbnail holder, which tells them apart at bind time by itemViewType.
     */
    override fun createVideoThumbnailVH(view: View): TipSummaryAttachmentVH {
        return TipSummaryAttachmentVH.Thumbnail(view, attachments, mediaUrls, onItemClicked).apply {
            setLayoutParams(thumbnailDimensionDp, thumbnailMarginDp)
        }
    }

    /**
     * howManyMore comes from the base class and is fixed into the holder, so its label stays the
     * same on rebind.
     */
    override fun createMoreVH(view: View, howManyMore: Int): TipSummaryAttachmentVH {
        return TipSummaryAttachmentVH.More(view, howManyMore, onItemClicked).apply {
            setLayoutParams(thumbnailDimensionDp, thumbnailMarginDp)
        }
    }

    override fun onBindViewHolder(vh: TipSummaryAttachmentVH, position: Int) {
        vh.bind(position)
    }

    /**
     * The private constructor limits subclasses to the nested Thumbnail and More classes.
     */
    abstract class TipSummaryAttachmentVH private constructor(
        itemView: View,
        val onItemClicked: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(position: Int)

        class Thumbnail(
            itemView: View,
            private val attachments: List<AttachmentData>,
            private val mediaUrls: MediaUrls,
            onItemClicked: () -> Unit
        ) : TipSummaryAttachmentVH(itemView, onItemClicked) {

            override fun bind(position: Int) {
                // Thumbnail image handling
                val data: AttachmentData = attachments[position]
                // A new loader is created on every bind. position indexes the full attachments
                // list, so it must be below that list's size.
                data.loadThumbnail(GlideRemoteMediaImageLoader(mediaUrls), itemView.findViewById(R.id.thumbnail))

                // Video handling; view type 1 is a video thumbnail
                val videoIcon: ImageView = itemView.findViewById(R.id.video_icon)
                videoIcon.setImageResource(R.drawable.video_indicator_icon)
                // Only cells of the base's video view type show the indicator; image cells hide
                // it.
                videoIcon.showOrHide(itemViewType == NonScrollingAttachmentRecyclerAdapter.VIEW_TYPE_VIDEO)

                // Click handling
                itemView.setOnClickListener {
                    onItemClicked()
                }
            }
        }

        class More(
            itemView: View,
            private val howManyMore: Int,
            onItemClicked: () -> Unit
        ) : TipSummaryAttachmentVH(itemView, onItemClicked) {

            override fun bind(position: Int) {
                itemView.findViewById<FrameLayout>(R.id.tip_summary_more_parent)
                        .setBackgroundColor(LsStyles.colors.tipSummaryMoreAttachmentsBackground)

                itemView.findViewById<TextView>(R.id.more_number).apply {
                    // For example, a howManyMore of 3 displays "+3".
                    text = "+${howManyMore}"
                    applyStyle(TextStyleSpec(LsStyles.colors.primaryDarkColor, LsStyles.textStyles.avenirBlack(this.context), 16f))
                }

                itemView.setOnClickListener {
                    onItemClicked()
                }
            }

        }
    }

    companion object {
        /**
         * Sizes are in dp and are converted when layout params are applied. Chatbot cells are 56
         * dp squares with no gap, and connect cells are 36 dp squares with an 8 dp end margin.
         */
        private const val CHATBOT_THUMBNAIL_DIMENSION = 56
        private const val CHATBOT_THUMBNAIL_MARGIN = 0
        private const val CONNECT_THUMBNAIL_DIMENSION = 36
        private const val CONNECT_THUMBNAIL_MARGIN = 8

        fun chatbot(attachments: List<AttachmentData>, maxItemsShown: Int, mediaUrls: MediaUrls, onItemClicked: () -> Unit) : TipSummaryAttachmentAdapter {
            return TipSummaryAttachmentAdapter(attachments, maxItemsShown, mediaUrls, CHATBOT_THUMBNAIL_DIMENSION, CHATBOT_THUMBNAIL_MARGIN, onItemClicked)
        }

        fun connect(attachments: List<AttachmentData>, maxItemsShown: Int, mediaUrls: MediaUrls, onItemClicked: () -> Unit): TipSummaryAttachmentAdapter {
            return TipSummaryAttachmentAdapter(attachments, maxItemsShown, mediaUrls, CONNECT_THUMBNAIL_DIMENSION, CONNECT_THUMBNAIL_MARGIN, onItemClicked)
        }
    }

    /**
     * Sets width and height to the same pixel size, then sets the end margin. The second cast
     * requires the inflated params to be MarginLayoutParams and throws ClassCastException
     * otherwise. Each assignment goes through View.setLayoutParams, so the view is laid out again.
     */
    private fun RecyclerView.ViewHolder.setLayoutParams(dimensionDp: Int, marginEndDp: Int) {
        itemView.layoutParams = (itemView.layoutParams as ViewGroup.LayoutParams).apply {
            width = dimensionDp.dpToPx()
            height = dimensionDp.dpToPx()
        }
        (itemView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = marginEndDp.dpToPx()
        }.also {
            itemView.layoutParams = it
        }
    }

}
