/*
 * Reduces each bar event into a new MediaBarState through setState, tracking whether the bar is
 * expanded, which media are selected, the storage permission flags and the paged grid list.
 * Capture and grid clicks are the only events that can add media. They call onMediaAdded from
 * inside the reducer, and only when the item was not already selected. Every other event is a
 * plain copy of the state, or an unchanged list.
 */
package com.dorralio.nxtenterprise.customviews.textentry

import androidx.paging.PagedList
import com.zensarix.reactive.addOrRemove
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel

class MediaBarViewModel(
    initialState: MediaBarState
) : MvRxViewModel<MediaBarState>(initialState) {

    /**
     * Receives each newly added media item before the new selection is copied into state; it does
     * nothing unless a caller replaces it.
     */
    var onMediaAdded: ((LsMedia) -> Unit) = {}

    fun handleEvent(event: Event) {
        setState {
            when (event) {
                is Event.MediaSetExternally -> copy(selectedMedia = event.media)
                is Event.MediaRemovedExternally -> copy(selectedMedia = selectedMedia - event.media)
                is Event.MediaSubmitted -> copy(selectedMedia = emptyList())
                is Event.CollapseCalledExternally -> copy(expanded = false)
                is Event.MediaIconClicked -> copy(expanded = !expanded)
                is Event.BackPressedWhenExpanded -> copy(expanded = false)
                is Event.CollapseAndClearMediaCalledExternally -> copy(expanded = false, selectedMedia = emptyList())
                is Event.AssociatedEditTextReceivedFocus -> copy(expanded = false)
                is Event.StoragePermissionRequested -> copy(hasRequestedStoragePermission = true)
                is Event.StoragePermissionResult -> copy(hasStoragePermission = event.granted)
                is Event.PagedListCreated -> copy(mediaSelectItems = event.pagedList)
                is Event.MediaCaptured -> {
                    // Capturing media that is already selected returns the same state, so the list
                    // keeps no duplicate and the callback does not fire.
                    if (!selectedMedia.contains(event.media)) {
                        onMediaAdded(event.media)
                        copy(selectedMedia = selectedMedia + event.media)
                    } else {
                        this
                    }
                }


                is Event.MediaSelectItemClicked -> {
                    // A null media, as from a grid item that has not loaded, leaves the state
                    // unchanged.
                    event.media?.let {
                        // A click on an already-selected item skips the callback but still passes
                        // through addOrRemove.
                        if (!selectedMedia.contains(it)) {
                            onMediaAdded(it)
                        }

                        this.copy(selectedMedia = selectedMedia.addOrRemove(it)) ?: this
                    } ?: this
                }
            }
        }
    }


    /**
     * Object events carry no data, while class events carry the payload the reducer copies into
     * state.
     */
    sealed class Event {
        object MediaSubmitted : Event()
        object MediaIconClicked : Event()
        object BackPressedWhenExpanded : Event()
        object CollapseAndClearMediaCalledExternally : Event()
        object CollapseCalledExternally : Event()
        object AssociatedEditTextReceivedFocus : Event()
        object StoragePermissionRequested : Event()

        class StoragePermissionResult(val granted: Boolean) : Event()
        class PagedListCreated(val pagedList: PagedList<MediaSelectItem>) : Event()
        class MediaSelectItemClicked(val media: LsMedia?) : Event()
        class MediaCaptured(val media: LsMedia) : Event()
        /**
         * Replaces the whole selection rather than merging into it.
         */
        class MediaSetExternally(val media: List<LsMedia>) : Event()
        class MediaRemovedExternally(val media: LsMedia) : Event()
    }

}
