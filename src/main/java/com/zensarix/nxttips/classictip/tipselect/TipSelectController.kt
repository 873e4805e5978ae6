/*
 * Turns each TipConfig into a tip select tile model for an Epoxy grid and reports clicks back with
 * the matching config.
 */
package com.zensarix.nxttips.classictip.tipselect

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModel
import com.zensarix.nxttips.classictip.models.TipConfig
import com.dorralio.nxtenterprise.recyclerviews.BaseEpoxyController

class TipSelectController(val onItemClicked: (tipConfig: TipConfig, view: View) -> Unit) : BaseEpoxyController<TipConfig>() {

    override fun buildItemModel(currentPosition: Int, item: TipConfig): EpoxyModel<*> =
        TipSelectItemViewModel_()
            .id(item.id)
            .onClick{view -> onItemClicked(item, view.parent.parent as ViewGroup)}
            .label(item.label)
            .iconUrl(item.iconUrl)
            .tipConfigId(item.id)
            .spanSizeOverride { totalSpanSize, _, _ -> totalSpanSize / TIP_TYPE_COLUMNS }

    companion object {
        const val TIP_TYPE_COLUMNS = 3
    }
}
