package com.dorralio.nxtenterprise.customviews.textentry

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.BaseMvRxFragment
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.zensarix.delegates.contentDescription
import com.zensarix.delegates.hintText
import com.zensarix.delegates.textView
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.SoftKeyboardManager
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView
import com.dorralio.nxtenterprise.media.LsAttachmentRecyclerAdapter
import com.dorralio.nxtenterprise.media.LsAttachmentViewXSmall
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.UsingExternalStorage
import com.dorralio.nxtenterprise.utils.getThemeColor
import com.dorralio.nxtenterprise.utils.uniqueOnlyRandom

/**
 * Hosts a text field, a send button and a media bar child fragment, all driven by
 * TextEntryViewModel state.
 */
abstract class TextEntryFragment(val layout: Int): BaseMvRxFragment(layout), UsingExternalStorage {

    abstract val viewProvider: TextEntryViewProvider

    abstract val attachmentOuterCircleColorAttr: Int

    private var mediaBarEndView: View? = null

    private val attachmentAdapter: LsAttachmentRecyclerAdapter<LsAttachmentViewXSmall> =
        LsAttachmentRecyclerAdapter <LsAttachmentViewXSmall>(
            viewConstructor = { context ->
                LsAttachmentViewXSmall.constructor(context).also {
                    it.findViewById<RoundedView>(R.id.outer_circle)?.apply {
                        setBackgroundColor(context.getThemeColor(attachmentOuterCircleColorAttr))
                    }
                }
            }
        ).apply {
            onAttachmentRemoved = { media ->
                getMediaBarFragment()?.onMediaRemovedExternally(media)
            }
        }

    fun getMediaBarFragment(): MediaBarFragment? {
        // Returns null until a MediaBarFragment has been added as a child fragment.
        return childFragmentManager.fragments.firstOrNull { it is MediaBarFragment } as? MediaBarFragment
    }

    private val vm: TextEntryViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(vm) { state ->
            viewProvider.setSendButtonEnabled(state.sendButtonEnabled)

            state.mediaBarState.selectedMedia.also {
                attachmentAdapter.submitList(it)
                onMediaChanged(it)
                // The strip stays hidden for an empty selection or when media is disabled, even if
                // the adapter holds items.
                viewProvider.attachmentRecycler.showOrHide(it.isNotEmpty() && state.mediaEnabled)
            }

            // An expanded media bar and the keyboard are never shown together while media is
            // enabled.
            if (state.mediaBarState.expanded && state.mediaEnabled) {
                // expanded, make sure the keyboard is hidden and the edit text loses focus
                SoftKeyboardManager.forceHideKeyboard(view!!)
                viewProvider.focusHolder.requestFocus()
            }

            getMediaBarFragment()?.view?.showOrHide(state.mediaEnabled)

            viewProvider.editText.apply {
                // This listener is replaced on every invalidate, so it always reads the current
                // override. Losing focus does nothing here.
                setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        // edit text got focus
                        if (overrideEditTextOrMediaClicked != null) {
                            // With an override set, focus is pushed straight back to focusHolder,
                            // so the edit text never keeps focus and the override runs instead of
                            // the normal focus handling.
                            viewProvider.focusHolder.requestFocus()
                            overrideEditTextOrMediaClicked?.invoke()
                        } else {
                            onEditTextReceivedFocus()

                            // re-attach the watcher that reports when the user starts typing
                            ensureStartedTypingTextWatcherAttached()

                            getMediaBarFragment()?.handleAssociatedEditTextFocusChanged(view, hasFocus)
                        }

                    }
                }
                // only set a click listener if the default click behavior is overridden
                val clickListener = overrideEditTextOrMediaClicked?.let { override ->
                    View.OnClickListener {
                        override()
                    }
                }

