/*
 * Binds a TitleItem to its row by writing the item's title into the title_text TextView and
 * styling it with a fixed size and the shared dark grey text color.
 */
package com.dorralio.chatscreen

import android.view.View
import android.widget.TextView
import com.dorralio.R
import com.dorralio.core.TitleItem
import com.dorralio.nxtenterprise.lsstyles.LsStyles
import com.dorralio.nxtenterprise.utils.BaseHolder
import com.dorralio.nxtenterprise.utils.LsActivityWrapper

class TitleHolder(view: View, val activityWrapper: LsActivityWrapper<*>) :
    BaseHolder<TitleItem>(view) {
    override fun display(data: TitleItem, clickListener: (TitleItem) -> Unit) {
        with(itemView.findViewById<TextView>(R.id.title_text)) {
            this.text = data.title
            // TextView.setTextSize(float) takes scaled pixels, so 25f means 25sp and still follows
            // the user's font scale setting.
            this.textSize = 25f
            this.setTextColor(LsStyles.textStyles.textDarkGrey)
        }
    }
}
