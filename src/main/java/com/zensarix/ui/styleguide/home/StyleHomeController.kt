/*
 * Turns a list of StyleMenuItem into clickable Epoxy text rows and forwards each click with its
 * view and item.
 */
package com.zensarix.ui.styleguide.home

import android.view.View
import com.airbnb.epoxy.TypedEpoxyController
import com.zensarix.ui.styleguide.modelviews.styleTextModelView

class StyleHomeController : TypedEpoxyController<List<StyleMenuItem>>() {


    /**
     * Read only when a row is clicked, not in buildModels, so it must be set before the first
     * click or the access throws.
     */
    lateinit var onItemChosenListener: (View, StyleMenuItem) -> Unit


    override fun buildModels(data: List<StyleMenuItem>) {
        data.forEachIndexed { index, styleMenuItem ->
            styleTextModelView {
                id(index)
                text(styleMenuItem.displayName)
                onClick { view -> onItemChosenListener(view, styleMenuItem) }
            }
        }
    }
}
