/*
 * Builds property delegates that read and write one attribute of a view: text, background, text
 * color, content description or hint. Each delegate keeps only a lambda and calls it on every get
 * and set, so the view is looked up fresh each time and may be null. When the view is null, reads
 * return null (or an empty string for text) and writes do nothing. Setters for nullable types also
 * skip null values, leaving the view unchanged.
 */
package com.zensarix.delegates

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Defines useful delegates for access and setting of data points in View objects
 */

/**
 * Gets and Sets text from a TextView!
 */
@Suppress("unused")
fun textView(getTextView: () -> TextView?): ReadWriteProperty<Any, String> = object : ReadWriteProperty<Any, String> {
    // A missing view or null text both read as "", so the property type stays non-null.
    override fun getValue(thisRef: Any, property: KProperty<*>): String = getTextView()?.text?.toString() ?: ""
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        getTextView()?.text = value
    }
}

/**
 * Gets and sets Drawables
 */
@Suppress("unused")
fun backgroundOf(getView: () -> View?): ReadWriteProperty<Any, Drawable?> = object : ReadWriteProperty<Any, Drawable?> {
    override fun getValue(thisRef: Any, property: KProperty<*>) = getView()?.background
    override fun setValue(thisRef: Any, property: KProperty<*>, value: Drawable?) {
        // A null value is skipped, so this delegate can never clear a background.
        if (value != null) getView()?.background = value
    }

}

/**
 * Gets and Sets text color
 */
@Suppress("unused")
fun textColorOf(getTextView: () -> TextView?): ReadWriteProperty<Any, Int?> = object : ReadWriteProperty<Any, Int?> {
    // currentTextColor is the color for the view's current drawable state, as an ARGB int.
    override fun getValue(thisRef: Any, property: KProperty<*>) = getTextView()?.currentTextColor

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int?) {
        // setTextColor with an int replaces any color state list with that single color.
        if (value != null) getTextView()?.setTextColor(value)
    }
}

/**
 * Use to get and set content descriptions
 */
@Suppress("unused")
public fun contentDescription(getView: () -> View?): ReadWriteProperty<Any, String?> = object : ReadWriteProperty<Any, String?> {
    // The CharSequence is turned into a String, so callers get a copy of the text rather than any
    // styled spans.
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = getView()?.contentDescription?.toString()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        if (value != null) getView()?.contentDescription = value

    }
}

/**
 * Use to get and set hints for EditTexts
 */
@Suppress("unused")
fun hintText(getView: () -> EditText?): ReadWriteProperty<Any, String?> = object : ReadWriteProperty<Any, String?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): String? = getView()?.hint?.toString()

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // As with the other setters, assigning null keeps the old hint instead of removing it.
        if (value != null) getView()?.hint = value

    }
}
