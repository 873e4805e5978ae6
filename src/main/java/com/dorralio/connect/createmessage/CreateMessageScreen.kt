/*
 * Builds the step of creating a conversation where the user writes its message. It hosts a
 * full-size text entry fragment for the message body and media, a topic edit text and a toolbar
 * Send button, and forwards each edit or click to the VM as an Actions value. enterScreen attaches
 * the fragment under a fixed tag before calling super, so later lookups can configure it. The
 * model's sendEnabled, isLoading and error streams drive the toolbar, the loader and error
 * display. Permission and activity results are handed on to the text entry fragment.
 */
package com.dorralio.connect.createmessage

import android.content.Intent
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.dorralio.connect.R
import com.dorralio.connect.analytics.ConnectAnalytics
import com.dorralio.nxtenterprise.customviews.addTextWatcherIdempotent
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText
import com.dorralio.nxtenterprise.customviews.baseui.LsLoadingSpheres
import com.dorralio.nxtenterprise.customviews.baseui.showError
import com.dorralio.nxtenterprise.customviews.baseui.textWatcherWith
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.customviews.textentry.FullSizeTextEntryFragment
import com.dorralio.nxtenterprise.customviews.textentry.TextEntryFragment
import com.dorralio.nxtenterprise.displayui.Screen
import com.dorralio.nxtenterprise.lsstyles.applyShadow
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.lsstyles.largeOrAmbientShadow
import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.media.UsingExternalStorage

