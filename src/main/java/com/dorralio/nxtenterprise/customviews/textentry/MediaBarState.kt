/*
 * Holds the MvRx state for the media bar: whether it is expanded, storage permission status, the
 * chosen media and the paged selectable items.
 */
package com.dorralio.nxtenterprise.customviews.textentry

import androidx.paging.PagedList
import com.airbnb.mvrx.MvRxState
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.media.LsMedia

data class MediaBarState(
        val expanded: Boolean = false,
        val hasRequestedStoragePermission: Boolean = false,
        val hasStoragePermission: Boolean = false,
        val selectedMedia: List<LsMedia> = listOf(),
        val mediaSelectItems: PagedList<MediaSelectItem>? = null
): MvRxState {
    /**
     * Computed when the state is built, so each copy with a different expanded value gets a
     * matching theme: surface50 when expanded, surface0 when collapsed.
     */
    val bottomBarTheme = AndroidBottomBarTheme(if (expanded) R.attr.surface50 else R.attr.surface0, true)
}
