/*
 * Draws a pill-shaped text label in one of three looks chosen by a sealed State: filled and
 * optionally checked when selected, outlined when not selected, and filled in a cancel color for
 * the cancel action. setState stores the state and repaints the label's background, font, size,
 * color and check visibility. Each style setter stores its value and then reapplies the current
 * state, so the change shows at once. Until setState or a setter is called, the label keeps the
 * look its layout gives it.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.databinding.LabelRowBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles

class LsRoundedButtonText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LabelRowBinding = LabelRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Property initializers and init blocks run in declaration order, so this block runs before
     * state, the colors, font and fontSize below are set; a setState call placed here would see
     * them uninitialized.
     */
    init {
        binding.labelText.applyAccessibilityData(ViewAccessibilityData.invisible)
    }

    private var state: State = State.NotSelected()
    private var colorWhenSelected = LsStyles.colors.lightBackground
    private var fontColorWhenNotSelected = LsStyles.colors.darkGrey
    private var font = LsStyles.textStyles.avenirBlack(context)
    private var fontSize: Float = 16F

    fun setText(text: String) {
        binding.labelText.text = text
    }

    fun setTextColorWhenSelected(color: Int) {
        colorWhenSelected = color
        setState(state)
    }

    fun setFont(font: Typeface) {
        this.font = font
        setState(state)
    }

    fun setFontSize(size: Float) {
        this.fontSize = size
        setState(state)
    }

    fun setFontColorWhenNotSelected(color: Int) {
        this.fontColorWhenNotSelected = color
        setState(state)
    }

    fun setState(state: State) {
        this.state = state
        // The stored font is applied first for every state; the cancel branch below replaces it
        // with a heavy font.
        binding.labelText.typeface = this.font

        if (state is State.SelectedAction) {
            binding.labelText.background = GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(LsStyles.colors.blastoiseEnd, LsStyles.colors.blastoiseEnd)).apply {
                // The eight values are x and y radii for each of the four corners: all 100 here,
                // against 50 in the outlined state.
                cornerRadii = floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f)
            }
            binding.labelText.setFontSize(this.fontSize)
            binding.labelText.setTextColor(colorWhenSelected)

            if (state.displayCheck) {
                binding.checkForLabelSelected.visibility = View.VISIBLE
                binding.spacer.visibility = View.VISIBLE
            } else {
                binding.checkForLabelSelected.visibility = View.GONE
                binding.spacer.visibility = View.GONE
            }

        } else if (state is State.NotSelected) {
            binding.labelText.background = LsStyles.colors.white().apply {
                // The outline width is the rounded_button_boarder dimension in pixels, truncated
                // to an Int by toInt.
                setStroke(
                    binding.labelText.context.resources.getDimension(R.dimen.rounded_button_boarder).toInt(),
                    LsStyles.colors.blastoiseEnd
                )
                cornerRadii = floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f)
            }
            binding.labelText.setFontSize(this.fontSize)
            binding.labelText.setTextColor(this.fontColorWhenNotSelected)
            // The check and its spacer are both hidden here.
            binding.checkForLabelSelected.visibility = View.GONE
            binding.spacer.visibility = View.GONE

        } else if (state is State.CancelAction) {
            binding.labelText.background = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(LsStyles.colors.stateThreeButtonBackgroundColor, LsStyles.colors.stateThreeButtonBackgroundColor)
            ).apply {
                cornerRadii = floatArrayOf(100f, 100f, 100f, 100f, 100f, 100f, 100f, 100f)
            }
            binding.labelText.setFontSize(this.fontSize)
            // Cancel ignores colorWhenSelected, fontColorWhenNotSelected and the stored font, so
            // those setters have no visible effect while this state is shown.
            binding.labelText.setTextColor(LsStyles.colors.stateThreeButtonTextColor)
            binding.labelText.typeface = LsStyles.textStyles.avenirHeavy(binding.labelText.context)
            binding.checkForLabelSelected.visibility = View.GONE
            binding.spacer.visibility = View.GONE
        }
    }

    /**
     * setState matches states with is checks, so a new subclass without its own branch there would
     * change only the typeface.
     */
    sealed class State {
        class NotSelected : State()
        class SelectedAction(val displayCheck: Boolean) : State()
        class CancelAction : State()
    }


}
