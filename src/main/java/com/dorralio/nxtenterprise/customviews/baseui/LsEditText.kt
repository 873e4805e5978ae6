package com.dorralio.nxtenterprise.customviews.baseui

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.dorralio.nxtenterprise.customviews.addTextWatcherIdempotent
import com.dorralio.nxtenterprise.lsstyles.LsStyles

/**
 * The app's edit text: reports text changes, the first keystroke after (re)arming, pastes and the
 * keyboard being closed with back, and can drive a character counter.
 */
open class LsEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /** Called with the whole text after each change; setting it attaches the watcher that calls it. */
    var onTextChanged: (String) -> Unit = {}
        @JvmName("assignOnTextChanged")
        set(value) {
            field = value
            addTextWatcherIdempotent(textChangedWatcher)
        }
    private var onStartedTyping: () -> Unit = {}
    private var onTextPasted: () -> Unit = {}
    private var onKeyboardClose: () -> Unit = {}

    private val textChangedWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            onTextChanged(s?.toString() ?: "")
        }
    }

    private var startedTypingWatcherAttached = false

    /** Fires once on the first added character, then detaches until re-armed. */
    private val startedTypingWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (count > 0 && startedTypingWatcherAttached) {
                // Removed after the TextView has finished notifying its watchers; removing it
                // while they are notified skips or overruns the next one.
                post { removeTextChangedListener(this) }
                startedTypingWatcherAttached = false
                onStartedTyping()
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }

    private var characterCounterWatcher: TextWatcher? = null

    init {
        typeface = LsStyles.textStyles.avenir(context)
    }

    fun setOnTextChanged(callback: (String) -> Unit) {
        onTextChanged = callback
    }

    fun setOnStartedTyping(callback: () -> Unit) {
        onStartedTyping = callback
        ensureStartedTypingTextWatcherAttached()
    }

    fun ensureStartedTypingTextWatcherAttached() {
        if (!startedTypingWatcherAttached) {
            addTextChangedListener(startedTypingWatcher)
            startedTypingWatcherAttached = true
        }
    }

    fun setOnTextPasted(callback: () -> Unit) {
        onTextPasted = callback
    }

    fun setOnKeyboardClose(callback: () -> Unit) {
        onKeyboardClose = callback
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        val handled = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            onTextPasted()
        }
        return handled
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            onKeyboardClose()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Limits the text to [maxLength] characters and keeps [counter] showing "length/maxLength".
     */
    fun setCharacterCounter(counter: TextView?, maxLength: Int) {
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        characterCounterWatcher?.let { removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                counter?.text = "${s?.length ?: 0}/$maxLength"
            }
        }
        characterCounterWatcher = watcher
        addTextChangedListener(watcher)
        counter?.text = "${text?.length ?: 0}/$maxLength"
    }
}
