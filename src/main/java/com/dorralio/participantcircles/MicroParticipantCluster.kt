/*
 * Shows participant initials in a fixed set of eight circle views from the
 * micro_participant_cluster layout. setParticipantNames hides every circle, picks a circle
 * arrangement by how many names there are, and passes those circles to setNamesAndColors to fill
 * in order. Unread state shows each position's gradient, while read state uses one flat theme
 * color. The fourth circle always gets flat colors and may show an overflow count instead of an
 * initial.
 */
package com.dorralio.participantcircles

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.zensarix.reactive.getCapitalizedInitial
import com.dorralio.R
import com.dorralio.nxtenterprise.customviews.baseui.ViewWithLayout
import com.dorralio.nxtenterprise.customviews.hideAll
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.utils.getDrawableCompat
import com.dorralio.nxtenterprise.utils.getThemeColor

/**
 *
 *  This class controls the placement of [MicroParticipantCircle] in a viewGroup based on
 *  the size and input number of participants
 *
 * Note: if 4 or more participants are set, 4 circles are drawn; with more than 4 participants
 * the last circle shows text indicating (n-3) more participants
 *
 */

class MicroParticipantCluster : ViewWithLayout {
  constructor (context: Context) : this(context, null)
  constructor (context: Context, set: AttributeSet?) : this(context, set, 0)
  constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(R.layout.micro_participant_cluster, context, attrs, defStyleAttr)

  /**
   * List storing MicroParticipantCircle views
   */
  private val circles: List<MicroParticipantCircle>

  init {
    // Only the single-participant circle gets this larger text. It is set once here because later
    // calls never change text size.
    findViewById<MicroParticipantCircle>(R.id.one_big_circle).setInitialSize(16f)

    // The list is used only by hideAll, so its order has no effect on placement.
    circles = listOf(
      findViewById(R.id.one_big_circle),
      findViewById(R.id.big_top_start_circle),
      findViewById(R.id.top_start_circle),
      findViewById(R.id.top_middle_circle),
      findViewById(R.id.top_end_circle),
      findViewById(R.id.bottom_start_circle),
      findViewById(R.id.big_bottom_end_circle),
      findViewById(R.id.bottom_end_circle)
    )
  }

  /**
   * Based on the number and layout of participant circles needed, circle text and circle color is set
   */
  private fun setNamesAndColors(names: List<String>, unread: Boolean, vararg circles: MicroParticipantCircle){
    // The cluster itself is made visible here. An empty name list never reaches this, so it leaves
    // the cluster's own visibility unchanged.
    this.show()
    // The number of circles passed decides how many names are read. Callers must pass at least
    // that many names or indexing fails.
    val firstCircle = circles[0]
    firstCircle.show()
    firstCircle.text = names[0].getCapitalizedInitial()
    firstCircle.textColor = firstCircle.context.getThemeColor(R.attr.surface0)
    firstCircle.circleBackground = gradientOrUnreadColor(firstCircle.context, unread, R.drawable.gradient_pikachu)
    val secondCircle = circles.getOrNull(1)
    if(secondCircle != null) {
      secondCircle.show()
      secondCircle.text = names[1].getCapitalizedInitial()
      secondCircle.textColor = secondCircle.context.getThemeColor(R.attr.surface0)
      secondCircle.circleBackground = gradientOrUnreadColor(secondCircle.context, unread, R.drawable.gradient_charizard)
    }
    val thirdCircle = circles.getOrNull(2)
    if(thirdCircle != null) {
      thirdCircle.show()
      thirdCircle.text = names[2].getCapitalizedInitial()
      thirdCircle.textColor = thirdCircle.context.getThemeColor(R.attr.surface0)
      thirdCircle.circleBackground = gradientOrUnreadColor(thirdCircle.context, unread, R.drawable.gradient_blastoise)
    }
    val fourthCircle = circles.getOrNull(3)
    if(fourthCircle != null) {
      fourthCircle.show()
      // Exactly four names shows the fourth initial. Seven names shows "+4", standing for names
      // four through seven.
      fourthCircle.text =
        (if(names.size == 4) names[3].getCapitalizedInitial() else "+${names.size - 3}")
      // Unread uses a primary50 background with primary200 text. Read uses the surface500 read
      // color with surface0 text.
      val color = if (unread) fourthCircle.context.getThemeColor(R.attr.primary50) else getReadColor(fourthCircle.context)
      fourthCircle.circleBackground = ColorDrawable(color)
      fourthCircle.textColor = fourthCircle.context.getThemeColor( if(unread) R.attr.primary200 else R.attr.surface0)
    }
  }

  private fun gradientOrUnreadColor(context: Context, unread: Boolean, gradientRes: Int): Drawable? {
    // Unread shows the gradient given for that position. Read replaces every gradient with the
    // same flat surface500 color.
    return if (unread) context.getDrawableCompat(gradientRes) else ColorDrawable(getReadColor(context))
  }

  private fun getReadColor(context: Context) = context.getThemeColor(R.attr.surface500)

  fun setParticipantNames(names: List<String>, unread: Boolean) {
    // Hiding all eight first clears circles left visible by a previous call with a different
    // count.
    circles.hideAll()

    // One name uses the big single circle, two use the two big circles, and three use top middle
    // plus two bottom circles.
    if (names.size == 1) {
      setNamesAndColors(names, unread, findViewById<MicroParticipantCircle>(R.id.one_big_circle))

    } else if (names.size == 2) {
      setNamesAndColors(names, unread, findViewById<MicroParticipantCircle>(R.id.big_top_start_circle), findViewById<MicroParticipantCircle>(R.id.big_bottom_end_circle))

    } else if(names.size == 3) {
      setNamesAndColors(names, unread, findViewById<MicroParticipantCircle>(R.id.top_middle_circle), findViewById<MicroParticipantCircle>(R.id.bottom_start_circle), findViewById<MicroParticipantCircle>(R.id.bottom_end_circle))

    } else if(names.size >= 4) {
      setNamesAndColors(names, unread, findViewById<MicroParticipantCircle>(R.id.top_start_circle), findViewById<MicroParticipantCircle>(R.id.top_end_circle), findViewById<MicroParticipantCircle>(R.id.bottom_start_circle),  findViewById<MicroParticipantCircle>(R.id.bottom_end_circle))
    }
  }
}
