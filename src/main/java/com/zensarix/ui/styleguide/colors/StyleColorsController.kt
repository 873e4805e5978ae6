/*
 * Turns a list of color groups into Epoxy models: each group gets a text header, then one color
 * card per color, and each card forwards taps to onColorChosenListener.
 */
package com.zensarix.ui.styleguide.colors

import com.airbnb.epoxy.TypedEpoxyController
import com.zensarix.ui.styleguide.modelviews.StyleTextModelViewModel_

class StyleColorsController : TypedEpoxyController<List<StyleColorGroup>>() {
    /**
     * Must be assigned before any card is tapped, because reading an unset lateinit property
     * throws.
     */
    lateinit var onColorChosenListener: (StyleColor) -> Unit

    override fun buildModels(data: List<StyleColorGroup>) {
        data.forEachIndexed { i, styleColorGroup ->

            add(StyleTextModelViewModel_().apply {
                // Header ids use the group index, so group 0 gets "group0".
                id("group$i")
                text(styleColorGroup.name)
            })

            styleColorGroup.colors.forEachIndexed { i2, styleColor ->
                styleColorModelView {
                    // The id joins the group index, colorVal and the index within the group, e.g. 255
                    // at index 3 of group 1 gives "1-255-3".
                    id("$i-${styleColor.colorVal}-$i2")
                    styleColor(styleColor)
                    onClick { _ ->
                        onColorChosenListener(styleColor)
                    }
                }
            }
        }

    }

}
