/*
 * Binds one place prediction into a list row, showing the trimmed name and address and passing the
 * item to callback when the row is tapped.
 */
package com.zensarix.searchBar

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorralio.common.R

class AutoCompleteVH(
   view: View,
   val callback: (AutoCompletePlacesItem) -> Unit
) :
   BaseHolder<AutoCompletePlacesItem>(view) {

   var title: TextView = itemView.findViewById(R.id.title)
   var address: TextView = itemView.findViewById(R.id.address)
   var autocompleteRow: ConstraintLayout = itemView.findViewById(R.id.autocomplete_row)

   override fun bind(data: AutoCompletePlacesItem) {
      title.text = data.name.trim()
      address.text = data.address.trim()
      // Set again on every bind, so a recycled row reports its current item.
      autocompleteRow.setOnClickListener {
         callback(data)
      }
   }
}
