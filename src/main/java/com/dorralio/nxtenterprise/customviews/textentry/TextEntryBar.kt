/*
 * A view inflated from a layout that supplies a text entry fragment, through
 * TextEntryViewProvider, with its edit text, attachment list, send button and focus holder. The
 * send button is disabled in init and switched afterwards by setSendButtonEnabled. Assigning
 * onTextChanged forwards the callback to the edit text. Touches that reach this view inside the
 * send button's extended area are handed to the button.
 */
package com.dorralio.nxtenterprise.customviews.textentry

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.isInsideView
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.customviews.baseui.LsEditText
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout

import android.view.View

class TextEntryBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ViewWithLayout(R.layout.text_entry_bar,
                                                                                                                                   context, attrs, defStyleAttr),
    TextEntryViewProvider {
    //Fields

    private val textEntryBarParent: ConstraintLayout = findViewById(R.id.text_entry_bar_parent)

    /**
     * Extended tap area around the send button; onTouchEvent routes touches inside it to the
     * button.
     */
    private val sendButtonClickableArea: FrameLayout = findViewById(R.id.send_button_clickable_area)

    override val editText: LsEditText by lazy { findViewById<LsEditText>(R.id.text_entry_bar_edit_text) }

    override val attachmentRecycler: RecyclerView by lazy { findViewById<RecyclerView>(R.id.attachment_recycler) }

    override val sendButton: LsButton by lazy { findViewById<LsButton>(R.id.send_button) }

    override val focusHolder: View by lazy { findViewById<View>(R.id.focus_holder) }

    //Methods

    init {
        sendButton.setThemeAndStateDisabled()
        textEntryBarParent.applyAccessibilityData(ViewAccessibilityData.invisible)
        // Setting any listener makes the parent clickable, so taps on it are consumed here rather
        // than reaching views behind the bar.
        textEntryBarParent.setOnClickListener { /* intentionally empty */ }
    }

    override fun setSendButtonEnabled(enabled: Boolean) {
        sendButton.apply {
            if (enabled) {
                state = LsButton.State.Enabled
                theme = LsButton.Theme.Primary
            } else {
                // The disabled look and state come from a single call, matching the init setup.
                setThemeAndStateDisabled()
            }
        }
    }

    /**
     * The default no-op is never passed to the edit text; only assigned callbacks are.
     */
    var onTextChanged: (String) -> Unit = {  }
        set(value) {
            field = value
            editText.setOnTextChanged(value)
        }

    /**
     * Whenever the user attempts to send a message, they can tap the send button; we need to have
     * an extended area where a user can tap to send the message. When the users taps this extended
     * area we call the send button's onTouch() event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The button's own return value decides whether the event counts as handled.
        return if (event.isInsideView(sendButtonClickableArea)) sendButton.onTouchEvent(event)
        else super.onTouchEvent(event)
    }
}
