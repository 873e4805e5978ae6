/*
 * Displays an attachment as a bare thumbnail with no remove control. The whole view handles taps,
 * and the remove callback is ignored. The container gets invisible accessibility data, and only
 * the inner thumbnail is made focusable and given a position label.
 */
package com.dorralio.nxtenterprise.media

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.databinding.LsAttachmentViewXsmallBinding

class LsAttachmentViewXSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LsAbstractAttachmentView(context, attrs, defStyleAttr) {

    val binding = LsAttachmentViewXsmallBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    init {
        applyAccessibilityData(ViewAccessibilityData.invisible)
    }

    override fun setOnImageTappedListener(onImageTapped: () -> Unit) {
        // The listener sits on the whole view rather than the thumbnail, so a tap anywhere in it
        // counts.
        setOnClickListener { onImageTapped() }
    }

    override fun setOnXTappedListener(onXTapped: () -> Unit) {
        // intentionally empty
    }

    override fun showThumbnail(media: LsMedia, imageLoader: LsImageLoader) {
        // Uses an attachment placeholder drawable instead of the transparent one the small view
        // uses.
        imageLoader.loadImageFromUri(binding.imageThumbnail, media.uri, R.drawable.attachment_placeholder)
    }

    override fun setAccessibilityProperties(position: Int, itemCount: Int) {
        with(binding.imageThumbnail) {
            contentDescription =
                context.getString(R.string.acc_attachment_i_of_n, position + 1, itemCount)
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            isFocusable = true
        }
    }

    companion object {
        val constructor: (Context) -> LsAttachmentViewXSmall = { LsAttachmentViewXSmall(it) }
    }
}
