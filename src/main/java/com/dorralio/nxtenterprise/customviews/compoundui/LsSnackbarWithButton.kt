/*
 * Shows a message bar with a rounded action button; the bar slides up into place and slides down
 * out of view. The button is styled as selected without a check, and each click calls whatever
 * listener is set at that moment. If the bar is already visible, showSnackbar first runs the
 * slide-out and then slides the bar back in from its end action.
 */
package com.dorralio.nxtenterprise.customviews.compoundui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorralio.nxtenterprise.customviews.dpToPx
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.databinding.LsSnackbarWithButtonBinding
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle

class LsSnackbarWithButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var listener: (() -> Unit)? = null
    val binding: LsSnackbarWithButtonBinding = LsSnackbarWithButtonBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    init {
        init()
    }

    private fun init() {
        binding.toastButton.setState(LsRoundedButtonText.State.SelectedAction(false))
        binding.toastButton.setOnClickListener {
            listener?.invoke()
        }
        binding.toastText.applyStyle(TextStyleSpec(LsStyles.textStyles.whiteTextColor, textSize = 16f))

    }

    fun setMessageText(text: String) {
        binding.toastText.text = text
    }

    fun setClickListener(cl: () -> Unit) {
        this.listener = cl
    }

    fun setButtonText(text: String) {
        binding.toastButton.setText(text)
    }

    fun showSnackbar() {
        if (this.isVisible) {
            hideSnackbar { animateSnackbarIn() } // hide then re-show
        } else {
            animateSnackbarIn()
        }
    }

    private fun animateSnackbarIn() {
        // The bar starts 100 dp below its resting spot, since a positive translationY moves it
        // down, and then animates back to 0 over 500 ms.
        this.translationY = 100.dpToPx().toFloat()
        this.show()
        this.animate().translationY(0f).setDuration(500).start()
    }

    fun hideSnackbar(after: () -> Unit = {}) {
      // Hiding happens only in the end action, after the 500 ms slide; the after callback runs at
      // that point too, which is how showSnackbar chains the slide-in.
      this.animate().translationY(100.dpToPx().toFloat()).setDuration(500).withEndAction {
          this.hide()
          after()
      }.start()
    }

}
