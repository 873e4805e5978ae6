/*
 * Base view holder giving adapters one bind call per item of type T.
 */
package com.zensarix.searchBar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder<T>(
   view: View
) : RecyclerView.ViewHolder(view) {
   abstract fun bind(data: T)
}
