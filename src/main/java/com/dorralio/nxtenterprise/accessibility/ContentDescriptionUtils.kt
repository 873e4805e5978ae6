package com.dorralio.nxtenterprise.accessibility

import android.content.Context
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.compoundui.AttachmentData
import com.dorralio.nxtenterprise.media.LsMedia

/**
 * Given a list of attachments, generate a user-friendly string listing the quantities of images
 * and videos, for content descriptions and similar
 */
fun List<AttachmentData>.mediaDescription(context: Context): String {
    // The total attachment count picks the plural form of acc_media. The image and video phrase is
    // its format argument, or acc_none when the list is empty.
    return context.resources.getQuantityString(
        R.plurals.acc_media,
        size,
        // Construct a string of the form [X images] and [Y videos]
        if (isEmpty()) context.resources.getString(R.string.acc_none) else {
            // Attachments that are neither images nor videos still count toward the total, but
            // appear in neither phrase. For example, 2 images and 1 video give a total of 3.
            val numImages = count { it.contentType == LsMedia.MediaType.Image }
            val numVideos = count { it.contentType == LsMedia.MediaType.Video }

            context.resources.getString(
                R.string.acc_this_and_that,
                context.resources.getQuantityString(R.plurals.acc_images, numImages, numImages),
                context.resources.getQuantityString(R.plurals.acc_videos, numVideos, numVideos)
            )
        }
    )
}
