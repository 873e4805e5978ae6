/*
 * Displays one attachment as a thumbnail with a separate circular remove button, filling in the
 * abstract attachment view's hooks. The layout binding is inflated into this view when it is
 * constructed. Callers then attach the tap handlers, load the thumbnail through an injected loader
 * and set accessibility text for the item's position in the list.
 */
package com.dorralio.nxtenterprise.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.circular
import com.dorralio.nxtenterprise.databinding.LsAttachmentViewSmallBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles

class LsAttachmentViewSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LsAbstractAttachmentView(context, attrs, defStyleAttr) {

    val binding = LsAttachmentViewSmallBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    init {
        // Gives the remove button a circular background built from a palette color.
        binding.removeImageIconCircle.background = LsStyles.colors.charizard().circular()
    }

    override fun setOnImageTappedListener(onImageTapped: () -> Unit) {
        binding.imageThumbnail.setOnClickListener { onImageTapped() }
    }

    override fun setOnXTappedListener(onXTapped: () -> Unit) {
        binding.removeImageIconCircle.setOnClickListener { onXTapped() }
    }

    override fun showThumbnail(media: LsMedia, imageLoader: LsImageLoader) {
        // A transparent drawable is the placeholder, so nothing visible shows until the image
        // arrives.
        imageLoader.loadImageFromUri(binding.imageThumbnail, media.uri, R.drawable.color_transparent)
    }

    override fun setAccessibilityProperties(position: Int, itemCount: Int) {
        with(binding.imageThumbnail) {
            // Position is zero-based, so position 0 with itemCount 3 reads as attachment 1 of 3,
            // wrapped in a tap-to-remove phrase.
            contentDescription =
                context.getString(
                    R.string.acc_description_tap_to_action,
                    context.getString(R.string.acc_attachment_i_of_n, position + 1, itemCount),
                    context.getString(R.string.acc_remove)
                )
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            isFocusable = true
        }
        // Keeps the remove button out of focus order, because the thumbnail's description already
        // names the remove action.
        binding.removeImageIconCircle.isFocusable = false
    }

    companion object {
        /**
         * Factory that builds an instance from a Context alone, using the default attrs and style.
         */
        val constructor: (Context) -> LsAttachmentViewSmall = { LsAttachmentViewSmall(it) }
    }
}