                // A null listener clears any click handler set while an override existed.
                setOnClickListener(clickListener)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewProvider) {
            attachmentRecycler.adapter = attachmentAdapter
            attachmentRecycler.layoutManager =
                LinearLayoutManager(attachmentRecycler.context, RecyclerView.HORIZONTAL, false)
            editText.setOnTextChanged {
                onTextChanged(it)
                vm.handleEvent(TextEntryViewModel.Event.TextChanged(it))
            }
            editText.setOnStartedTyping {
                onStartedTyping()
            }
            editText.setOnTextPasted {
                // a paste is handled like a click on the edit text
                editText.callOnClick()
            }
            sendButton?.apply {
                setOnClickListener {
                    // Text and media are read before the field is cleared, so the submitted values
                    // are never the empty ones.
                    onSubmitted(
                        editText.text.toString(),
                        withState(vm) { it.mediaBarState.selectedMedia }
                    )
                    getMediaBarFragment()?.onMediaSubmitted()
                    editText.text?.clear()
                    // Clearing the text for the next message re-arms the watcher, so
                    // onStartedTyping fires again on the next keystroke.
                    editText.ensureStartedTypingTextWatcherAttached()
                }
            }
            // Without both flags, requestFocus on focusHolder would fail and the edit text would
            // keep focus and the keyboard.
            focusHolder.isFocusable = true // necessary for removing focus from EditText
            focusHolder.isFocusableInTouchMode =
                true // ability to set focus programatically on focusHolder

            // Attaches a view that addViewAtEndOfMediaBar received before the media bar existed.
            mediaBarEndView?.apply {
                getMediaBarFragment()?.addViewAtEnd(this)
            }
        }

        vm.selectSubscribe(viewLifecycleOwner, TextEntryState::giveEditTextFocus, uniqueOnlyRandom()) { shouldGiveFocus ->
            if (shouldGiveFocus) {
                viewProvider.editText.apply {
                    requestFocus()
                    SoftKeyboardManager.forceShowKeyboard(view.context)
                }
            } else {
                viewProvider.focusHolder.requestFocus()
                SoftKeyboardManager.forceHideKeyboard(view)
            }
        }

        vm.selectSubscribe(viewLifecycleOwner, TextEntryState::externallySetText, uniqueOnlyRandom()) { externalText ->
            externalText?.also {
                viewProvider.editText.apply {
                    setText(externalText)
                    // Posted so the cursor moves only after the new text is applied. For "hello"
                    // the selection lands at index 5, after the last character.
                    post {
                        setSelection(externalText.length)
                    }
                }
            }
        }

        vm.selectSubscribe(viewLifecycleOwner, TextEntryState::externallySetMedia, uniqueOnlyRandom()) { mediaList ->
            mediaList?.also {
                getMediaBarFragment()?.setMedia(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the held view so it is not kept past the view's lifetime.
        mediaBarEndView = null
    }

    fun onBackPressed(): Boolean {
        // Returns false when there is no media bar or it has no back handler, so the caller
        // handles back itself.
        return getMediaBarFragment()?.onBackPressed?.invoke() ?: false
    }

    fun collapseAndRemoveTextAndMedia() {
        viewProvider.editText.text?.clear()
        collapseMediaBarAndClearMedia()
    }

    fun collapseMediaBar() {
        getMediaBarFragment()?.collapse()
    }

    private fun collapseMediaBarAndClearMedia() {
        getMediaBarFragment()?.collapseAndClearMedia()
    }

    fun requestEditTextFocusChange(shouldHaveFocus: Boolean) {
        vm.handleEvent(TextEntryViewModel.Event.EditTextFocusChangeRequested(shouldHaveFocus))
    }

    fun setText(text: String) {
        vm.handleEvent(TextEntryViewModel.Event.TextSetExternally(text))
    }

    fun setMedia(media: List<LsMedia>) {
        vm.handleEvent(TextEntryViewModel.Event.MediaSetExternally(media))
    }

    fun animateMedia() {
        vm.handleEvent(TextEntryViewModel.Event.ShouldAnimateMedia)
    }

    override fun onExternalStoragePermission(granted: Boolean) {
        super<UsingExternalStorage>.onExternalStoragePermission(granted)

        // The result is also forwarded to every child fragment that uses external storage.
        childFragmentManager.fragments.filterIsInstance(UsingExternalStorage::class.java).forEach {
            it.onExternalStoragePermission(granted)
        }
    }

    fun addViewAtEndOfMediaBar(view: View) {
        getMediaBarFragment()?.apply {
            addViewAtEnd(view)
        } ?: run {
            // tried to add before media fragment could be constructed. Hold the view until the view is created
            mediaBarEndView = view
        }
    }

    fun enableCharCounter(maxChars: Int) {
        vm.handleEvent(TextEntryViewModel.Event.CharCounterSet(maxChars))
    }
    /**
     * If true, the EditText can be edited.
     * If false, the EditText can NOT be edited.
     */
    fun setEditable(editable: Boolean) {
        // When disabled, the field takes neither input nor focus, so its focus handling does not
        // run.
        viewProvider.editText.isEnabled = editable
    }

    /**
     * When the media is changed, we pass back the list of media.
     */
    var onMediaChanged: (List<LsMedia>) -> Unit = { }

    /**
     * When media is added.
     */
    var onMediaAdded: (LsMedia) -> Unit = { }
        set(value) {
            field = value
            // Only a media bar that already exists receives the callback here.
            getMediaBarFragment()?.onMediaAdded = value
        }

    /**
     * When the user hits "send".
     */
    var onSubmitted: (String, List<LsMedia>) -> Unit = { _, _ -> }

    /**
     * When the user starts typing.
     */
    var onStartedTyping: () -> Unit = { }

    /**
     * Whenever the text changes because the user is typing.
     */
    var onTextChanged: (String) -> Unit = { }

    /** Content description of the send button. */
    var sendButtonContentDescription: String? by contentDescription { viewProvider.sendButton }

    /** Hint text of the edit text. */
    var hintText: String? by hintText { viewProvider.editText }

    /**
     * Fires when the EditText gains focus and no click override is set.
     */
    var onEditTextReceivedFocus: () -> Unit = { }

    /**
     * If true, the views can be used
     * If false, the views are GONE'd/can't be used
     */
    var mediaEnabled: Boolean = true
        set(value) {
            field = value
            vm.handleEvent(TextEntryViewModel.Event.MediaEnabledStateChanged(value))
        }

    /**
     * The current text of the edit text.
     */
    val text: String? by textView { viewProvider.editText }

    /**
     * Allows for overriding the default behavior when the edit text or the media button is clicked.
     */
    var overrideEditTextOrMediaClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // The media button gets the same override as the edit text, so both clicks route to
            // one callback.
            getMediaBarFragment()?.overrideMediaButtonClicked = value
            vm.handleEvent(TextEntryViewModel.Event.EditTextOnClickOverrideSet(value))
        }
}
