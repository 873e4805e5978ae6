package com.dorralio.livesafesdk.base

/**
 * helper class to deal with phone numbers
 */
class Fone(
        val isoString: String = "+1",
        val numberString: String
) {

    val userInputFormattedPhone = "$isoString$numberString"

    val isoCode = stripNonNumbers(isoString)
    private val numbericPhone = stripNonNumbers(numberString)
    /**
     * Digits only, so "+1" with "(555) 123-4567" gives "15551234567", and toString prefixes a
     * single '+'.
     */
    private val fullPhone = "$isoCode$numbericPhone"

    private fun stripNonNumbers(text: String): String {
        return text.filter { it.isDigit() }
    }

    override fun toString(): String {
        return "+$fullPhone"
    }

    /**
     * to perform basic validation
     * - first char is '+'
     * - 6 <= len <= 14
     * - and only digits after the '+'
     */
    fun isValid(): Boolean {
        val phoneString = this.toString()
        // The length counts the '+', so only 5 to 13 digits pass.
        if (!phoneString.startsWith("+") || phoneString.length < 6 || phoneString.length > 14) {
            return false
        }
        val withoutPlus = phoneString.substringAfter("+")
        return withoutPlus == withoutPlus.filter { it.isDigit() }
    }

}
