package com.zensarix.activities

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are feature names, so a row is the same item, with the same contents, when the names match.
 */
class FeatureDiff : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
}
