/*
 * Shows media in a horizontal full-screen pager with a thumbnail strip below it. It sends scrolls,
 * thumbnail taps, download taps and screen entry to the view model through vm.handleActions.
 * subscribeToModel sets up both RecyclerViews and the buttons, then reacts to model streams: media
 * lists fill both adapters, the selected thumbnail index scrolls the pager, download events raise
 * or cancel system notifications, and errors are shown on the activity. A download first requests
 * storage permission and then awaits a CompletableDeferred that onExternalStoragePermission
 * completes. leaveScreen detaches the scroll listener and stops videos before the base teardown.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import android.app.Activity
import android.app.NotificationChannel
import android.os.Build
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.zensarix.reactive.shortHash
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.showError
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.lsstyles.AndroidBottomBarTheme
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient
import com.dorralio.nxtenterprise.media.GlideImageLoader
import com.dorralio.nxtenterprise.media.MediaPreviewNotification
import com.dorralio.nxtenterprise.media.UsingExternalStorage
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import kotlinx.coroutines.CompletableDeferred

open class FullScreenMediaScreen(
    vm: FullScreenMediaVM,
    url: String
) : Screen<FullScreenMediaScreen.Action, FullScreenMediaModel>(vm, url), UsingExternalStorage {

    /**
     * Kept in a field so that leaveScreen removes the same listener instance that subscribeToModel
     * added.
     */
    var fullscreenRecyclerScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Guards against attaching a second LinearSnapHelper when subscribeToModel runs again, because
     * attaching one to a RecyclerView that already has a fling listener throws
     * IllegalStateException.
     */
    private var snapHelperAttachedToRecyclerView = false

    val fullscreenAdapter = FullScreenMediaAdapter(
        mediaUrls = vm.model.mediaUrls
    )

    /**
     * Lazy, so the manager is built on first use inside subscribeToModel, when activity is read.
     */
    val fullscreenLM by lazy { LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }

    val thumbnailLM by lazy { LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false) }
    val thumbnailAdapter = ThumbnailChatAdapter(vm.model.mediaUrls) {
        vm.handleActions(Action.ThumbnailClicked(it))
    }

    /**
     * Replaced on each download tap. onExternalStoragePermission completes whichever instance is
     * current at that moment.
     */
    private var deferredExternalStoragePermission: CompletableDeferred<Boolean> = CompletableDeferred()

    override fun handleExternalStoragePermission(activity: Activity) {
        super<UsingExternalStorage>.handleExternalStoragePermission(activity)
    }

    override fun handleExternalStoragePermissionOrGoToSettings(activity: Activity) {
        super<UsingExternalStorage>.handleExternalStoragePermissionOrGoToSettings(activity)
    }

    /**
     * Returns null while no page is fully on screen. For example, halfway through a swipe between
     * pages 2 and 3, findFirstCompletelyVisibleItemPosition gives NO_POSITION, so the result is
     * null. Once the snap helper settles on page 3, the result is 3.
     */
    private fun getScrollPosition(): Int? {
        val completelyVisibleItemPosition = fullscreenLM.findFirstCompletelyVisibleItemPosition()
        return if (completelyVisibleItemPosition == RecyclerView.NO_POSITION) {
            null
        } else {
            completelyVisibleItemPosition
        }
    }

    fun newFullscreenMediaScrollListener(): RecyclerView.OnScrollListener {
        return object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Called on every scroll frame, so the view model receives repeated positions,
                // including null mid-swipe.
                vm.handleActions(Action.ScrolledToPosition(getScrollPosition()))
            }
        }
    }

    override val layout: Int = R.layout.full_screen_media_screen

    override val getBottomBarTheme: (() -> AndroidBottomBarTheme)? = {
        AndroidBottomBarTheme(
            colorAttr = R.attr.surface1000,
            useDarkButtons = false
        )
    }

    override fun subscribeToModel(model: FullScreenMediaModel) {
        root?.run {
            // Set up view
            findViewById<ConstraintLayout>(R.id.fullscreen_media_parent).background =
                LsStyles.colors.darkbackgroundFullscreenMedia.constantGradient()

            findViewById<LinearLayout>(R.id.thumbnail_container).setBackgroundColor(theme.colors.background(1000))

            // A new listener is made on each subscription. Only the instance stored here is
            // removed in leaveScreen.
            fullscreenRecyclerScrollListener = newFullscreenMediaScrollListener()

            // Recyclers
            findViewById<RecyclerView>(R.id.fullscreen_recycler).run {
                // Init RecyclerView
                if (adapter == null) {
                    // The adapter and layout managers are assigned only when absent, so a repeat
                    // subscription keeps the existing ones and their scroll state.
                    adapter = fullscreenAdapter
                }

                if (layoutManager == null) {
                    layoutManager = fullscreenLM
                }

                fullscreenRecyclerScrollListener?.let {
                    this.addOnScrollListener(it)
                }

                if (!snapHelperAttachedToRecyclerView) {
                    LinearSnapHelper().attachToRecyclerView(this)
                    snapHelperAttachedToRecyclerView = true
                }
            }

            findViewById<RecyclerView>(R.id.thumbnail_recycler).run {
                if (adapter == null) {
                    adapter = thumbnailAdapter
                }

                if (layoutManager == null) {
                    layoutManager = thumbnailLM
                }
            }

            // Buttons
            findViewById<AppCompatImageView>(R.id.back_button).run {
                setImageResource(R.drawable.ic_arrow_back_white_30dp)
                setOnClickListener {
                    activityWrapper.onBackPressed()
                }
                contentDescription = context.getString(R.string.acc_back)
            }

            findViewById<AppCompatImageView>(R.id.download_button).run {
                setImageResource(R.drawable.ic_file_download_white_30dp)
                setOnClickListener {
                    downloadButtonClicked()
                }
                contentDescription = context.getString(R.string.acc_download)
            }

            // Make sure to trigger a scroll event so that the screen's state matches the current position
            fullscreenRecyclerScrollListener?.onScrolled(findViewById<RecyclerView>(R.id.fullscreen_recycler), 0, 0)
        }

        model.media.subscribeWith {
            // Every thumbnail starts unselected. A later thumbnailData emission replaces this
            // list, for example with one entry marked selected.
            fullscreenAdapter.submitList(it)

            val thumbnailData = it.map { media ->
                ChatMediaThumbnail(
                    selected = false,
                    media = media
                )
            }

            thumbnailAdapter.submitList(thumbnailData)
        }

        model.thumbnailData.subscribeWith {
            thumbnailAdapter.submitList(it)
        }

        model.selectedThumbnailIndex.subscribeWith {
            root?.findViewById<RecyclerView>(R.id.fullscreen_recycler)?.run {
                clearFocus()
                // Jumps to the page without animation.
                scrollToPosition(it)
            }
        }

        model.mediaStartedDownloading.subscribeWith {
            // The notification id comes from the media id, so the start event and the finish event
            // for the same media refer to one notification.
            showMediaDownloadNotification(it)
        }

        model.mediaFinishedDownloading.subscribeWith {
            dismissMediaDownloadNotification(it)
        }

        model.mediaDownloadSucceeded.subscribeWith {
            launchCoroutineOnMain {
                // The channel name and text come from string resources, and the media is loaded
                // with Glide for the preview.
                val mediaPreviewNotification = MediaPreviewNotification(
                    context = activity,
                    uri = it,
                    imageLoader = GlideImageLoader(),
                    channelName = R.string.zensarix_media_download,
                    contextText = R.string.zensarix_media_downloaded
                )

                mediaPreviewNotification.show()
            }
        }

        model.error.subscribeWith {
            // Errors from the model are shown on the hosting activity.
            activity.showError(it)
        }
    }

    private fun downloadButtonClicked() {
        // If no page is fully visible, the tap is ignored and no permission is requested.
        getScrollPosition()?.let { position ->
            deferredExternalStoragePermission = CompletableDeferred()
            handleExternalStoragePermission(activity)

            launchCoroutineOnMain {
                // Suspends until onExternalStoragePermission runs. If it never runs, this
                // coroutine keeps waiting.
                val hasPermission = deferredExternalStoragePermission.await()

                if (hasPermission) {
                    // Uses the position captured at tap time, even if the pager moved while the
                    // permission was pending.
                    vm.handleActions(Action.DownloadFileClicked(position))
                }
            }
        }
    }

    override fun onExternalStoragePermission(granted: Boolean) {
        super<UsingExternalStorage>.onExternalStoragePermission(granted)

        // If the deferred is already completed, complete returns false and the result is dropped.
        deferredExternalStoragePermission.complete(granted)
    }

    private fun showMediaDownloadNotification(mediaId: String) {
        // Notification channels exist only from API 26. Creating a channel with the same id again
        // does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }

        val notificationManager = NotificationManagerCompat.from(activity)
        val notificationId = mediaDownloadNotificationId(mediaId)

        val builder =
            NotificationCompat.Builder(activity, MEDIA_DOWNLOAD_NOTIFICATION_CHANNEL_ID).apply {
                setSmallIcon(R.drawable.ic_file_download_white_30dp)
                setContentTitle(activity!!.getString(R.string.zensarix_media_download))
                // This priority only matters below API 26. From API 26, the channel's
                // IMPORTANCE_HIGH governs.
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
            }

        // Posting again with the same id replaces the earlier notification for that media instead
        // of adding another.
        notificationManager.notify(notificationId, builder.build())
    }

    private fun dismissMediaDownloadNotification(mediaId: String) {
        val notificationManager = NotificationManagerCompat.from(activity)
        val notificationId = mediaDownloadNotificationId(mediaId)

        // Uses the same hashed id as showMediaDownloadNotification, so it cancels exactly the
        // notification that was shown for this media.
        notificationManager.cancel(notificationId)
    }

    private fun createNotificationChannel() {
        val notificationManager = NotificationManagerCompat.from(activity)
        val name = activity!!.getString(R.string.zensarix_media_download)
        val importance = NotificationManagerCompat.IMPORTANCE_HIGH

        val channel = NotificationChannel(
            MEDIA_DOWNLOAD_NOTIFICATION_CHANNEL_ID,
            name,
            importance
        )

        notificationManager.createNotificationChannel(channel)
    }

    override fun enterScreen() {
        super.enterScreen()
        vm.handleActions(Action.OnEnterScreen)
    }

    override fun leaveScreen() {
        fullscreenRecyclerScrollListener?.let {
            // Removes the listener before the base teardown so that a later subscription does not
            // stack another listener on this one.
            root?.findViewById<RecyclerView>(R.id.fullscreen_recycler)?.removeOnScrollListener(it)
        }
        // Videos are stopped while the adapter still has its views, before super.leaveScreen runs.
        fullscreenAdapter.stopAllVideos()
        super.leaveScreen()
    }

    sealed class Action {
        /**
         * The position is null when no page was fully visible.
         */
        class ScrolledToPosition(val position: Int?): Action()
        /**
         * downloadButtonClicked only sends this action with a non-null position.
         */
        class DownloadFileClicked(val position: Int?): Action()
        class ThumbnailClicked(val thumbnail: ChatMediaThumbnail): Action()
        object OnEnterScreen: Action()
    }

    companion object {
        private const val MEDIA_DOWNLOAD_NOTIFICATION_CHANNEL_ID = "MEDIA_DOWNLOAD_NOTIFICATION_CHANNEL_ID"

        /**
         * The prefix plus the media id is hashed to an Int, so the same media id always gives the
         * same notification id for both notify and cancel.
         */
        private fun mediaDownloadNotificationId(mediaId: String): Int {
            return "MEDIA_DOWNLOAD_NOTIFICATION_$mediaId".shortHash()
        }
    }
}
