/*
 * Epoxy controller that turns an asynchronous list of home-screen containers into list models.
 * While the data is Loading and has no items, it shows a header-height spacer and four placeholder
 * cards. Once items exist, each top-level Card becomes one styled card model, and each Carousel
 * becomes an optional header plus a horizontal carousel of card models. Every card click is passed
 * to actionListener with the card's index, plus the parent carousel and that carousel's top-level
 * index when it has one. actionListener is lateinit, so it must be assigned before any card is
 * clicked.
 */
package com.dorralio.homescreen.controllers

import android.content.Context
import android.view.View

import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.dorralio.homescreen.models.Card
import com.dorralio.homescreen.models.CardStyle
import com.dorralio.homescreen.models.Carousel
import com.dorralio.homescreen.models.CarouselStyle
import com.dorralio.homescreen.models.Container
import com.dorralio.homescreen.modelviews.CardStyle1ModelViewModel_
import com.dorralio.homescreen.modelviews.CardStyle2ModelViewModel_
import com.dorralio.homescreen.modelviews.CardStyle3ModelViewModel_
import com.dorralio.homescreen.modelviews.CardStyle4ModelViewModel_
import com.dorralio.homescreen.modelviews.CardStyle5ModelViewModel_
import com.dorralio.homescreen.modelviews.CardsLoadingModelViewModel_
import com.dorralio.homescreen.modelviews.HeaderModelViewModel_
import com.dorralio.homescreen.modelviews.VerticalSpaceModelViewModel_

/**
 * headerHeight only sizes the top spacer in the loading state.
 */
class HomescreenContainerController(val context: Context, var headerHeight: Int = 200) : TypedEpoxyController<Async<List<Container>>>() {
    lateinit var actionListener: (Card, Int, Carousel?, Int?) -> Unit

    companion object {
        const val LOADING_ANIMATORS = 3
    }

    init {
        // Clears the default snap helper for all Epoxy carousels, so carousels scroll freely
        // instead of snapping to a card.
        com.airbnb.epoxy.Carousel.setDefaultGlobalSnapHelperFactory(null)
    }

    /**
     * Wraps a plain list as Success so callers need not build an Async themselves.
     */
    fun setData(containers: List<Container>) {
        setData(Success(containers))
    }

    override fun buildModels(data: Async<List<Container>>) {
        // data() gives the value only for a state that carries one. Non-empty items win over any
        // state, an empty Success builds no models, and Uninitialized or Fail with no items also
        // build nothing.
        if (!data().isNullOrEmpty()) {
            showContainers(data()!!)
        } else if (data is Loading) {
            showLoading()
        }
    }

    private fun showLoading() {
        VerticalSpaceModelViewModel_()
            .id("top_vertical_space")
            .heightInt(headerHeight)
            .addTo(this)

        // Ids "0 loading" through "3 loading" keep the four placeholders distinct, because Epoxy
        // needs unique model ids.
        repeat(4) { count ->
            CardsLoadingModelViewModel_()
                .id("$count loading")
                .addTo(this)
        }
    }

    /**
     * index is the position in the top-level list. Card models are returned and added here, while
     * the carousel builder adds its own models.
     */
    private fun showContainers(data: List<Container>) {
        data.forEachIndexed { index, container ->
            when (container) {
                is Card -> build(container, index).addTo(this)
                is Carousel -> build(container, index)
            }
        }
    }

    private fun buildOnClickListener(card: Card, index: Int, parentCarousel: Carousel?, parentCarouselIndex: Int?) = View.OnClickListener {
        // Reading the lateinit actionListener here throws if it was never assigned by the time of
        // the click.
        actionListener(card, index, parentCarousel, parentCarouselIndex)
    }

    /**
     * Each style has its own generated model class. card.id becomes the Epoxy id, so ids must not
     * repeat among siblings. index is the position within the parent list (top level or carousel).
     */
    private fun build(card: Card, index: Int, parentCarousel: Carousel? = null, parentCarouselIndex: Int? = null): EpoxyModel<*> = when (val style = card.style) {
        is CardStyle.Style1 -> CardStyle1ModelViewModel_()
            .id(card.id)
            .style(style)
            .onClick(buildOnClickListener(card, index, parentCarousel, parentCarouselIndex))
        is CardStyle.Style2 -> CardStyle2ModelViewModel_()
            .id(card.id)
            .style(style)
            .onClick(buildOnClickListener(card, index, parentCarousel, parentCarouselIndex))
        is CardStyle.Style3 -> CardStyle3ModelViewModel_()
            .id(card.id)
            .style(style)
            .onClick(buildOnClickListener(card, index, parentCarousel, parentCarouselIndex))
        is CardStyle.Style4 -> CardStyle4ModelViewModel_()
            .id(card.id)
            .style(style)
            .onClick(buildOnClickListener(card, index, parentCarousel, parentCarouselIndex))
        is CardStyle.Style5 -> CardStyle5ModelViewModel_()
            .id(card.id)
            .style(style)
            .onClick(buildOnClickListener(card, index, parentCarousel, parentCarouselIndex))
    }

    private fun build(carousel: Carousel, carouselIndex: Int) {
        val style = carousel.style

        if (style is CarouselStyle.Style1) {
            // The "style1header" prefix keeps the header's id distinct from the carousel's own id.
            HeaderModelViewModel_()
                .id("style1header${carousel.id}")
                .title(style.title)
                .addTo(this)
        }

        // Padding.dp takes left, top, right, bottom and the spacing between items, all in dp.
        CarouselModel_()
            .id(carousel.id)
            .padding(com.airbnb.epoxy.Carousel.Padding.dp(12, 0, 12, 12, 8))
            .apply {
                // Let the next card peek in unless the carousel holds Style4 cards
                if (carousel.cards.none { it.style is CardStyle.Style4 }) {
                    // With 1.2, each card is sized so that one full card plus a fifth of the next
                    // fit on screen.
                    numViewsToShowOnScreen(1.2f)
                }

                // Inside apply the receiver is the carousel model, so the controller is named
                // explicitly. Each child gets its index within the carousel together with the
                // carousel and carouselIndex.
                models(
                    carousel.cards
                        .mapIndexed { index, card -> this@HomescreenContainerController.build(card, index, carousel, carouselIndex) }
                )
            }
            .hasFixedSize(true)
            .addTo(this)
    }
}
