/*
 * Binds a list of feature names to inflated debug_row views and gives every holder the same
 * callback cb; FeatureDiff decides which rows change when a new list is submitted.
 */
package com.zensarix.activities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class FeatureToggleAdapter(val cb: (String, Boolean) -> Unit) : ListAdapter<String, FeatureToggleVH>(FeatureDiff()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureToggleVH {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.debug_row, parent, false)
        return FeatureToggleVH(layout, cb)
    }

    override fun onBindViewHolder(holder: FeatureToggleVH, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

}
