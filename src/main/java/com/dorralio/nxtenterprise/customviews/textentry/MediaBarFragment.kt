/*
 * Runs the media bar under a text entry: a media icon expands or collapses a grid of device media,
 * a camera icon starts capture, and clicks, permission results and capture results go as events to
 * MediaBarViewModel. invalidate renders that view model's state and passes each state on to a
 * TextEntryViewModel found by walking up the parent fragments. Storage permission gates the grid;
 * onStart and the permission callback report it, and a subscription rebuilds a paged media list
 * off the main thread when it is available. A view given to addViewAtEnd is held until the binding
 * exists, then detached and released with the view and the fragment.
 */
package com.dorralio.nxtenterprise.customviews.textentry

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagedList
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.accessibility.TracksKeyNavigation
import com.dorralio.nxtenterprise.customviews.addViewIdempotent
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.setBottomBarTheme
import com.dorralio.nxtenterprise.customviews.setTint
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.databinding.MediaBarBinding
import com.dorralio.nxtenterprise.media.GlideImageLoader
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.LsMediaManager
import com.dorralio.nxtenterprise.media.UsingExternalStorage
import com.dorralio.nxtenterprise.utils.getThemeColor
import com.dorralio.nxtenterprise.utils.ioContext
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import com.dorralio.nxtenterprise.utils.uniqueOnlyRandom
import java.util.concurrent.Executor
import kotlinx.coroutines.launch

/**
 * Manages the media bar of the text entry.
 *
 * State and event handling are split between this fragment and [MediaBarViewModel].
 */
class MediaBarFragment: BaseMvRxFragment(), UsingExternalStorage, TracksKeyNavigation {

    /**
     * Assigned only at the end of onCreateView; invalidate needs it set, and addViewAtEnd checks
     * isInitialized to choose between adding and caching.
     */
    private lateinit var binding: MediaBarBinding
    /**
     * Set in onViewCreated; the media and camera click listeners stop its animation, and
     * invalidate starts it.
     */
    lateinit var ripplePulseLayout: RipplePulseLayout

    /**
     * Every state change of this view model posts an invalidate of this fragment.
     */
    private val vm: MediaBarViewModel by lifecycleAwareLazy(this) {
        MvRxViewModelProvider.get(MediaBarViewModel::class.java, MediaBarState::class.java, FragmentViewModelContext(requireActivity(), _fragmentArgsProvider(), this), MediaBarViewModel::class.java.name).apply {
            this.subscribe(this@MediaBarFragment) { postInvalidate() }
        }
    }

    /**
     * Throws IllegalArgumentException when there is no parent fragment, so the walks below always
     * start from a non-null ancestor.
     */
    private val textEntryVm: TextEntryViewModel by lifecycleAwareLazy(this) {
        require(parentFragment != null) {
            "There is no parent fragment for ${this::class.java.simpleName}!"
        }

        var parentFragmentRef: Fragment? = parentFragment
        while (parentFragmentRef != null) {
            try {
                // When get throws IllegalStateException for this ancestor, the catch moves the
                // search one level up; the first ancestor that succeeds supplies the view model.
                return@lifecycleAwareLazy MvRxViewModelProvider.get(TextEntryViewModel::class.java, TextEntryState::class.java, FragmentViewModelContext(requireActivity(), _fragmentArgsProvider(), parentFragmentRef), TextEntryViewModel::class.java.name, true).apply {
                    this.subscribe(this@MediaBarFragment) { postInvalidate() }
                }
            } catch (e: IllegalStateException) {
                // The loop ends after the topmost ancestor, whose parentFragment is null.
                parentFragmentRef = parentFragmentRef.parentFragment
            }
        }

        // No existing view model was found in the parents, so one is created on the root
        // parent fragment
        var root = parentFragment
        // Climbs to the topmost ancestor; with the chain A, then B, then this fragment, root
        // starts at B and ends at A.
        while (root?.parentFragment != null) {
            root = root?.parentFragment
        }

        // root!! cannot fail, because the require above made parentFragment non-null and the loop
        // only moves to non-null parents.
        MvRxViewModelProvider.get(TextEntryViewModel::class.java, TextEntryState::class.java, FragmentViewModelContext(requireActivity(), _fragmentArgsProvider(), root!!), TextEntryViewModel::class.java.name).apply {
            this.subscribe(this@MediaBarFragment) { postInvalidate() }
        }
    }

    /**
     * The controller renders state.mediaSelectItems; a tapped item goes back to the view model as
     * an event.
     */
    private val controller = MediaSelectController(GlideImageLoader()) { media ->
        vm.handleEvent(MediaBarViewModel.Event.MediaSelectItemClicked(media))
    }

