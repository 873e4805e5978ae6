/*
 * A RecyclerView list adapter whose submitted lists are diffed by DIFF on a background thread.
 * Each row is inflated from auto_complete_place_item and bound by an AutoCompleteVH that also
 * holds the callback.
 */
package com.zensarix.searchBar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dorralio.common.R

/**
 * Lists place predictions; a tapped row is passed to callback.
 */
class AutoCompletePlaceAdapter(
    private val callback: (AutoCompletePlacesItem) -> Unit
) : ListAdapter<AutoCompletePlacesItem, AutoCompleteVH>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoCompleteVH =
        AutoCompleteVH(
            LayoutInflater.from(parent.context).inflate(R.layout.auto_complete_place_item, parent, false),
            callback
        )

    override fun onBindViewHolder(holder: AutoCompleteVH, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Rows match by id, so an item whose id stays but whose other fields change is rebound in
         * place rather than removed and inserted.
         */
        private val DIFF = object : DiffUtil.ItemCallback<AutoCompletePlacesItem>() {
            override fun areItemsTheSame(oldItem: AutoCompletePlacesItem, newItem: AutoCompletePlacesItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: AutoCompletePlacesItem, newItem: AutoCompletePlacesItem) =
                oldItem == newItem
        }
    }
}
