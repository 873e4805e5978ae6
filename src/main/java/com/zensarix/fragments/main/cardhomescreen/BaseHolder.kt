/*
 * Base view holder for the card list, whose subclasses bind one item each.
 */
package com.zensarix.fragments.main.cardhomescreen

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(data: T)
}
