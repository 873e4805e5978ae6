/*
 * Inflates a compact text entry with save and cancel buttons into this FrameLayout and sets its
 * background and divider colours. Text and the keyboard-close callback pass straight through to
 * the inner edit text. Button taps call the replaceable onSaveClicked and onCancelClicked
 * properties.
 */
package com.dorralio.nxtenterprise.customviews.textentry

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.databinding.TextEntryViewLiteBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles

class LsTextEntryViewLite @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    private val binding = TextEntryViewLiteBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The getter always reads the edit text's current contents, so the backing field only keeps
     * the last assigned value and never reflects typing.
     */
    var text: String = ""
        get() = "${binding.editText.text}"
        set(value) {
            field = value

            binding.editText.setText(value)
        }

    /**
     * Besides storing the callback, the setter hands it to the edit text, so a replacement takes
     * effect at once.
     */
    var onKeyboardClose: () -> Unit = {}
        set(value) {
            field = value

            binding.editText.setOnKeyboardClose(value)
        }

    /**
     * The click listeners set in init read these properties at click time, so reassigning either
     * one after construction still works.
     */
    var onSaveClicked: () -> Unit = {}
    var onCancelClicked: () -> Unit = {}

    init {
        binding.textEntryRoot.setBackgroundColor(Color.WHITE)

        findViewById<LsButton>(R.id.cancel_button).apply {
            setOnClickListener {
                this@LsTextEntryViewLite.onCancelClicked()
            }

            setTextResource(R.string.cancel)
        }
        findViewById<LsButton>(R.id.save_button).apply {
            setOnClickListener {
                this@LsTextEntryViewLite.onSaveClicked()
            }

            setTextResource(R.string.save)
        }

        binding.divider.setBackgroundColor(LsStyles.colors.textEntryLiteDivider)
    }

    /**
     * Button themes are not set during init; callers must invoke this to apply them.
     */
    fun setButtonThemes() {
        binding.cancelButton.theme = LsButton.Theme.Accent
        binding.saveButton.theme = LsButton.Theme.Primary
    }

    fun requestTextEntryFocus() {
        binding.editText.requestFocus()
    }
}
