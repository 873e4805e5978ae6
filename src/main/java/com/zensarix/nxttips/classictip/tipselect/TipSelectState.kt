/*
 * Holds the tip types offered for selection, with none by default, and a subtitle string.
 */
package com.zensarix.nxttips.classictip.tipselect

import com.airbnb.mvrx.MvRxState
import com.zensarix.nxttips.classictip.models.TipConfig

data class TipSelectState(
        val tipTypes: List<TipConfig> = emptyList(),
        val tipSelectSubtitle: String = ""
) : MvRxState
