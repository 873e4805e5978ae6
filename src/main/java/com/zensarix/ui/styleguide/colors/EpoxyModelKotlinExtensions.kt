/*
 * Lets a ModelCollector add a StyleColorModelViewModel_ configured by the given builder block.
 */
package com.zensarix.ui.styleguide.colors

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.styleColorModelView(modelInitializer: StyleColorModelViewModelBuilder.() -> Unit) {
    add(StyleColorModelViewModel_().apply(modelInitializer))
}
