package com.zensarix.fragments.main.cardhomescreen

import androidx.recyclerview.widget.DiffUtil

/**
 * Cards are the same item when they come from the same button (same title and type); their
 * contents are the same when the whole model is equal.
 */
class CardDiff : DiffUtil.ItemCallback<CardHomescreenModel>() {
    override fun areItemsTheSame(oldItem: CardHomescreenModel, newItem: CardHomescreenModel): Boolean =
        oldItem.cardTitle == newItem.cardTitle && oldItem.cardType == newItem.cardType

    override fun areContentsTheSame(oldItem: CardHomescreenModel, newItem: CardHomescreenModel): Boolean =
        oldItem == newItem
}
