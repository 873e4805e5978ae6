/*
 * Holds one homescreen card's display fields and its ZensaRixButton action. Construction
 * normalises the four color fields, and validity is delegated to a check chosen by card type.
 */
package com.zensarix.fragments.main.cardhomescreen

import com.zensarix.model.configurables.ZensaRixButton

data class CardHomescreenModel(
    val id: Long = -1,
    var version: String = "",
    var cardType: CardType = CardType.UNDEFINED,
    var cardTitle: String = "",
    var cardDesc: String = "",
    var actionText: String = "",
    var colorStart: String = "",
    var colorEnd: String = "",
    var cardIcon: String = "",
    var cardLabelTextColor: String = "",
    var action: ZensaRixButton,
    var cardTextColor: String = "",
    var displayOrder: Int = 0
) {

    init {
        colorStart = validateColor(colorStart)
        colorEnd = validateColor(colorEnd)
        cardLabelTextColor = validateColor(cardLabelTextColor)
        cardTextColor = validateColor(cardTextColor)
    }

    /**
     * Prefixes '#' only to non-empty values lacking it: "FF0000" becomes "#FF0000", while "" and
     * "#FF0000" are returned unchanged.
     */
    private fun validateColor(colorString: String): String =
        if (colorString.isNotEmpty() && !colorString.startsWith("#")) {
            "#$colorString"
        } else {
            colorString
        }

    /**
     * UNDEFINED has no validator, so those cards always report false.
     */
    fun validate(): Boolean =
        when (cardType) {
            CardType.BASIC -> BasicCard.validate(this)
            CardType.WHITE -> BasicWhiteCard.validate(this)
            else -> false
        }

}
