/*
 * Drives a full-screen media viewer: subclasses supply the media list through getMedia, and this
 * view model turns screen actions into pushes on the model's streams. On entering the screen,
 * media is loaded on an IO coroutine. Back on the main context, the media and thumbnail streams
 * are filled, with the first thumbnail selected. Scrolling or tapping a thumbnail rewrites the
 * thumbnail list so that only the item at that index is selected, and a tap also pushes the index.
 * Downloads run on IO, push start and finish events keyed by mediaId, and report a uri or a
 * snackbar error on the main context.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import android.content.ContentResolver
import android.net.Uri
import com.zensarix.reactive.getOrEmpty
import com.zensarix.reactive.lastIndexWhere
import com.zensarix.reactive.modify
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.SnackbarErrorModel
import com.dorralio.nxtenterprise.displayui.VM
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.media.ChatMedia
import com.dorralio.nxtenterprise.media.MediaDownloader
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.withMainContext
import timber.log.Timber

abstract class FullScreenMediaVM(val mediaDownloader: MediaDownloader, model: FullScreenMediaModel) : VM<FullScreenMediaScreen.Action, FullScreenMediaModel>(model) {

    abstract suspend fun getMedia(cr: ContentResolver): List<ChatMedia>

    override fun handleActions(action: FullScreenMediaScreen.Action) {
        when (action) {
            is FullScreenMediaScreen.Action.OnEnterScreen -> handleOnEnterScreen()
            is FullScreenMediaScreen.Action.ScrolledToPosition -> handleScrolledToPosition(action.position)
            is FullScreenMediaScreen.Action.ThumbnailClicked -> handleThumbnailClicked(action.thumbnail)
            is FullScreenMediaScreen.Action.DownloadFileClicked -> handleDownloadFileClicked(action.position)
        }
    }

    private fun handleDownloadFileClicked(position: Int?) {
        // A null position or a null media list ends the handler before any download starts.
        val media = position?.let { model.media.data?.get(position) }
            ?: return
        launchCoroutineOnIO {
            // A null mediaId skips the start and finish events, but the download still runs.
            media.mediaId?.let { model.mediaStartedDownloading.push(it) }
            when (val response = downloadMedia(media)) {
                is CoreResponse.Success -> withMainContext { onMediaDownloadSuccess(media, response.data) }
                is CoreResponse.Error -> withMainContext { onMediaDownloadFailed(media, response) }
            }
        }
    }

    fun onMediaDownloadSuccess(media: ChatMedia, uri: Uri) {
        // The finish event is pushed on both the success and failure paths, so each started
        // mediaId is also reported as finished.
        media.mediaId?.let { model.mediaFinishedDownloading.push(it) }
        model.mediaDownloadSucceeded.push(uri)
        Timber.d("Media download succeeded for media $media")
    }

    fun onMediaDownloadFailed(media: ChatMedia, error: CoreResponse.Error<*>) {
        media.mediaId?.let { model.mediaFinishedDownloading.push(it) }
        model.error.push(
                SnackbarErrorModel(
                        R.string.error,
                        R.string.media_failed_to_download
                )
        )
        Timber.d("Media download failed for media $media: ${error.message}")
    }

    suspend fun downloadMedia(media: ChatMedia): CoreResponse<Uri> {
        return when {
            // Content type is matched by substring and checked for image first, so "image/png"
            // goes to downloadImage. A type with neither word returns an Error, which takes the
            // failure path.
            media.mediaContentType.contains("image") -> mediaDownloader.downloadImage(media)
            media.mediaContentType.contains("video") -> mediaDownloader.downloadVideo(media)
            else -> CoreResponse.Error("Unsupported media type")
        }
    }

    private fun handleScrolledToPosition(position: Int?) {
        if (position != null) {
            updateThumbnailData(position)
        }
    }

    private fun handleThumbnailClicked(thumbnail: ChatMediaThumbnail) {
        // Finds the last media entry equal to the tapped thumbnail's media. When nothing matches,
        // the null result ends the handler with no change.
        val index = model.media.getOrEmpty().lastIndexWhere { it == thumbnail.media }
            ?: return

        updateThumbnailData(index)
        model.selectedThumbnailIndex.push(index)
    }

    private fun updateThumbnailData(indexOfSelectedThumbnail: Int) {
        // Each thumbnail is copied with selected set only at the given index, so index 2 in a list
        // of four gives false, false, true, false. An index outside the list clears every
        // selection.
        model.thumbnailData.modify { oldThumbnails ->
            oldThumbnails.mapIndexed { index, thumbnail ->
                    thumbnail.copy(selected = index == indexOfSelectedThumbnail)
            }
        }
    }

    private fun handleOnEnterScreen() {
        launchCoroutineOnIO {
            // The content resolver comes from the application held by AppSession.
            val contentResolver: ContentResolver = AppSession.appDependencies.application.contentResolver
            val media = getMedia(contentResolver)

            withMainContext {
                model.media.pushIfEmpty(media)
                model.thumbnailData.pushIfEmpty(
                    media.mapIndexed { index, it -> ChatMediaThumbnail(index == 0, it) }
                )
            }
        }
    }
}
