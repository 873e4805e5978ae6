/*
 * Reads tip type codes written into a message as a bracketed list such as "[[13, 0]]" and builds
 * the message with such blocks removed. Both results are computed once at construction. The text
 * is only stripped when at least one code parsed, so a block with no numeric codes stays in the
 * cleaned message.
 */
package com.zensarix.utils

import android.content.Context

import com.dorralio.livesafesdk.base.TipTypeTable
import com.dorralio.livesafesdk.tip.TipType

class RfiLiteHelper(val message: String) {

    val tipTypesToDisplay: List<RfiLite> = processMessage(message)
    /**
     * Must stay below tipTypesToDisplay, because cleanRfiLiteMessage reads that list through
     * hasRfiLiteAction and it is unassigned until its initializer runs.
     */
    val cleanedMessage: String = cleanRfiLiteMessage(message)


    private fun processMessage(message: String): List<RfiLite> {
        val safe = mutableListOf<RfiLite>()
        try {
            val split = message.split("[[")

            // Only text between the first "[[" and the next "]]" is read; for example "hi [[13,
            // x,0]]" yields 13 and 0, with x skipped by the inner catch.
            if (message.length != split[0].length) {
                split[1].substringBefore("]]").split(",").forEach { code ->
                    val cleanCode = code.replace("]]", "").replace(" ", "")
                    try {
                        val cCode = cleanCode.toLong()
                        safe.add(RfiLite(cCode))
                    } catch (e: Exception) {
                    }
                }
            }
        } catch (e: Exception) {
            //Squish.
        }
        return safe
    }

    private fun cleanRfiLiteMessage(message: String): String {
        return if (hasRfiLiteAction()) {
            stripRfi(message)
        } else {
            message
        }
    }

    /**
     * Recursively removes every block from "[[" through "]]" inclusive, so "a [[1]] b [[2]]"
     * becomes "a  b ".
     */
    private fun stripRfi(message: String): String {
        val start = message.indexOf("[[")
        if (start == -1) return message
        var end: Int = message.indexOf("]]", start)
        if (end != -1) {
            end = if (message.length > end) (end + 2) else message.length
        } else {
            // Unclosed block: strip to the end of the message
            end = message.length
        }
        return stripRfi(message.removeRange(start, end))
    }


    internal fun hasRfiLiteAction() = tipTypesToDisplay.isNotEmpty()

    data class RfiLite(val typeType: Long) {
        fun toTipType(context: Context): TipType {
            return TipTypeTable.init(context).get(typeType)
        }
    }

}
