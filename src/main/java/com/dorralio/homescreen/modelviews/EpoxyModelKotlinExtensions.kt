/*
 * Kotlin DSL entry points for building an Epoxy model list. Each function creates a fresh
 * generated model for one of the home screen views, runs the caller's builder block on it, and
 * adds it to the collector. Models are appended in call order, so the order of calls inside a
 * build block is the order of rows on screen.
 */
package com.dorralio.homescreen.modelviews

import com.airbnb.epoxy.ModelCollector

/**
 * A new model is made on every call, so the block is where the id Epoxy uses to tell rows apart
 * must be set.
 */
fun ModelCollector.cardStyle4ModelView(modelInitializer: CardStyle4ModelViewModelBuilder.() -> Unit) {
	add(CardStyle4ModelViewModel_().apply(modelInitializer))
}

fun ModelCollector.verticalSpaceModelView(modelInitializer: VerticalSpaceModelViewModelBuilder.() -> Unit) {
	add(VerticalSpaceModelViewModel_().apply(modelInitializer))
}

fun ModelCollector.cardStyle1ModelView(modelInitializer: CardStyle1ModelViewModelBuilder.() -> Unit) {
	add(CardStyle1ModelViewModel_().apply(modelInitializer))
}

fun ModelCollector.headerModelView(modelInitializer: HeaderModelViewModelBuilder.() -> Unit) {
	add(HeaderModelViewModel_().apply(modelInitializer))
}

fun ModelCollector.cardsLoadingModelView(modelInitializer: CardsLoadingModelViewModelBuilder.() -> Unit) {
	add(CardsLoadingModelViewModel_().apply(modelInitializer))
}

fun ModelCollector.cardStyle3ModelView(modelInitializer: CardStyle3ModelViewModelBuilder.() -> Unit) {
	add(CardStyle3ModelViewModel_().apply(modelInitializer))
}

fun ModelCollector.cardStyle2ModelView(modelInitializer: CardStyle2ModelViewModelBuilder.() -> Unit) {
	add(CardStyle2ModelViewModel_().apply(modelInitializer))
}

fun ModelCollector.cardStyle5ModelView(modelInitializer: CardStyle5ModelViewModelBuilder.() -> Unit) {
	add(CardStyle5ModelViewModel_().apply(modelInitializer))
}
