/*
 * Subscribes once to the app state's daaMultiSubject and turns each DynamicScreens update into a
 * list of valid homescreen cards sorted by display order. It republishes that list through the
 * cards subject. Nothing reaches cards until getCards has been called, and later calls do nothing
 * because of the subscribed flag. Buttons that fail validation, or throw while being mapped, are
 * skipped with a debug log.
 */
package com.zensarix.fragments.main.cardhomescreen

import com.fullstory.instrumentation.InstrumentInjector
import com.zensarix.app.ZensaRixApplication
import com.zensarix.model.configurables.DynamicScreens
import com.zensarix.reactive.MultiSubject
import com.zensarix.reactive.Subscriber

class CardHomescreenVM {

    private var subscribed = false

    fun getCards() {
        // Stops repeated calls from registering a second subscriber.
        if (subscribed) return
        subscribed = true
        ZensaRixApplication.getInstance().appState.daaMultiSubject
            .subscribe(object : Subscriber<DynamicScreens> {
            override fun onChange(data: DynamicScreens) {
                cards.push(data.convertToHomescreenModel())
            }
        })
    }

    fun DynamicScreens.convertToHomescreenModel(): List<CardHomescreenModel> {
        val cards = ArrayList<CardHomescreenModel>()
        for (button in home_btn_list) {
            try {
                // Any exception while building this model, such as a null entry reaching button!!,
                // is caught below, so only that card is dropped.
                val model = CardHomescreenModel(
                    version = button?.version ?: "",
                    cardTitle = button?.title ?: "",
                    cardType = button.cardType.toCardType(),
                    cardIcon = button?.icon ?: "",
                    cardDesc = button?.description ?: "",
                    actionText = button?.buttonLabel ?: "",
                    colorStart = button?.colorStart ?: "",
                    colorEnd = button?.colorEnd ?: "",
                    cardLabelTextColor = button?.buttonLabelTextColor ?: "",
                    cardTextColor = button?.cardTextColor ?: "",
                    displayOrder = button?.displayOrder?.toInt() ?: 0,
                    action = button!!
                )
                if (model.validate()) {
                    cards.add(model)
                } else {
                    InstrumentInjector.log_d("CardHomeScreenVM", "Card was invalid $model")
                }
            } catch (e: Exception) {
                InstrumentInjector.log_d("CardHomeScreenVM", "Could not parse card ${button?.title}")
            }
        }
        // Sorts ascending by displayOrder; sortBy is stable, so cards with equal orders keep their
        // input order.
        if (cards.size > 1) {
            cards.sortBy { it.displayOrder }
        }
        return cards
    }

    /**
     * Emits each converted card list once getCards has subscribed.
     */
    val cards = MultiSubject<List<CardHomescreenModel>>()
}
