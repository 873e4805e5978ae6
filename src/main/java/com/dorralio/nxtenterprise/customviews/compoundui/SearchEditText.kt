/*
 * Wraps a search edit text in a frame and themes it with a tinted left search icon and a clear
 * button. On each text change, it updates the clear button's visibility and the icon tint, then
 * passes the text to onTextChanged. The keyboard's search action calls onSearchClicked. Callers
 * set those two callbacks and the hint. The theme is read from the app session on every access, so
 * each line uses whatever theme is current when it runs.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zensarix.delegates.textView
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.circular
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.setTint
import com.dorralio.nxtenterprise.customviews.showOrHide
import com.dorralio.nxtenterprise.databinding.SearchEditTextBinding
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsTheme
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.lsstyles.color.constantGradient

class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    val theme: LsTheme
        get() = AppSession.appDependencies.currentTheme

    var binding: SearchEditTextBinding

    init {
        // Inflated first because every later step in init, setLeftDrawableTint included, reads
        // binding.
        binding = SearchEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        setLeftDrawableTint(theme.colors.onSurface(500))
        with(binding.searchBarEditText) {
            compoundDrawablePadding = 8.dpToPx()

            setHintTextColor(theme.colors.onSurface(500))
            applyStyle(theme.textStyles.body2)
            onTextChanged = { sequence: String ->
                with(binding) {
                    // Blank text such as "   " counts as empty, so the clear button stays hidden
                    // for whitespace alone.
                    textBoxXIconClickableArea.showOrHide(sequence.isNotBlank())
                    // Search Icon Color switches between primary(200) and onSurface(500)
                    setLeftDrawableTint(if(sequence.isNotBlank()) theme.colors.primary(200) else theme.colors.onSurface(500))
                }
                this@SearchEditText.onTextChanged(sequence)
            }
            setBackgroundColor(Color.TRANSPARENT)
            // Returns true only for the search action, which consumes it; any other action returns
            // false so its default handling still runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClicked()
                    return@setOnEditorActionListener true
                }

                false
            }
        }

        binding.textBoxXIconClickableArea.run {
            setOnClickListener {
                binding.searchBarEditText.setText("")
            }
            contentDescription = context.getString(R.string.acc_clear_search_text)
        }

        // The clear icon sits on a circle of onSurface(500) and is tinted onSurface(0), so it
        // contrasts with that circle.
        binding.textBoxXIconBackground.background = (theme.colors.onSurface(500)).constantGradient().circular()
        binding.textBoxXIcon.run{
            setImageResource(R.drawable.ic_cross_white_30dp)
            setTint(theme.colors.onSurface(0))
        }
    }

    var text: String by textView { binding.searchBarEditText }

    var onTextChanged: (String) -> Unit = {}
    var onSearchClicked: () -> Unit = {}

    /**
     * mutate() gives this drawable its own state, so tinting it leaves other uses of ic_search
     * unchanged; a null result leaves the field with no left icon.
     */
    private fun getSearchIconDrawableWithTint(tint: Int): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_search)?.mutate()?.also { drawable -> drawable.setTint(tint) }

    private fun setLeftDrawableTint(tint: Int) {
        binding.searchBarEditText.setCompoundDrawablesWithIntrinsicBounds(getSearchIconDrawableWithTint(tint), null, null, null)
    }

    fun setHint(hint: String) {
        binding.searchBarEditText.hint = hint
    }
    fun setHint(hint: Int) {
        binding.searchBarEditText.setHint(hint)
    }
}
