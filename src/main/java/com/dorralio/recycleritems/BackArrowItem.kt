package com.dorralio.recycleritems

import android.view.View
import com.dorralio.connect.R
import com.dorralio.nxtenterprise.recyclerviews.RecyclerItem
import com.dorralio.nxtenterprise.utils.BaseHolder
import java.util.UUID

/**
 * A list row holding only a back arrow; tapping anywhere on the row reports the item to the click
 * listener.
 */
class BackArrowItem(uuid: UUID = UUID.randomUUID()) : RecyclerItem(uuid, identifier, layout) {
    override fun getVH(view: View): BaseHolder<*> = VH(view)

    class VH(view: View) : BaseHolder<RecyclerItem>(view) {
        override fun display(data: RecyclerItem, clickListener: (RecyclerItem) -> Unit) {
            itemView.setOnClickListener { clickListener(data) }
        }
    }

    companion object {
        var layout = R.layout.back_arrow_item

        /**
         * Used as the adapter view type, so it must differ from the other view types.
         */
        const val identifier = 84848372
    }
}
