/*
 * Shows a list of media items in a RecyclerView grid, grouped by media type with a header row in
 * front of each group. At construction the list is sorted by type and one header item is spliced
 * in before the first video and before the first non-video. Header rows are told apart from real
 * items by a null uri and a mediaId of 0. Photos load from their local uri first and fall back to
 * a remote URL, while videos show a fixed drawable. Taps and long presses go to the delegate.
 */
package com.dorralio.livesafesdk.tip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorralio.livesafesdk.R
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.media.ImageLoaderConfig
import com.dorralio.nxtenterprise.media.LsRemoteImageLoader
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import java.util.Collections
import java.util.Comparator

/**
 * The list passed in is sorted and gets headers inserted in place, so the caller's own ArrayList
 * is changed.
 */
class MediaPreviewAdapter(
    private val mContext: Context,
    private val delegate: MediaItemClickedDelegate,
    private var mediaList: ArrayList<Media>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val imageLoader: LsRemoteImageLoader = GlideLs7ImageLoader()
    /**
     * These flags stay set for the adapter's lifetime, so later calls to insertHeaders add no
     * second header of either kind.
     */
    private var picAdded: Boolean = false
    private var vidAdded: Boolean = false

    init {
       sort()
    }

    private fun sort() {
        // Collections.sort is stable, so items of the same type keep their original relative
        // order.
        Collections.sort(mediaList, MediaTypeSort())
        insertHeaders(mediaList)
    }

    /**
     * Sorts the given list in place by media type and makes it the adapter's list.
     */
    fun setData(mediaList: ArrayList<Media>) {
        this.mediaList = mediaList
        Collections.sort(mediaList, MediaTypeSort())
    }

    // Inserts a single header item before the first video and before the first photo.
    fun insertHeaders(mediaList: ArrayList<Media>) {
        // Any type other than VIDEO gets a PHOTO header. For example, [v1, v2, p1] becomes [VIDEO
        // header, v1, v2, PHOTO header, p1].
        val itr = mediaList.listIterator()
        while (itr.hasNext()) {
            val item = itr.next()
            val mediaType = item.mediaType
            if (mediaType == Media.MediaType.VIDEO) {
                if (!vidAdded) {
                    vidAdded = true
                    // Stepping back, adding and stepping forward puts the header before the
                    // current item and returns the cursor to just after it, so the header itself
                    // is never visited.
                    itr.previous()
                    itr.add(Media(Media.MediaType.VIDEO, null))
                    itr.next()
                }
            } else {
                if (!picAdded) {
                    picAdded = true
                    itr.previous()
                    itr.add(Media(Media.MediaType.PHOTO, null))
                    itr.next()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                HeaderViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.ls_view_media_header, parent, false))
            }
            TYPE_ITEM -> {
                ItemViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.ls_view_media_grid_item, parent, false))
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val media = mediaList[position]

        if (holder is HeaderViewHolder) {
            holder.tvTitle.setText(media.mediaTypeDesc)
        } else if (holder is ItemViewHolder) {
            populateItemView(holder, position, media)
        }
    }

    private fun populateItemView(itemViewHolder: ItemViewHolder, position: Int, media: Media) {
        // The indicator and image visibility are reset here because holders are recycled and may
        // still show a previous item's loading state.
        itemViewHolder.loadingIndicator.visibility = View.GONE
        itemViewHolder.ivImage.visibility = View.VISIBLE

        if (media.mediaType == Media.MediaType.VIDEO) {
            itemViewHolder.ivImage.setImageResource(R.drawable.ls_video_added)
        } else {
            imageLoader.loadImageFromUri(
                itemViewHolder.ivImage,
                media.uri,
                R.drawable.color_transparent
            ) {
                // When the loader calls back, the remote copy of the photo is loaded on the main
                // thread.
                launchCoroutineOnMain { loadRemotePreview(itemViewHolder, media) }
            }
        }
        // These listeners look up the item by the position captured at bind time each time they
        // fire.
        itemViewHolder.ivImage.setOnClickListener { delegate.mediaItemClicked(mediaList[position]) }
        itemViewHolder.ivImage.setOnLongClickListener {
            delegate.mediaItemLongClicked(
                mediaList[position]
            )
            true
        }
    }

    internal fun loadRemotePreview(itemViewHolder: ItemViewHolder, media: Media) {
        // Builds the URL as base URL + users/<user id>/events/<tipId>/media/<mediaId>/data.
        val mediaUrl = ZensaRixSDK.getInstance()
            .sdkAuth
            .getUrl(mContext) + "users/" + ZensaRixSDK.getInstance().user
            .id + "/events/" + media.tipId + "/media/" + media.mediaId + "/data"

        imageLoader.loadImageFromUrl(
            itemViewHolder.ivImage,
            mediaUrl,
            ImageLoaderConfig.default.copy(
                placeholder = R.drawable.color_transparent,
                onLoading = { itemViewHolder.loadingIndicator.show() },
                onFailure = { itemViewHolder.loadingIndicator.hide() },
                onSuccess = { itemViewHolder.loadingIndicator.hide() }
            ),
            null
        )
    }

    fun isPositionHeader(position: Int): Boolean {
        // This only works if no real item has both a null uri and a mediaId of 0.
        return mediaList[position].uri == null && mediaList[position].mediaId == 0L
    }

    override fun getItemViewType(position: Int): Int {
        return if (isPositionHeader(position)) TYPE_HEADER else TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return mediaList.size
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView

        init {
            tvTitle = itemView.findViewById(R.id.tvTitle)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivImage: ImageView
        val loadingIndicator: ProgressBar

        init {
            ivImage = itemView.findViewById(R.id.ivImage)
            loadingIndicator = itemView.findViewById(R.id.image_loading_unique)
        }
    }

    inner class MediaTypeSort : Comparator<Media> {
        override fun compare(o1: Media, o2: Media): Int {
            // Enum compareTo orders by declaration order, so the order of the groups follows the
            // order of the MediaType constants.
            return o1.mediaType.compareTo(o2.mediaType)
        }
    }

    interface MediaItemClickedDelegate {
        fun mediaItemClicked(media: Media)
        fun mediaItemLongClicked(media: Media)
    }
}