    override fun invalidate() {
        withState(vm) { state ->
            if (state.expanded) {
                // The request event goes out before the system prompt, so
                // hasRequestedStoragePermission stops later invalidate calls from asking again.
                if (!state.hasStoragePermission && !state.hasRequestedStoragePermission) {
                    vm.handleEvent(MediaBarViewModel.Event.StoragePermissionRequested)
                    handleExternalStoragePermission(activity!!)
                }
                // While expanded, exactly one of the no-permission notice and the media grid is
                // visible.
                binding.noStoragePermissionContainer.showOrHide(!state.hasStoragePermission)
                binding.mediaSelectRecycler.showOrHide(state.hasStoragePermission)

                // While expanded, a back press collapses the bar and is consumed
                onBackPressed = {
                    vm.handleEvent(MediaBarViewModel.Event.BackPressedWhenExpanded)
                    true
                }
            } else {
                binding.noStoragePermissionContainer.hide()
                binding.mediaSelectRecycler.hide()

                // While collapsed, back presses are left to the host.
                onBackPressed = { false }
            }

            // The list is submitted whether or not the grid is visible, so it is current on the
            // next expand.
            controller.submitList(state.mediaSelectItems)

            binding.mediaIcon.run {
                setTint(if (state.expanded) context.getThemeColor(R.attr.primary200) else context.getThemeColor(R.attr.onSurface900))
                contentDescription = getString(if (state.expanded) {
                    R.string.acc_stop_selecting_media
                } else {
                    R.string.acc_select_media
                })
            }

            // Needs a created view; view!! throws if invalidate runs before onCreateView or after
            // the view is gone.
            activity!!.setBottomBarTheme(view!!, state.bottomBarTheme)

            // Every render hands the full media bar state to the text entry view model.
            textEntryVm.handleEvent(TextEntryViewModel.Event.MediaBarStateChanged(state))
        }

        withState(textEntryVm) { state ->
            if (state.shouldAnimateMedia) {
                // The ripple is only started here; the media and camera icon clicks stop it.
                ripplePulseLayout.startRippleAnimation()
            }
        }
    }

    /**
     * True if something focused/interacted with the media bar that's necessary to move focus away
     * from the associated edit text
     */
    override var isUsingKeyNavigation: Boolean = false

