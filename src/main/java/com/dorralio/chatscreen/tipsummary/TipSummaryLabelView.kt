/*
 * A small label view inflates its own layout, a rounded card around a text view, styles the text
 * and card from the shared LsStyles values, and exposes the label text as a property. The text
 * style lives in the companion and is built once, when the companion is first used.
 */
package com.dorralio.chatscreen.tipsummary

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.dorralio.R
import com.dorralio.nxtenterprise.customviews.baseui.RoundedCardView
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.lsstyles.TextStyleSpec
import com.dorralio.nxtenterprise.lsstyles.applyStyle

class TipSummaryLabelView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * labelTextStyle resolves its typeface from AppSession.appDependencies.application, so that must
   * be available before the first label is created.
   */
  companion object {
    val labelTextStyle = TextStyleSpec(
      textColor = Color.WHITE,
      typeface = LsStyles.textStyles.avenir(AppSession.appDependencies.application),
      textSize = 12f
    )
  }

  init {
    // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout and the
    // findViewById calls below can find its views.
    LayoutInflater.from(context).inflate(R.layout.tip_summary_label, this, true)
    findViewById<TextView>(R.id.tip_summary_label_text).applyStyle(labelTextStyle)
    findViewById<RoundedCardView>(R.id.tip_summary_label_parent).setCardBackgroundColor(LsStyles.colors.primaryDarkColor)
  }

  /**
   * The text is neither stored nor cached; each get and set looks up the TextView and reads or
   * writes its content directly.
   */
  var text: String
    get() {
      return findViewById<TextView>(R.id.tip_summary_label_text).text.toString()
    }
    set(value) {
      findViewById<TextView>(R.id.tip_summary_label_text).text = value
    }
}
