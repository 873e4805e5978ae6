/*
 * Feeds a list of button models into a RecyclerView, inflating one row per model and binding it
 * through ButtonHolder. onBindViewHolder passes the model and the shared click callback to the
 * holder, which enables and styles the button and wires its click to report that model back. The
 * list is a public var, so after replacing or changing it the adapter must be told of the change
 * before rows refresh.
 */
package com.dorralio.nxtenterprise.customviews.optionsmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorralio.nxtenterprise.R
import com.dorralio.nxtenterprise.customviews.baseui.LsButton
import com.dorralio.nxtenterprise.utils.BaseHolder

class OptionsMenuAdapter(
    var list: MutableList<OptionsMenuButtonModel> = mutableListOf(),
    private val clickListener: (buttonModel: OptionsMenuButtonModel) -> Unit
) : RecyclerView.Adapter<BaseHolder<OptionsMenuButtonModel>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder {
        return ButtonHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.option_menu_row,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BaseHolder<OptionsMenuButtonModel>, position: Int) {
        // Holders are recycled, so display resets every button property and replaces the click
        // listener on each bind; otherwise a reused row would report the model it showed before.
        holder.display(list[position], clickListener)
    }

    class ButtonHolder(view: View) : BaseHolder<OptionsMenuButtonModel>(view) {

        val button: LsButton = itemView.findViewById<View>(R.id.option_menu_button) as LsButton

        override fun display(
            data: OptionsMenuButtonModel,
            clickListener: (buttonModel: OptionsMenuButtonModel) -> Unit
        ) {
            button.state = LsButton.State.Enabled
            button.theme = data.theme
            button.setTextResource(data.text)
            button.contentDescription = itemView.context.getString(data.accessibilityText)
            button.setOnClickListener { clickListener(data) }
        }
    }
}
