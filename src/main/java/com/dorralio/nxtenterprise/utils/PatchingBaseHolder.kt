package com.dorralio.nxtenterprise.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract base view holder that displays its data with a [PatchingListener].
 */
abstract class PatchingBaseHolder<T : Any>(view: View): RecyclerView.ViewHolder(view) {
    /**
     * Without an explicit listener, each call creates a new default PatchingListener.
     */
    abstract fun displayPatching(data: T, patchingListener: PatchingListener<T> = PatchingListener())
}
