/*
 * The kinds of card layout, each carrying an integer code.
 */
package com.zensarix.fragments.main.cardhomescreen

enum class CardType(val int: Int) {
    UNDEFINED(-1),
    BASIC(1),
    WHITE(2)
}
