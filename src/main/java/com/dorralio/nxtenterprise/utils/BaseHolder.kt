/*
 * Adapts holders that only take a click callback to the patching API by routing each click to
 * patchingListener.callOnItem.
 */
package com.dorralio.nxtenterprise.utils

import android.view.View

abstract class BaseHolder<T : Any>(view: View) : PatchingBaseHolder<T>(view) {

    abstract fun display(data: T, clickListener: (T) -> Unit = { _ ->})

    override fun displayPatching(data: T, patchingListener: PatchingListener<T>) {
        display(data) { patchingListener.callOnItem(it) }
    }
}
