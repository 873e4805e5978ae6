/*
 * Turns text-entry events into new TextEntryState values. Each event names one state field, and
 * handleEvent runs inside setState, copying the current state with just that field replaced.
 * ShouldAnimateMedia carries no value and only ever sets its flag to true.
 */
package com.dorralio.nxtenterprise.customviews.textentry

import com.dorralio.nxtenterprise.media.LsMedia
import com.dorralio.nxtenterprise.mvrx.MvRxViewModel

class TextEntryViewModel(initialState: TextEntryState) : MvRxViewModel<TextEntryState>(initialState) {
    sealed class Event {
        class TextChanged(val text: String) : Event()
        class MediaEnabledStateChanged(val enabled: Boolean) : Event()
        class MediaBarStateChanged(val mediaBarState: MediaBarState) : Event()
        class EditTextOnClickOverrideSet(val override: (() -> Unit)?) : Event()
        /**
         * The count is a non-null Int, so no event here can set charCounterMax back to null to
         * hide the counter.
         */
        class CharCounterSet(val maxChars: Int) : Event()
        class EditTextFocusChangeRequested(val shouldHaveFocus: Boolean) : Event()
        class TextSetExternally(val text: String) : Event()
        class MediaSetExternally(val media: List<LsMedia>) : Event()
        object ShouldAnimateMedia : Event()
    }

    fun handleEvent(event: Event) {
        // Fields the event does not name keep their values. Because copy builds a new state,
        // sendButtonEnabled is recomputed: TextChanged("hi") makes it true even when no media is
        // selected.
        setState {
            when (event) {
                is Event.TextChanged -> copy(currentText = event.text)
                is Event.MediaEnabledStateChanged -> copy(mediaEnabled = event.enabled)
                is Event.MediaBarStateChanged -> copy(mediaBarState = event.mediaBarState)
                is Event.EditTextOnClickOverrideSet -> copy(editTextOnClickOverride = event.override)
                is Event.CharCounterSet -> copy(charCounterMax = event.maxChars)
                is Event.EditTextFocusChangeRequested -> copy(giveEditTextFocus = event.shouldHaveFocus)
                is Event.TextSetExternally -> copy(externallySetText = event.text)
                is Event.MediaSetExternally -> copy(externallySetMedia = event.media)
                is Event.ShouldAnimateMedia -> copy(shouldAnimateMedia = true)
            }
        }
    }
}
