/*
 * Shows one health pass's chat thread by merging chats from the server, held in the view model's
 * apiResponse state, with chats kept in the local DAO, sorted by creation time into chatList for
 * the adapter. invalidate reacts to two MvRx view models: text entry state keeps the attachment
 * list and media bar in sync, and chat state builds the recycler once, applies server responses,
 * toggles the send button and sets the title. Sending adds a local entry with a random storage
 * UUID to chatList at once, clears the input, then passes the data to the view model on an IO
 * coroutine, using the online or offline path. When the view is created, every stored chat is
 * marked failed, then the org config (online only) and the chats are requested.
 */
package com.zensarix.healthpass.ui.chat

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.gms.location.FusedLocationProviderClient
import com.zensarix.healthpass.R
import com.zensarix.healthpass.api.model.ChatData
import com.zensarix.healthpass.api.model.GetChatsResponse
import com.zensarix.healthpass.api.model.HealthPassChat
import com.zensarix.healthpass.api.model.HealthPassConfig
import com.zensarix.healthpass.databinding.HealthPassChatFragmentBinding
import com.zensarix.healthpass.db.HealthPassChatEntity
import com.zensarix.healthpass.db.HealthPassDao
import com.zensarix.healthpass.db.HealthPassStatus
import com.zensarix.healthpass.di.HealthPassComponent
import com.zensarix.healthpass.ui.chat.HealthPassChatViewModel.ChatEvent
import com.zensarix.utils.showToastLong
import com.zensarix.utils.toDateString
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.rest.ConnectionObservable
import com.dorralio.navigation.consumeBackPressed
import com.dorralio.navigation.navigate
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.textentry.MediaBarFragment
import com.dorralio.nxtenterprise.customviews.textentry.TextEntryViewModel
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.location.LsGeocoder
import com.dorralio.nxtenterprise.location.UsingLocation
import com.dorralio.nxtenterprise.lsmodules.LsStorage
import com.dorralio.nxtenterprise.media.LsAttachmentRecyclerAdapter
import com.dorralio.nxtenterprise.media.LsAttachmentViewXSmall
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.UsingExternalStorage
import com.dorralio.nxtenterprise.utils.launchCoroutineOnIO
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class HealthPassChatFragment :
    BaseMvRxFragment(R.layout.health_pass_chat_fragment),
    UsingExternalStorage,
    UsingLocation,
    ChatsCallbacks {
    private lateinit var binding: HealthPassChatFragmentBinding
    /**
     * Passed to the adapter in setUpRecycler and changed in place (add on send, clear and addAll
     * on response), never replaced, each change followed by notifyDataSetChanged.
     */
    private val chatList: MutableList<HealthPassChat> = mutableListOf()
    private val viewModel: HealthPassChatViewModel by fragmentViewModel()
    private val textEntryViewModel: TextEntryViewModel by fragmentViewModel()
    private val args: HealthPassChatFragmentArgs by navArgs()
    internal lateinit var chatAdapter: HealthPassChatAdapter
    /**
     * Reset in onCreateView, so the first response after a view is recreated builds a new adapter
     * bound to the new binding.
     */
    private var hasSetUpRecycler = false
    /**
     * Looked up among the child fragments in onCreateView; stays null if none is a
     * MediaBarFragment, and then back presses and media resets are skipped.
     */
    private var mediaBarFragment: MediaBarFragment? = null
    /**
     * Taken from the view model's repo in onCreateView, which runs before updateStoredChats and
     * any response handling use it.
     */
    lateinit var dao: HealthPassDao
    private var pollingJob: Job? = null
    /**
     * Set once back navigation proceeds, so the toolbar's navigation icon cannot trigger a second
     * back press while leaving.
     */
    private var isScreenClosed = false

    @Inject
    lateinit var viewModelFactory: HealthPassChatViewModel.Factory

    @Inject
    lateinit var locationClient: FusedLocationProviderClient

    @Inject
    lateinit var geocoder: LsGeocoder

    @Inject
    lateinit var storage: LsStorage

    /**
     * Removing an attachment here is forwarded to the media bar, whose new selection then returns
     * through textEntryViewModel state into invalidate.
     */
    private val attachmentAdapter = LsAttachmentRecyclerAdapter(
        viewConstructor = { context: Context -> LsAttachmentViewXSmall.`constructor`(context) }
    )
        .apply {
            onAttachmentRemoved = { media -> mediaBarFragment?.onMediaRemovedExternally(media) }
        }

    /**
     * Called by MvRx on each state change, so every block below re-runs even when only one field
     * changed.
     */
    override fun invalidate(): Unit = withState(textEntryViewModel) { state ->
        // Keep attachment recycler view in sync with textEntryState
        val mediaList = state.mediaBarState.selectedMedia
        attachmentAdapter.submitList(mediaList)
        // Copied to the view model so the send click reads the current selection without its own
        // state lookup.
        viewModel.mediaList = mediaList
        binding.attachmentRecycler.showOrHide(mediaList.isNotEmpty())

        // Keep media bar visibility in sync with textEntryState
        mediaBarFragment?.view?.showOrHide(state.mediaEnabled)

        // If there is some weird situation where the keyboard is open while a user is trying to use media,
        // force close the keyboard.
        if (state.mediaBarState.expanded && state.mediaEnabled) {
            SoftKeyboardManager.forceHideKeyboard(binding.root)
        }

        // The adapter is created lazily on the first API response and only once per view.
        // hasSetUpRecycler stops a second adapter from replacing the one bound to chatList.
        withState(viewModel) {
            it.apiResponse?.let { result ->
                if (!hasSetUpRecycler) {
                    setUpRecycler(args.healthPassId)
                    hasSetUpRecycler = true
                }
                // Runs on every state change while a response is present; the equality check
                // inside handleChatResponseFromApi avoids redundant adapter refreshes.
                handleChatResponseFromApi(result)
            }

            // Example: chatText "" disables the button with gray tint; "hi" enables it with blue
            // tint.
            val disableSend = it.chatText.isEmpty()
            binding.btnSendChat.isEnabled = disableSend.not()
            if (disableSend) {
                binding.btnSendChat.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.gray_500)
            } else {
                binding.btnSendChat.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), R.color.blue_200)
            }

            when (it.orgConfigStatus) {
                is Success -> {
                    // A null config leaves the title as it was; a failed request falls back to the
                    // default title.
                    it.orgConfigStatus.invoke()?.let { config -> updateUiFromConfig(config) }
                }
                is Fail -> setDefaultUi()
                else -> Unit
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the @Inject fields are set before any later
        // lifecycle step reads them.
        HealthPassComponent.getInstance().inject(this)
        super.onAttach(context)
    }

    override fun onPause() {
        // Sent on every pause, including when the screen stays in the back stack.
        viewModel.handleEvent(ChatEvent.IsLeavingScreen)
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view model call back into onRefreshChats.
        viewModel.chatsCallbacks = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HealthPassChatFragmentBinding.inflate(inflater, container, false)
        hasSetUpRecycler = false
        dao = viewModel.repo.chatDao
        handleLocationPermission(requireActivity())

        // Must be sent before onViewCreated requests the chats, which use this id.
        viewModel.handleEvent(ChatEvent.SetHealthPassId(args.healthPassId))

        // Take control over the back button
        mediaBarFragment = childFragmentManager.fragments.firstNotNullOfOrNull { it as? MediaBarFragment }
        // If the media bar handles the back press, nothing else happens; otherwise the screen is
        // marked closed, the keyboard hidden and navigation goes home.
        consumeBackPressed {
            if (isMediaShown().not()) {
                isScreenClosed = true
                SoftKeyboardManager.forceHideKeyboard(binding.root)
                val action = HealthPassChatFragmentDirections.actionToHomeFromHealthChat()
                navigate(action)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: stored chats are marked failed before any response merges them, and the
        // progress bar stays until the list first scrolls.
        updateStoredChats()
        showProgress()
        setUpUi()
        launchCoroutineOnMain {
            setUpListeners(args.healthPassId)
        }
        // The org config is only requested while online; offline, the display name keeps its
        // layout value.
        if (ConnectionObservable.check(requireContext()).value) {
            viewModel.handleEvent(ChatEvent.GetOrgConfig)
        }
        viewModel.handleEvent(ChatEvent.OnGetChatsFromApi)
    }

    override fun onStop() {
        super.onStop()
        pollingJob?.cancel()
    }

    /**
     * Reapplies the last server response, re-reading stored chats so local status changes appear.
     */
    override fun onRefreshChats() {
        withState(viewModel) { state ->
            state.apiResponse?.let { handleChatResponseFromApi(it) }
        }
    }

    private fun updateUiFromConfig(orgConfig: HealthPassConfig) {
        binding.tvDisplayName.text = orgConfig.label
    }

    private fun setDefaultUi() {
        binding.tvDisplayName.text = resources.getString(R.string.health_pass_title)
    }

    /**
     * False when there is no media bar or no back handler; true only when the media bar consumed
     * the press.
     */
    private fun isMediaShown(): Boolean = mediaBarFragment?.onBackPressed?.invoke() ?: false

    private fun setUpListeners(healthPassId: String) {
        binding.btnSendChat.setOnClickListener {
            // Trimmed, so input of only spaces becomes empty and nothing is sent, though the
            // keyboard is still hidden.
            val chatText = binding.etInputChat.text.toString().trim()
            val mediaList = viewModel.mediaList
            val dataToSend = ChatData(
                files = mediaList,
                text = chatText
            )
            hideKeyboard()
            if (chatText.isNotEmpty() && binding.btnSendChat.isEnabled) {
                val isNetworkAvailable = ConnectionObservable.check(requireContext()).value
                // Offline messages are stored as failed straight away; online ones start as
                // pending.
                val healthPassStatus = if (isNetworkAvailable) HealthPassStatus.PENDING.status else HealthPassStatus.FAILED.status
                // The random UUID ties this local entry to the send below, which gets the same
                // value.
                val chatStored = dataToSend.toHealthPassChat(healthPassStatus, healthPassId).apply {
                    storageUuid = UUID.randomUUID().toString()
                }
                // Added before the send, so the message appears immediately whatever the result.
                chatList.add(chatStored)
                binding.etInputChat.setText("")

                viewModel.mediaList = emptyList()
                mediaBarFragment?.onMediaSubmitted()
                // Guarded because the adapter exists only after the first server response.
                if (::chatAdapter.isInitialized) chatAdapter.notifyDataSetChanged()
                scrollToBottomAndHideProgress()
                sendChat(dataToSend, chatStored.storageUuid)
            }
        }

        binding.etInputChat.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // A null editable is sent as empty text, which disables the send button
                    // through invalidate.
                    viewModel.handleEvent(ChatEvent.OnTextChanged(editable?.toString() ?: ""))
                }

                override fun beforeTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}

                override fun onTextChanged(arg0: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}
            }
        )
    }

    private fun hideKeyboard() {
        val inputManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            binding.root.windowToken,
            0
        )
    }

    private fun setUpUi() {
        val organizationName = ZensaRixSDK.getInstance().organization.name
        binding.toolbar.setProceedEnabled(false)
        binding.toolbar.onNavigationIconClicked = {
            if (!isScreenClosed) {
                activity?.onBackPressed()
            }
        }
        binding.toolbar.useBackNavigation()
        binding.toolbar.setTitle(organizationName)
    }

    private fun setUpRecycler(healthPassId: String) {
        // Read once; the adapter keeps this value even if the state's accountId later changes.
        val accountId = viewModel.state.accountId
        chatAdapter = HealthPassChatAdapter(
            activity = requireActivity(),
            chatList = chatList,
            healthPassId = healthPassId,
            accountId = accountId,
            onResendClicked = ::onRefreshChat,
            onVerifiedClicked = ::onVerifiedClicked
        )
        binding.apply {
            rvChat.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = chatAdapter
                isClickable = false
                isVerticalScrollBarEnabled = false
            }

            attachmentRecycler.apply {
                adapter = attachmentAdapter
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            }

            // A shrinking bottom edge, as when the keyboard opens (for example 1800 to 1100),
            // scrolls to the latest message so it stays visible.
            binding.rvChat.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
                if (bottom < oldBottom) {
                    scrollToBottomAndHideProgress()
                }
            }
        }
    }

    override fun onExternalStoragePermission(granted: Boolean) {
        // Forwards the result to child fragments that also request storage access, such as the
        // media bar.
        super<UsingExternalStorage>.onExternalStoragePermission(granted)
        childFragmentManager.fragments
            .filterIsInstance<UsingExternalStorage>()
            .forEach { it.onExternalStoragePermission(granted) }
    }

    override fun onLocationPermission(granted: Boolean, requestCode: Int) {
        super.onLocationPermission(granted, requestCode)

        if (granted) {
            // Skips a second location lookup once the view model records an attempt.
            if (viewModel.triedToGetUserLocation) return

            launchCoroutineOnMain {
                // A null location shows the "no location" text instead of an address.
                val location = suspendGetOneLocation(locationClient)

                if (location == null) {
                    binding.tvAddress.text = getString(R.string.no_location_provided)
                    return@launchCoroutineOnMain
                }

                val address = geocoder.getFullAddress(location)
                val locationAndAddress = LocationAndAddress(location, address)
                binding.tvAddress.text = locationAndAddress.address
            }
        } else {
            binding.tvAddress.text = getString(R.string.no_location_provided)
        }
    }

    internal fun onRefreshChat(chat: HealthPassChat) {
        // Rebuilds the send data from the stored chat by parsing each attachment's localUrl into a
        // Uri, and reuses its storageUuid so the resend targets the same record.
        val chatData = ChatData(
            chat.attachments.map {
                LsMedia(Uri.parse(it.localUrl), it.mediaType)
            },
            chat.bodyText
        )
        sendChat(chatData, chat.storageUuid)
    }

    internal fun onVerifiedClicked(chat: HealthPassChat) {
        val action = HealthPassChatFragmentDirections.actionToHealthPassApprovedFromChat(
            chat.created.toDateString(),
            args.healthPassId
        )
        navigate(action)
    }

    private fun sendChat(chatData: ChatData, storageUuid: String) {
        launchCoroutineOnIO {
            // Network is checked again at send time, because it may have changed since the click.
            val isNetworkAvailable = ConnectionObservable.check(requireContext()).value

            if (isNetworkAvailable) {
                viewModel.sendChat(
                    chatData = chatData,
                    storageUuid = storageUuid,
                    healthPassId = args.healthPassId
                )
            } else {
                viewModel.sendChatNoNetwork(
                    chatData = chatData,
                    storageUuid = storageUuid,
                    healthPassId = args.healthPassId
                )
                // Adapter updates must run on the main thread, so this switches back from IO.
                withContext(Dispatchers.Main) { if (::chatAdapter.isInitialized) chatAdapter.notifyDataSetChanged() }
            }
        }
    }

    private fun scrollToBottomAndHideProgress() {
        // Scroll to bottom of recycler view and hide progress on UI thread
        Handler().post {
            if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
                binding.rvChat.scrollToPosition(chatAdapter.itemCount - 1)
                hideProgress()
            }
        }
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.rvChat.visibility = View.VISIBLE
    }

    fun showProgress() {
        binding.rvChat.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun handleChatResponseFromApi(response: CoreResponse<GetChatsResponse>) {
        launchCoroutineOnMain {
            // Hidden for both success and error, so a failed load does not leave the spinner
            // showing.
            hideProgress()
            when (response) {
                is CoreResponse.Success -> {
                    val chatResponseList = response.data.data
                    // Runs before stored chats are read, so a message the server confirmed is not
                    // listed twice.
                    removeSuccessfulChatsFromStorage(chatResponseList)
                    val storedChats = dao.getChatRecords()?.map { storedChat ->
                        storedChat.toHealthPassChat()
                    } ?: mutableListOf<HealthPassChat>()

                    val chatListTemp = mutableListOf<HealthPassChat>()
                    chatListTemp.addAll(chatResponseList)
                    chatListTemp.addAll(storedChats)
                    // Ascending by created time; for example a stored chat at 09:59 is placed
                    // before a server chat at 10:00.
                    if (chatListTemp.size > 1) {
                        chatListTemp.sortBy { chat -> chat.created.time }
                    }

                    // Compares with HealthPassChat equality; a pending resend forces the refresh
                    // even when the lists match, and the flag is cleared here.
                    if (chatList != chatListTemp || viewModel.triedToResendChat) {
                        viewModel.triedToResendChat = false
                        chatList.clear()
                        chatList.addAll(chatListTemp)
                        chatAdapter.notifyDataSetChanged()
                    }
                    scrollToBottomAndHideProgress()
                }
                is CoreResponse.Error -> {
                    val errorMessage = response.message
                    // On error only a toast is shown; chatList keeps its previous content.
                    showToastLong(requireContext(), errorMessage)
                }
            }
        }
    }

    private fun updateStoredChats() {
        launchCoroutineOnMain {
            // Every stored record is set to failed when the view is created, so none remains
            // pending from an earlier visit.
            dao.getChatRecords()?.forEach { chat ->
                dao.updateChatStatus(chat.chatUuid, HealthPassStatus.FAILED.status)
            }
        }
    }

    private suspend fun removeSuccessfulChatsFromStorage(chatResponseList: List<HealthPassChat>) {
        val storedChats = dao.getChatRecords() ?: emptyList<HealthPassChatEntity>()
        storedChats.forEach { stored ->
            val removedChat = chatResponseList.firstOrNull { it.id == stored.chatResponseId }
            if (removedChat != null) {
                dao.deleteByChatId(stored.chatUuid)
            }
        }
    }
}
