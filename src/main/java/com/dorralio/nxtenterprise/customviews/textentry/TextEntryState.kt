package com.dorralio.nxtenterprise.customviews.textentry

import com.airbnb.mvrx.MvRxState
import com.dorralio.nxtenterprise.media.LsMedia

/**
 * Because sendButtonEnabled is computed in the class body, every copy recomputes it.
 * Whitespace-only text does not enable sending, and selected media counts only while mediaEnabled
 * is true.
 */
data class TextEntryState(
    val currentText: String = "",
    val mediaEnabled: Boolean = true,
    val mediaBarState: MediaBarState = MediaBarState(),

    /**
     * A custom onClick function for the message text entry box. Override is canceled if null.
     */
    val editTextOnClickOverride: (() -> Unit)? = null,

    /**
     * A maximum number of characters allowed if the character counter is displayed. If null, the
     * character counter is not displayed.
     */
    val charCounterMax: Int? = null,

    /**
     * If this is true, the edit text should gain focus.
     */
    val giveEditTextFocus: Boolean = false,

    /**
     * If set, this will clear the edit text and set the content of it to the new text. This is
     * like an externally triggered onTextChanged.
     */
    val externallySetText: String? = null,

    val externallySetMedia: List<LsMedia>? = null,
    val shouldAnimateMedia: Boolean = false
) : MvRxState {
    /**
     * The send button is enabled if there is text or if there is media to send
     * (only when media is enabled).
     */
    val sendButtonEnabled: Boolean =
        currentText.isNotBlank() || (mediaEnabled && mediaBarState.selectedMedia.isNotEmpty())
}
