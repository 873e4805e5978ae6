package com.dorralio.nxtenterprise.media

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * [LsAttachmentViewSmall] and [LsAttachmentViewLarge] both extend this class, so ViewHolders
 * can hold either in an [LsAttachmentRecyclerAdapter] list
 */
abstract class LsAbstractAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract fun setOnXTappedListener(onXTapped: () -> Unit)
    abstract fun setOnImageTappedListener(onImageTapped: () -> Unit)

    abstract fun showThumbnail(media: LsMedia, imageLoader: LsImageLoader)

    /**
     * position is the zero-based adapter position. Implementations may add 1 so it reads "1 of n".
     */
    abstract fun setAccessibilityProperties(position: Int, itemCount: Int)
}
