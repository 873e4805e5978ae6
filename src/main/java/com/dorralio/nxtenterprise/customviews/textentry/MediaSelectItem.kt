/*
 * One grid entry: a media item and whether it is selected.
 */
package com.dorralio.nxtenterprise.customviews.textentry

import com.dorralio.nxtenterprise.media.LsMedia

data class MediaSelectItem(
    val media: LsMedia,
    val selected: Boolean = false
)
