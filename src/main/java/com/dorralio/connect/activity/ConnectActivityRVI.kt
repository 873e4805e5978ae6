/*
 * Defines a title row recycler item and a holder that fills its text view with the title, styled
 * by the current app theme. The identifier is the view type the adapter maps to this layout and
 * holder.
 */
package com.dorralio.connect.activity

import android.view.View
import android.widget.TextView
import com.dorralio.connect.R
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.lsstyles.applyStyle
import com.dorralio.nxtenterprise.recyclerviews.RecyclerItem
import com.dorralio.nxtenterprise.utils.BaseHolder
import java.util.UUID

class ConnectActivityRVI(val title: String, uuid: UUID = UUID.randomUUID()) : RecyclerItem(uuid, identifier, layout) {
    override fun getVH(view: View): BaseHolder<*> = VH(view)

    class VH (view: View): BaseHolder<RecyclerItem>(view) {
        override fun display(data: RecyclerItem, clickListener: (RecyclerItem) -> Unit) {
            with(itemView) {
                // The cast assumes the adapter paired this holder with a ConnectActivityRVI; any
                // other item throws ClassCastException.
                data as ConnectActivityRVI
                findViewById<TextView>(R.id.title_text).apply {
                    text = data.title
                    val theme = AppSession.appDependencies.currentTheme
                    applyStyle(theme.textStyles.headline2)
                    setTextColor(theme.colors.onBackground(1000))
                }
            }
        }
    }

    companion object {
        var layout = R.layout.connect_activity_rvi
        const val identifier = 98472
    }
}
