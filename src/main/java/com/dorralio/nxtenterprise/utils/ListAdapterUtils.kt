/*
 * Builds a RecyclerView ListAdapter from a row layout and a bind lambda, so a list needs no
 * adapter or ViewHolder class of its own. DiffUtil decides which rows changed, using the two
 * comparison lambdas.
 */
package com.dorralio.nxtenterprise.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter whose rows inflate [layoutResId] and are bound by [onBindViewHolder] with the row
 * view, its item, its position and whether it is the last row.
 */
fun <T : Any> listAdapter(
    @LayoutRes layoutResId: Int,
    checkItemsAreTheSame: (T, T) -> Boolean = { newItem, oldItem -> newItem == oldItem },
    checkContentsAreTheSame: (T, T) -> Boolean = { newItem, oldItem -> newItem == oldItem },
    onBindViewHolder: (view: View, item: T, position: Int, isLast: Boolean) -> Unit
): ListAdapter<T, RecyclerView.ViewHolder> =
    object : ListAdapter<T, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<T>() {
        // The lambdas get the new item first and the old one second, matching the parameter names
        // of the defaults, which compare with equals.
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = checkItemsAreTheSame(newItem, oldItem)
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = checkContentsAreTheSame(newItem, oldItem)
    }) {
        // Each row gets a plain anonymous ViewHolder. The view is inflated with attachToRoot false
        // because RecyclerView adds it to the parent itself.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // isLast compares against the current item count. For example, with 3 items only
            // position 2 gets true.
            onBindViewHolder(holder.itemView, getItem(position), position, position == itemCount - 1)
        }
    }
