/*
 * Draws each StyleTextAppearance as a row whose label uses its own style, and reports clicks
 * through onTextClicked, which must be set before the first click.
 */
package com.zensarix.ui.styleguide.typography

import com.airbnb.epoxy.TypedEpoxyController
import com.zensarix.ui.styleguide.modelviews.styleTextModelView

class StyleTypographyController : TypedEpoxyController<List<StyleTextAppearance>>() {

    lateinit var onTextClicked: (StyleTextAppearance) -> Unit


    override fun buildModels(data: List<StyleTextAppearance>) {
        data.forEachIndexed { index, textAppearance ->
            styleTextModelView {
                id(index)
                text(textAppearance.displayName)
                // The clicked view is dropped; only the entry is passed on.
                onClick { _ -> onTextClicked(textAppearance) }
                textAppearance(textAppearance.styleId)

            }
        }
    }
}