    /**
     * Handles focus changing on the associated EditText.
     */
    fun handleAssociatedEditTextFocusChanged(view: View, hasFocus: Boolean) {
        // Focus that reaches the edit text directly, not through key navigation, is reported to
        // the view model.
        if (hasFocus && !isUsingKeyNavigation) {
            vm.handleEvent(MediaBarViewModel.Event.AssociatedEditTextReceivedFocus)
        }

        // When focus leaves the edit text during key navigation, the soft keyboard is forced
        // closed.
        if (!hasFocus && isUsingKeyNavigation) {
            SoftKeyboardManager.forceHideKeyboard(view)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MediaBarBinding.inflate(LayoutInflater.from(context), container, false)

        // Stays null without a context; the camera result comes back to onActivityResult under the
        // request code passed here.
        cameraLauncher = context?.let {
            CameraLauncher(it) { intent, code ->
                startActivityForResult(intent, code)
            }
        }

        binding.mediaIcon.setOnClickListener {
            ripplePulseLayout.stopRippleAnimation()
            // When set, overrideMediaButtonClicked replaces the default action of both the media
            // icon and the camera icon.
            if (overrideMediaButtonClicked != null) {
                overrideMediaButtonClicked?.invoke()
            } else {
                vm.handleEvent(MediaBarViewModel.Event.MediaIconClicked)
            }
        }

        binding.noStoragePermissionOverlay.run {
            contentDescription = context.getString(R.string.acc_description_tap_to_action, context.getString(R.string.storage_permission_is_turned_off_and_media_cannot_be_accessed), context.getString(R.string.turn_on_storage))
            setOnClickListener {
                // The overlay is shown only without storage permission, so a tap goes down the
                // permission or settings path.
                handleExternalStoragePermissionOrGoToSettings(activity!!)
            }
        }

        binding.mediaSelectRecycler.run {
            setController(controller)

            // A horizontal grid of 4 rows; the controller's spanSizeLookup sets how many spans
            // each item takes.
            layoutManager = GridLayoutManager(context, 4, RecyclerView.HORIZONTAL, false).apply {
                spanSizeLookup = controller.spanSizeLookup
            }
        }

        binding.cameraIcon.run {
            contentDescription = context.getString(R.string.acc_take_picture)
            setOnClickListener {
                ripplePulseLayout.stopRippleAnimation()
                SoftKeyboardManager.forceHideKeyboard(this)
                if (overrideMediaButtonClicked != null) {
                    overrideMediaButtonClicked?.invoke()
                } else {
                    cameraLauncher?.launchCameraChooser()
                }
            }
        }

        // Reload the media list once storage permission is available
        vm.selectSubscribe(viewLifecycleOwner, MediaBarState::selectedMedia, MediaBarState::hasStoragePermission, uniqueOnlyRandom()) { _, hasStoragePermission ->
            if (hasStoragePermission) {
                // Runs when selectedMedia or hasStoragePermission changes, so the rebuilt items
                // carry current selection flags.
                refreshMediaSelectRecycler()
            }
        }

        // Set last, so addViewAtEnd keeps caching views until setup is done.
        this@MediaBarFragment.binding = binding

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cached view stays referenced until onDestroy, so it is added again each time the
        // view is recreated.
        viewToAddAtEnd?.let { binding.mediaBarEndFrame.addViewIdempotent(it) }
        ripplePulseLayout = binding.layoutRipplepulse
    }

    private var cameraLauncher: CameraLauncher? = null
    var overrideMediaButtonClicked: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()

        // Checked on every start, so a grant made in system settings is picked up; a denial is not
        // reported here.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            vm.handleEvent(MediaBarViewModel.Event.StoragePermissionResult(true))
            refreshMediaSelectRecycler()
        }
    }

    /**
     * Result of a request made through handleExternalStoragePermission.
     */
    override fun onExternalStoragePermission(granted: Boolean) {
        super.onExternalStoragePermission(granted)
        vm.handleEvent(MediaBarViewModel.Event.StoragePermissionResult(granted))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Without a context, such as after detach, the result is dropped.
        val context = context ?: return

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                LsMediaManager.PICK_MEDIA_REQ -> {
                    // A picked item arrives as a content URI, which is wrapped with the content
                    // resolver.
                    data?.data?.let { mediaUri ->
                        LsMedia(mediaUri, context.contentResolver).let { media ->
                            vm.handleEvent(MediaBarViewModel.Event.MediaCaptured(media))
                        }
                    }
                }
                LsMediaManager.TAKE_PICTURE_OR_VIDEO_REQ -> {
                    launchCoroutineOnMain {
                        cameraLauncher?.run {
                            // A video in the result intent wins over the temp image file; if
                            // neither is there, no event is sent.
                            val media = videoFromIntent(data) ?: imageFromTempFile() ?: return@launchCoroutineOnMain

                            vm.handleEvent(MediaBarViewModel.Event.MediaCaptured(media))
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the cached end view from the old view hierarchy, so onViewCreated can add it
        // again when the view is recreated.
        (viewToAddAtEnd?.parent as? ViewGroup)?.removeView(viewToAddAtEnd)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the cached end view with the fragment, so the fragment does not hold on to it.
        viewToAddAtEnd = null
    }

    /**
     * The host calls this on back; true means the back press was consumed. invalidate swaps the
     * lambda with the expanded state.
     */
    var onBackPressed: () -> Boolean = { false }

    fun onMediaRemovedExternally(media: LsMedia) {
        vm.handleEvent(MediaBarViewModel.Event.MediaRemovedExternally(media))
    }

    fun onMediaSubmitted() {
        vm.handleEvent(MediaBarViewModel.Event.MediaSubmitted)
    }

    fun collapse() {
        vm.handleEvent(MediaBarViewModel.Event.CollapseCalledExternally)
    }

    fun collapseAndClearMedia() {
        vm.handleEvent(MediaBarViewModel.Event.CollapseAndClearMediaCalledExternally)
    }

    fun setMedia(media: List<LsMedia>) {
        vm.handleEvent(MediaBarViewModel.Event.MediaSetExternally(media))
    }

    var onMediaAdded: (LsMedia) -> Unit = {}
        set(value) {
            field = value
            // Setting the callback forwards it to the view model, creating the view model if
            // needed.
            vm.onMediaAdded = value
        }

    /**
     * Holds the end view from addViewAtEnd until it is added, and across view recreations until
     * onDestroy clears it.
     */
    private var viewToAddAtEnd: View? = null

    private fun refreshMediaSelectRecycler() {
        // The paged list is built on ioContext and handed to the view model as an event.
        lifecycleScope.launch(ioContext) {
            vm.handleEvent(MediaBarViewModel.Event.PagedListCreated(getPagedList()))
        }
    }

    /**
     * Reads selectedMedia once, so each MediaSelectItem's selected flag matches that snapshot;
     * null source entries stay null.
     */
    private suspend fun getPagedList() = withState(vm) { state -> PagedList.Builder(LsMediaManager.getMediaDataSource(requireContext().contentResolver, MEDIA_SELECT_PAGE_SIZE).map { media ->
        media?.let {
            MediaSelectItem(media, state.selectedMedia.contains(media))
        }
    }, pagedListConfig)
    .setNotifyExecutor(Executor { runnable -> runnable.run() })
    .setFetchExecutor(Executor { runnable -> lifecycleScope.launch(ioContext) { runnable.run() } })
        .build()
    }

    /**
     * A new config on each read; page size and initial load hint are both MEDIA_SELECT_PAGE_SIZE,
     * so the first load fetches one page of 50.
     */
    private val pagedListConfig
        get() = PagedList.Config.Builder().setPageSize(MEDIA_SELECT_PAGE_SIZE).setInitialLoadSizeHint(MEDIA_SELECT_PAGE_SIZE).build()

    fun addViewAtEnd(view: View) {
        // Before the view is created, the view is cached and added in onViewCreated
        if (::binding.isInitialized) {
            // Before onCreateView has finished, the view is cached instead and added in
            // onViewCreated.
            binding.mediaBarEndFrame.addViewIdempotent(view)
        } else {
            viewToAddAtEnd = view
        }
    }

    companion object {
        /**
         * Items per page of the media data source, also used as the initial load size.
         */
        const val MEDIA_SELECT_PAGE_SIZE = 50
    }
}
