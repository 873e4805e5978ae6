/*
 * Wraps each tagged segment of the text in a typeface span, then deletes both tags from the copy
 * it returns.
 */
package com.dorralio.nxtenterprise.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Applies an [typeface] to all <tag attribute>string segments</tag attribute> in text
 */
fun CharSequence.applyTagsToTypeface(tagContent: String, typeface: Typeface): SpannableStringBuilder {
    var newStringBuilder = SpannableStringBuilder(this)
    // The lazy match pairs each opening tag with the nearest closing one. By default `.` stops at
    // line breaks.
    val regex = "<$tagContent>.*?</$tagContent>"
    val regexPattern = Pattern.compile(regex)
    val matcher: Matcher = regexPattern.matcher(this)
    val startTagLength = tagContent.length + 2
    val closeTagLength = tagContent.length + 3
    // For tag "b": "<b>" is 3 characters and "</b>" is 4, so each match shortens the builder by 7.
    val totalTagLength = startTagLength + closeTagLength
    var index = 0
    while (matcher.find()) {
        // Match positions refer to the original text; shift them by the tags already removed
        newStringBuilder.setSpan(LsTypefaceSpan(typeface), matcher.start() - (index * totalTagLength), matcher.end() - (index * totalTagLength), 0)
        // The closing tag goes first, so the start offsets used on the next line stay valid.
        newStringBuilder = newStringBuilder.replace(matcher.end() - (index * totalTagLength) - closeTagLength, matcher.end() - (index * totalTagLength), "")
        newStringBuilder = newStringBuilder.replace(matcher.start() - (index * totalTagLength), matcher.start() - (index * totalTagLength) + startTagLength, "")
        index++
    }
    return newStringBuilder
}
