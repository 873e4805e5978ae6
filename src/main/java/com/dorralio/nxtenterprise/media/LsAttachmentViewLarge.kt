/*
 * Provides the full-width attachment tile for the adapter's list. It inflates its layout into
 * itself and gives the remove button a circular background. It also exposes hooks the adapter
 * calls on each bind: tap listeners, thumbnail loading, the video indicator and accessibility
 * labels. setVideoIndicator only ever shows the indicator, so the binding code must hide it for
 * non-video media when a view is recycled.
 */
package com.dorralio.nxtenterprise.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.getDescendants
import com.dorralio.nxtenterprise.customviews.circle
import com.dorralio.nxtenterprise.databinding.LsAttachmentViewLargeBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle

// perhaps create a MySquareImageView class to make images square and no (explicit) dimens needed
// LsAttachmentViewLarge, LsAttachmentViewSmall
class LsAttachmentViewLarge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LsAbstractAttachmentView(context, attrs, defStyleAttr) {

    /**
     * attachToRoot is true, so the layout's views become children of this FrameLayout; the binding
     * is public so the adapter can hide videoIndicator directly.
     */
    val binding: LsAttachmentViewLargeBinding = LsAttachmentViewLargeBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
    private val videoDurationTextStyle = TextStyleSpec(typeface = LsStyles.textStyles.avenirBlack(context), textSize = LsStyles.textStyles.textSizeLargish)
    init {
        binding.apply {
            removeImageIconCircle.background = circle(LsStyles.colors.fullscreenAttachmentViewButtonColor)
            removeImageIconCross.setImageResource(R.drawable.blue_x)
        }
    }

    fun setVideoIndicator(media: LsMedia) {
        binding.apply {
            videoIndicator.visibility = View.VISIBLE
            videoIcon.setImageResource(R.drawable.ic_video_lg)

            videoDurationText.apply {
                applyStyle(videoDurationTextStyle)
                // The duration text is read from the media's uri through the content resolver each
                // time a video is bound.
                text = LsMediaManager.getVideoDurationText(context.contentResolver, media.uri)
            }
        }
    }

    override fun setAccessibilityProperties(position: Int, itemCount: Int) {
        // Every descendant is made unfocusable first, so that only the image card and the remove
        // circle, enabled below, get focus.
        getDescendants().forEach { it.isFocusable = false }

        binding.apply {
            imageCard.apply {
                // Position is 0-based, so position 0 with 3 items reads as attachment 1 of 3.
                contentDescription = context.getString(R.string.acc_attachment_i_of_n, (position+1), itemCount) // because humans
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                isFocusable = true
                // Moving focus forward from the card lands on its remove button.
                nextFocusForwardId = removeImageIconCircle.id
            }

            removeImageIconCircle.apply {
                contentDescription = context.getString(R.string.acc_remove_attachment_i_of_n, (position+1), itemCount)
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                isFocusable = true
            }
        }
    }

    // Stretch this view to the full width of its parent
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // After the children are laid out, the width the parent assigned is replaced with
        // MATCH_PARENT.
        val lp = layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams = lp
    }

    // ==========================
    // == Lambdas to communicate with parent FrameLayout child views
    // ==========================

    override fun setOnImageTappedListener(onImageTapped: () -> Unit) {
        // The adapter wires image taps only for the small views, so on this view the listener is
        // usually left unset.
        binding.imageThumbnail.setOnClickListener { onImageTapped() }
    }

    override fun setOnXTappedListener(onXTapped: () -> Unit) {
        binding.removeImageIconCircle.setOnClickListener { onXTapped() }
    }

    override fun showThumbnail(media: LsMedia, imageLoader: LsImageLoader) {
        imageLoader.loadImageFromUri(binding.imageThumbnail, media.uri, R.drawable.color_transparent)
    }

    companion object {
        /**
         * Passed to the adapter as its viewConstructor.
         */
        val constructor: (Context) -> LsAttachmentViewLarge = { LsAttachmentViewLarge(it) }
    }
}
