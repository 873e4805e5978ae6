/*
 * Feeds the card list to the RecyclerView, picking a row layout from each item's card type and
 * diffing list updates with CardDiff. Every holder gets the same click callback.
 */
package com.zensarix.fragments.main.cardhomescreen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.zensarix.activities.R

class CardHomescreenAdapter(private val cb: BasicCard.Callback) : ListAdapter<CardHomescreenModel, BaseHolder<CardHomescreenModel>>(CardDiff()) {

    /**
     * The viewType value comes from getItemViewType. Both known types and any unknown type produce
     * a CardViewHolder, and only the inflated layout differs, with unknown types using the basic
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return when {
            viewType == CardType.BASIC.int ->
                CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.basic_card_row, parent, false), cb)
            viewType == CardType.WHITE.int ->
                CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.basic_white_row, parent, false), cb)
            else ->
                CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.basic_card_row, parent, false), cb) // Fallback for unknown card types
        }
    }

    override fun onBindViewHolder(holder: BaseHolder<CardHomescreenModel>, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Using cardType.int as the view type keeps separate holder pools for basic and white rows.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).cardType.int
    }
}
