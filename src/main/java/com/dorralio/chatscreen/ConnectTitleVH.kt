/*
 * Binds the connect screen's title row, which has a toolbar with back navigation and the
 * participant circles view. Each tap sends the listener a copy of the bound item with backClicked
 * or extraCircleClicked set, and the bound item stays unchanged. The listener tells the two taps
 * apart by those flags.
 */
package com.dorralio.chatscreen

import android.view.View
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.baseui.Ls8Toolbar
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper
import com.dorralio.participantcircles.ParticipantCirclesView

class ConnectTitleVH(itemView: View, activityWrapper: LsActivityWrapper<*>) : BaseHolder<ConnectTitleItem>(
    itemView
) {

    override fun display(data: ConnectTitleItem, clickListener: (ConnectTitleItem) -> Unit) {
        val toolbar = itemView.findViewById<Ls8Toolbar>(R.id.connect_title_toolbar)
        toolbar.useBackNavigation()
        // Both listeners are replaced on each bind, so they capture the item bound now.
        toolbar.onNavigationIconClicked = {
            clickListener(data.copy(backClicked = true))
        }

        val participantCircles = itemView.findViewById<ParticipantCirclesView>(R.id.participant_circles)
        participantCircles.data = data.participantCirclesData
        participantCircles.setOnClickListener {
            clickListener(data.copy(extraCircleClicked = true))
        }

        itemView.applyAccessibilityData(ViewAccessibilityData.invisible)
    }
}
