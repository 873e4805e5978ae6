/*
 * Lists labels as LsRoundedButtonText rows that can be tapped to select them. The constructor's
 * display options are handed to each LabelVH when it is created, and the click listener is handed
 * over at bind time. Items count as the same when their labelId matches, and their contents count
 * as unchanged while selected matches. Because of this, an item is rebound only when its selected
 * flag differs.
 */
package com.dorralio.chatscreen.labelselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dorralio.R
import com.dorralio.nxtenterprise.accessibility.ViewAccessibilityData
import com.dorralio.nxtenterprise.accessibility.applyAccessibilityData
import com.dorralio.nxtenterprise.customviews.compoundui.LsRoundedButtonText
import com.dorralio.nxtenterprise.customviews.getDescendants
import com.dorralio.nxtenterprise.utils.BaseHolder

/**
 * The default selected style follows showCheck; for example, showCheck = false gives
 * SelectedAction(displayCheck = false).
 */
class LabelConversationAdapter(val showCheck: Boolean = true, val labelSize: Float = 16f, val showSelectedLabelsAs: LsRoundedButtonText.State = LsRoundedButtonText.State.SelectedAction(displayCheck = showCheck), val clickListener:(MultiItem) -> Unit = {} ) : ListAdapter<MultiItem, LabelConversationAdapter.LabelVH>(LabelConversationDiff){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelVH {
        return LabelVH(LayoutInflater.from(parent.context).inflate(R.layout.chat_label_row, parent, false), showCheck = showCheck, labelSize = labelSize, showSelectedLabelsAs = showSelectedLabelsAs)
    }

    override fun onBindViewHolder(vh: LabelVH, position: Int) {
        vh.display(data = getItem(position), clickListener =  clickListener)
    }

    object LabelConversationDiff : DiffUtil.ItemCallback<MultiItem>() {
        override fun areItemsTheSame(old: MultiItem, new: MultiItem): Boolean = old.labelId == new.labelId
        override fun areContentsTheSame(old: MultiItem, new: MultiItem): Boolean = old.selected == new.selected
    }

    class LabelVH(view: View , val showCheck: Boolean, val labelSize : Float, val showSelectedLabelsAs: LsRoundedButtonText.State ) : BaseHolder<MultiItem>(view){

        override fun display(data: MultiItem, clickListener: (MultiItem) -> Unit) {

            // Hides every descendant from accessibility services before the row is filled in.
            itemView.getDescendants().forEach { it.applyAccessibilityData(ViewAccessibilityData.invisible) }

            val label = itemView.findViewById<LsRoundedButtonText>(R.id.label_row)
            label.setText(data.displayName)
            // The listener receives the item as it was bound; this holder never changes its
            // selection itself.
            label.setOnClickListener{ clickListener(data) }
            label.setFontSize(labelSize)
            // Selected rows use the adapter-wide style, and every other row is reset to
            // NotSelected.
            if(data.selected){
                label.setState(showSelectedLabelsAs)
            }
            else{
                label.setState(LsRoundedButtonText.State.NotSelected())
            }
        }
    }
}
