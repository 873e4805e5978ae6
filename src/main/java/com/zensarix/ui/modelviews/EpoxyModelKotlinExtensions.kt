/*
 * Kotlin DSL helpers for Epoxy: each function creates a generated model for one menu view, runs
 * the caller's initializer lambda on it to set its props, and adds it to the collector.
 */
package com.zensarix.ui.modelviews

import com.airbnb.epoxy.ModelCollector

fun ModelCollector.menuHeaderModelView(
    modelInitializer: MenuHeaderModelViewModelBuilder.() -> Unit
) {
    add(MenuHeaderModelViewModel_().apply(modelInitializer))
}

fun ModelCollector.organizationInfoHeaderModelView(
    modelInitializer: OrganizationInfoHeaderModelViewModelBuilder.() -> Unit
) {
    add(OrganizationInfoHeaderModelViewModel_().apply(modelInitializer))
}

fun ModelCollector.menuOptionModelView(
    modelInitializer: MenuOptionModelViewModelBuilder.() -> Unit
) {
    add(MenuOptionModelViewModel_().apply(modelInitializer))
}
