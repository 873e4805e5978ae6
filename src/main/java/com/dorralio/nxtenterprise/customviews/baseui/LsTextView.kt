/*
 * A text view that applies the app's white text color, default sp size and typeface on creation.
 * It can also shorten text word by word until it fits a given number of lines plus a suffix,
 * measuring with the view's paint through isTextTooLarge and trimming with dropWord.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

import com.dorralio.nxtenterprise.lsstyles.LsStyles

open class LsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        init()
    }

    protected fun init() {
        setTextColor(LsStyles.textStyles.whiteTextColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, LsStyles.textStyles.textSize)

        this.typeface = LsStyles.textStyles.avenir(context)
    }

    fun setFontSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    /**
     * maxWidth treats the lines as one long line, e.g. 2 lines of 300 px give 600 px of measured
     * width; wrapping at word breaks is not accounted for.
     */
    fun setTextTruncating(textToTruncate: String, linesToShow: Int, trueWidth: Int, suffix: String = "...") {
        val maxWidth = linesToShow * trueWidth

        if (!isTextTooLarge(textToTruncate, maxWidth)) {
            text = textToTruncate
            return
        }

        var truncatedText: String = textToTruncate

        // Stops when the text with the suffix fits, or when only blank text is left, in which case
        // only the suffix is shown.
        while (isTextTooLarge(truncatedText + suffix, maxWidth) && truncatedText.isBlank().not()) {
            truncatedText = dropWord(truncatedText) ?: ""
        }

        text = truncatedText + suffix
    }

    private fun isTextTooLarge(text: String?, maxWidth: Int): Boolean {
        // Width in pixels for the paint's current size and typeface; null counts as empty, with
        // width 0.
        val textWidth = paint.measureText(text ?: "")

        return textWidth > maxWidth
    }

    // Removes the last word and any whitespace around it; null for an empty string
    private fun dropWord(str: String): String? {
        if (str.isEmpty()) {
            return null
        }
        // For example, "one two " becomes "one".
        return str
            .trimEnd()
            .dropLastWhile { it.isWhitespace().not() }
            .trimEnd()
    }
}
