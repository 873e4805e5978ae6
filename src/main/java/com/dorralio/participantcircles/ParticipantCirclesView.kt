/*
 * Shows up to three participant initials in circles, plus an extra circle that holds either a
 * fourth initial or a "+N" count of the rest. The init block inflates the layout into this view
 * and gives the three initial text views the invisible accessibility setting. All later work
 * happens when data is assigned. The setter picks which circles are visible, fills their text, and
 * then builds each circle's content description from that text.
 */
package com.dorralio.participantcircles

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zensarix.reactive.getCapitalizedInitial
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.hide
import com.dorralio.nxtenterprise.customviews.show
import com.dorralio.nxtenterprise.customviews.baseui.RoundedView

class ParticipantCirclesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.participant_circles, this, true)

        listOf(
            findViewById<TextView>(R.id.participant_initial_1),
            findViewById<TextView>(R.id.participant_initial_2),
            findViewById<TextView>(R.id.participant_initial_3)
        ).forEach {
            it.applyAccessibilityData(ViewAccessibilityData.invisible)
        }
    }

    /**
     * Assigning null stores it but leaves every view unchanged, so the last shown participants
     * stay on screen.
     */
    var data: ParticipantCirclesData? = null
        set(value) {
            field = value
            value?.run {
                val numParticipants = participantNames.size
                // This return exits the setter itself, so an empty list also leaves the previous
                // circles and text in place.
                if (numParticipants == 0) return

                // Circles hidden here are shown again when enough participants are set.
                if (numParticipants <= 2) {
                    findViewById<View>(R.id.participant_circle_1).hide()
                } else {
                    findViewById<View>(R.id.participant_circle_1).show()
                }
                if (numParticipants <= 1) {
                    findViewById<View>(R.id.participant_circle_2).hide()
                } else {
                    findViewById<View>(R.id.participant_circle_2).show()
                }

                // Circle 3 holds the last of the first three names, and circles 1 and 2 fill in
                // from the front. With one name all three indexes are 0, but only circle 3 is
                // visible.
                findViewById<TextView>(R.id.participant_initial_1).text = participantNames[0].getCapitalizedInitial()
                // (n - 2) gives 0 for two names and 1 for three; larger counts are clamped to 1,
                // and one name clamps -1 up to 0.
                findViewById<TextView>(R.id.participant_initial_2).text = participantNames[(numParticipants - 2).coerceIn(0, 1)].getCapitalizedInitial()
                // (n - 1) gives 1 for two names and 2 for three or more, so with two names circle
                // 2 shows the first initial and circle 3 the second.
                findViewById<TextView>(R.id.participant_initial_3).text = participantNames[(numParticipants - 1).coerceIn(0, 2)].getCapitalizedInitial()

                if (numParticipants > 3) {
                    findViewById<View>(R.id.participant_circle_1).show()
                    findViewById<View>(R.id.participant_circle_2).show()
                    findViewById<View>(R.id.participant_circle_3).show()
                    // Four names show the fourth initial, and five show "+2", counting everyone
                    // past the first three.
                    findViewById<TextView>(R.id.extra_circle_text).text =
                        if (numParticipants == 4) participantNames[3].getCapitalizedInitial()
                        else "+${numParticipants - 3}"
                    findViewById<View>(R.id.extra_circle).show()
                } else {
                    findViewById<View>(R.id.extra_circle).hide()
                }

                // This must run after the texts are set, because each description is built from
                // the paired initial; hidden circles get one too.
                listOf(
                    findViewById<RoundedView>(R.id.participant_circle_1),
                    findViewById<RoundedView>(R.id.participant_circle_2),
                    findViewById<RoundedView>(R.id.participant_circle_3)
                ).zip(listOf(
                    findViewById<TextView>(R.id.participant_initial_1),
                    findViewById<TextView>(R.id.participant_initial_2),
                    findViewById<TextView>(R.id.participant_initial_3)
                )).forEach { circleAndInitial ->
                    circleAndInitial.first.apply {
                        applyAccessibilityData(ViewAccessibilityData.screenReaderButNotKeyboard)
                        contentDescription = context.getString(R.string.acc_participant_initial, circleAndInitial.second.text)
                    }
                }

                findViewById<RoundedView>(R.id.extra_circle).apply {
                    applyAccessibilityData(ViewAccessibilityData.important)
                    contentDescription = context.getString(R.string.acc_open_participant_list)
                }
                findViewById<RoundedView>(R.id.hamburger_circle).apply {
                    applyAccessibilityData(ViewAccessibilityData.important)
                    contentDescription = context.getString(R.string.acc_open_participant_list)
                }
            }
        }
}
