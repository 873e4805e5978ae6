/*
 * Wires a view as a day/night switch: a tap forces the opposite mode and a long press returns to
 * the system setting. Also resolves theme colors and formats them as hex.
 */
package com.dorralio.nxtenterprise.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import com.zensarix.extensions.isUsingNightModeResources

fun View.setAsNightModeToggle() {
    setOnClickListener {
        when {
            // A tap always flips away from the mode currently shown; a null context falls to
            // forcing dark mode.
            this.context?.isUsingNightModeResources() == true -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                Toast.makeText(this.context, "Forcing day mode", Toast.LENGTH_SHORT).show()
            }
            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                Toast.makeText(this.context, "Forcing dark mode", Toast.LENGTH_SHORT).show()
            }
        }
    }
    setOnLongClickListener {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        Toast.makeText(this.context, "Following system settings", Toast.LENGTH_SHORT).show()
        // Returning true consumes the long press, so the click listener does not also fire.
        true
    }
}

fun Context.getThemeColor(attribute: Int) : Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.data
}

/**
 * Masks off the alpha byte so six RGB digits print, e.g. 0xFF336699 gives "#336699".
 */
fun Int.toHexColorValue() = String.format("#%06X", 0xFFFFFF and this)
