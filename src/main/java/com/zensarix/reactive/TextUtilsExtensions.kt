/*
 * Adds string helpers: one lists the start and exclusive end index of each match of a substring,
 * the other shortens text to a maximum length ending in an ellipsis.
 */
@file:JvmName("TextUtilsKt")

package com.zensarix.reactive

/**
 * String Extensions
 */
fun String.getStartAndEndIndicesOfSubstring(substring: String): List<Pair<Int, Int>> {
    val indexByPartitions = this.split(substring)

    // Each start is the length of all pieces before it plus the earlier matches; e.g. "abXab" with
    // "X" splits into ["ab","ab"], giving (2,3).
    return (1 until indexByPartitions.size).map { i ->
        val indexOfCurrentSubstring = indexByPartitions.take(i)
            .fold(0) { previousIndex, currentString ->
                previousIndex + currentString.length
            } + (substring.length * (i - 1))

        val indexOfEnd = indexOfCurrentSubstring + substring.length

        Pair(indexOfCurrentSubstring, indexOfEnd)
    }
}

/**
 * CharSequence Extensions
 */

fun CharSequence.ellipsize(maxLength: Int, ellipsisString: String = "..."): String =
    if (this.length <=maxLength) this.toString()
    else this.take(maxLength-ellipsisString.length).toString() + ellipsisString
