/*
 * Small view inflated from the micro_participant_circle layout. It exposes the parent's
 * background, the label text and the text color as properties, and each property is delegated to a
 * child view looked up by id.
 */
package com.dorralio.participantcircles

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.zensarix.delegates.backgroundOf
import com.zensarix.delegates.textColorOf
import com.zensarix.delegates.textView
import com.dorralio.R
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout

class MicroParticipantCircle : ViewWithLayout {
  /**
   * The shorter constructors chain into the three-argument one, so every path inflates the same
   * layout.
   */
  constructor (context: Context) : this(context, null)
  constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(R.layout.micro_participant_circle, context, attrs, defStyleAttr)

  var circleBackground: Drawable? by backgroundOf { findViewById<View>(R.id.micro_participant_parent) }
  var text: String by textView { findViewById<TextView>(R.id.micro_participant_text) }
  var textColor: Int? by textColorOf { findViewById<TextView>(R.id.micro_participant_text) }

  /**
   * TextView's float textSize setter takes scaled pixels. The cluster uses this only to enlarge
   * the single-participant circle.
   */
  fun setInitialSize(sizeSp: Float) {
    findViewById<TextView>(R.id.micro_participant_text).textSize = sizeSp
  }
}