class CreateMessageScreen(vm: CreateMessageVM) :
    Screen<CreateMessageScreen.Actions, CreateMessageModel>(vm, "zensarix://connect/create/message"),
    UsingExternalStorage {

    companion object {
        /**
         * Limit for the topic field's character counter; unlike the message limit it is public.
         */
        const val CONNECT_TOPIC_MAX_CHARS = 50
        /**
         * Passed to the text entry fragment's character counter in subscribeToModel.
         */
        private const val CONNECT_MESSAGE_MAX_CHARS = 2000
        private const val TEXT_ENTRY_FRAGMENT_TAG = "CREATE_MESSAGE_SCREEN_TEXT_ENTRY_FRAGMENT"
    }

    override val layout: Int
        get() = R.layout.create_message_screen

    override val analyticsName: String = "Create Conversation - Add Message"

    override fun enterScreen() {
        // A fragment under this tag means it was already added on an earlier entry, so adding
        // again would stack a second copy.
        if (fragments.any { it.tag == TEXT_ENTRY_FRAGMENT_TAG }) {
            super.enterScreen()
            return
        }
        // commitNow attaches the fragment synchronously, so it is already present when the screen
        // goes on to look it up.
        fragmentManager.beginTransaction().add(
            R.id.create_message_text_entry_container,
            FullSizeTextEntryFragment(),
            TEXT_ENTRY_FRAGMENT_TAG
        ).commitNow()

        super.enterScreen()
    }

    /**
     * Searches the activity's supportFragmentManager rather than this screen's fragmentManager,
     * and returns the first TextEntryFragment found, or null when none is attached.
     */
    private fun getTextEntryFragment(): TextEntryFragment? {
        activity.supportFragmentManager.fragments.forEach {
            if (it is TextEntryFragment) {
                return it
            }
        }

        return null
    }

    override val analyticsExtras: suspend () -> Map<String, Any> = {
        ConnectAnalytics.enterpriseAndAccountIds(vm.model.conversationData.creatorAccount)
    }

    /**
     * Kept in a field so the very same watcher instance can be added in subscribeToModel and
     * removed in leaveScreen.
     */
    private val topicTextChangedListener = textWatcherWith { vm.handleActions(Actions.TopicTextChanged(it)) }

    override fun subscribeToModel(model: CreateMessageModel) {
        root?.apply {
            // Setting a click listener makes the root clickable, so taps on it are consumed
            // instead of reaching views beneath.
            setOnClickListener { }
            findViewById<Ls8Toolbar>(R.id.toolbar).apply {
                useBackNavigation()
                onNavigationIconClicked = {
                    activityWrapper.onBackPressed()
                }
                setProceedText(R.string.send)
                onProceedClicked = {
                    vm.handleActions(Actions.SendClicked)
                }
            }

            findViewById<TextView>(R.id.enter_message_text).apply {
                setText(R.string.create_your_message)
                applyStyle(theme.textStyles.headline2)
                setTextColor(theme.colors.onBackground(1000))
            }

            findViewById<View>(R.id.edit_text_background).apply {
                applyShadow(activity.largeOrAmbientShadow)
            }

            // Counter, callbacks, hint and restored text are set only when the entry fragment is
            // the full-size kind.
            getTextEntryFragment()?.let {
                if (it is FullSizeTextEntryFragment) {
                    it.enableCharCounter(CONNECT_MESSAGE_MAX_CHARS)

                    it.onStartedTyping = {
                        ConnectAnalytics.trackStartedEnteringMessageInCreate(vm.model.conversationData.creatorAccount)
                    }

                    it.onMediaAdded = {
                        ConnectAnalytics.trackMediaAddedInCreate(vm.model.conversationData.creatorAccount)
                    }

                    // Restores the message kept in the model, for example after the screen is
                    // re-entered.
                    it.setText(model.conversationData.message)

                    it.onMediaChanged = {
                        vm.handleActions(Actions.MediaChanged(it))
                    }

                    it.hintText = activity.getString(R.string.message)
                    it.onTextChanged = { messageText ->
                        vm.handleActions(Actions.MessageTextChanged(messageText))
                    }
                }
            }

            findViewById<LsEditText>(R.id.topic_edit_text).apply {
                setHint(R.string.topic)

                setText(SpannableStringBuilder(model.conversationData.topic))

                setCharacterCounter(
                    root?.findViewById(R.id.topic_char_counter),
                    CONNECT_TOPIC_MAX_CHARS
                )

                // Gaining focus on the topic collapses the media bar of the message entry.
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        getTextEntryFragment()?.collapseMediaBar()
                    }
                }

                // Passes the same field instance on every subscription.
                addTextWatcherIdempotent(topicTextChangedListener)

                setOnStartedTyping {
                    ConnectAnalytics.trackStartedEnteringTopicInCreate(vm.model.conversationData.creatorAccount)
                }
            }

            findViewById<LsLoadingSpheres>(R.id.loader).configureDefault()

            // The Send button's enabled state follows the model's sendEnabled value.
            model.sendEnabled.subscribeWith {
                findViewById<Ls8Toolbar>(R.id.toolbar).setProceedEnabled(it)
            }

            // The loader is visible and animated only while isLoading is true, and stopped when
            // hidden.
            model.isLoading.subscribeWith { isPostingLoading ->
                findViewById<LsLoadingSpheres>(R.id.loader).apply {
                    showOrHide(isPostingLoading)

                    if (isPostingLoading) {
                        start()
                    } else {
                        stop()
                    }
                }
            }

            // The text entry fragment gets the first chance to consume back; otherwise all fragments are removed.
            activityWrapper.overrideOnBackPressed = setOverrideOnBackPressed@{
                // Null, when no entry fragment is attached, counts as not handled just like false.
                val handled = getTextEntryFragment()?.onBackPressed()

                if (handled == true) {
                    return@setOverrideOnBackPressed true
                }

                // Removes each fragment of this screen's manager, each in its own commit, then
                // returns false to report the back press unhandled.
                with(fragmentManager) {
                    fragments.forEach {
                        beginTransaction().remove(it).commit()
                    }
                }
                return@setOverrideOnBackPressed false
            }

            // Each error emitted by the model is shown through the activity.
            model.error.subscribeWith {
                activity.showError(it)
            }
        }
    }

    override fun leaveScreen() {
        // The VM hears about leaving before the listener is detached and super runs.
        vm.handleActions(Actions.LeavingScreen)

        root?.apply {
            // Detaching stops later topic edits from reaching the VM after the screen is left.
            findViewById<LsEditText>(R.id.topic_edit_text)?.removeTextChangedListener(
                topicTextChangedListener
            )
        }

        super.leaveScreen()
    }

    /**
     * Events this screen sends to vm.handleActions; text and media changes carry the new value.
     */
    sealed class Actions {
        object SendClicked : Actions()

        object LeavingScreen : Actions()

        class TopicTextChanged(val newText: String) : Actions()
        class MessageTextChanged(val newText: String) : Actions()

        class MediaChanged(val media: List<LsMedia>) : Actions()
    }

    /**
     * Super handles the permission first, then the entry fragment, which owns media picking,
     * receives it too.
     */
    override fun onExternalStoragePermission(granted: Boolean) {
        super.onExternalStoragePermission(granted)

        getTextEntryFragment()?.onExternalStoragePermission(granted)
    }

    /**
     * Results go only to the text entry fragment; super is not called here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        getTextEntryFragment()?.onActivityResult(requestCode, resultCode, data)
    }
}
