/*
 * Lets Epoxy build code add a tip select item by configuring a fresh model through a builder
 * lambda.
 */
package com.zensarix.nxttips.classictip.tipselect

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.tipSelectItemView(modelInitializer: TipSelectItemViewModelBuilder.() -> Unit) {
    add(TipSelectItemViewModel_().apply(modelInitializer))
}
