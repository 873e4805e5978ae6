/*
 * Holds the shared map complex, the card's starting rectangle and the overlay for the full map
 * screen.
 */
package com.zensarix.nxttips.chatbot.tipreview

import android.graphics.Rect
import android.view.ViewGroup
import com.dorralio.nxtenterprise.location.LsMapComplex

class TipReviewMapArgs(
    val mapComplex: LsMapComplex,
    val startingRect: Rect?,
    val mapDisabledAnimatingOverlay: ViewGroup?
)
