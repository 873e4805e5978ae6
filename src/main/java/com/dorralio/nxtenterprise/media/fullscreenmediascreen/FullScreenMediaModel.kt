/*
 * State for the full-screen media screen, held as observable subjects: the media list, the
 * thumbnail strip, the selected thumbnail index, start and finish events for downloads keyed by a
 * string, the saved file's Uri and snackbar errors. unsubscribeAll clears all seven subjects, so
 * the screen can drop its observers in one call.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import android.net.Uri

import com.zensarix.reactive.DistinctSubject
import com.zensarix.reactive.FutureSubject
import com.zensarix.reactive.Subject
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.displayui.Model
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.MediaUrls

class FullScreenMediaModel(val mediaUrls: MediaUrls) : Model {
    val media = Subject<List<ChatMedia>>()
    val thumbnailData = DistinctSubject<List<ChatMediaThumbnail>>()

    val selectedThumbnailIndex = FutureSubject<Int>()

    val mediaStartedDownloading = FutureSubject<String>()
    val mediaFinishedDownloading = FutureSubject<String>()

    val mediaDownloadSucceeded = FutureSubject<Uri>()
    val error = FutureSubject<SnackbarErrorModel>()

    override fun unsubscribeAll() {
        media.unsubscribeAll()
        thumbnailData.unsubscribeAll()
        selectedThumbnailIndex.unsubscribeAll()
        mediaStartedDownloading.unsubscribeAll()
        mediaFinishedDownloading.unsubscribeAll()
        mediaDownloadSucceeded.unsubscribeAll()
        error.unsubscribeAll()
    }
}
