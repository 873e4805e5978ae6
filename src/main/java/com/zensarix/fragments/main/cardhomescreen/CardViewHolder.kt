/*
 * Binds one CardHomescreenModel into the item's BasicCard, assigning the holder's callback before
 * populating the card.
 */
package com.zensarix.fragments.main.cardhomescreen

import android.view.View
import com.zensarix.activities.R

class CardViewHolder(
    view: View,
    val callback: BasicCard.Callback
) : BaseHolder<CardHomescreenModel>(view) {

    override fun bind(data: CardHomescreenModel) {
        itemView.findViewById<BasicCard>(R.id.basic_card).callback = callback
        itemView.findViewById<BasicCard>(R.id.basic_card).populate(data)
    }

}
