/*
 * Adds one configured StyleTextModelViewModel_ to the collector, so controllers can write
 * styleTextModelView { }.
 */
package com.zensarix.ui.styleguide.modelviews

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.styleTextModelView(modelInitializer: StyleTextModelViewModelBuilder.() -> Unit) {
    add(StyleTextModelViewModel_().apply(modelInitializer))
}
