/*
 * Supplies fixed colors, text sizes, line-spacing factors and font loaders, plus preset
 * TextStyleSpec builders for chat text. Font methods take a Context because fonts are loaded from
 * app resources through ResourcesCompat. The chat presets call these methods, so each preset call
 * loads its typeface and returns a new spec. Fields that a preset leaves out fall back to
 * TextStyleSpec's defaults.
 */
package com.dorralio.nxtenterprise.lsstyles

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface

import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

import com.dorralio.nxtenterprise.R

// DO NOT ADD NEW CODE HERE. Use NewTextStyles instead
@Deprecated("Use NewTextStyles")
open class TextStyles {
    /** Text */
    var defaultLetterSpacing = 0f
        /**
         * Writable only inside this class, and nothing shown here changes it, so it stays 0.
         */
        private set
    // colors
    @ColorInt
    val whiteTextColor = Color.parseColor("#ffffff")
    @ColorInt
    val highlightedTextColor = Color.parseColor("#FCDE0A")
    @ColorInt
    val hintTextColor = Color.parseColor("#B1BCCE")
    @ColorInt
    val textDarkGrey = Color.parseColor("#ff454f5e")
    @ColorInt
    val textLightGrey = Color.parseColor("#637A82")
    @ColorInt
    val textDark = Color.parseColor("#4F5868")
    @ColorInt
    val lightGreyText = Color.parseColor("#91ABB4")
    // text sizes
    val textSizeLarge = 34f
    val textSizeLargish = 24f
    val textSize = 16f
    val textSizeSmallish = 14f
    val textSizeSmall = 12f
    val textSizeSmaller = 10f
    val textSizeSmallerer = 9f
    val buttonTextSize = 22f
    // line sep factors
    val verySmallLineSepFactor = 0.9f
    val smallLineSepFactor = 1.2f
    val mediumLineSepFactor = 1.5f
    val largeLineSepFactor = 1.8f
    /**
     * Returns fontFallback when ResourcesCompat.getFont yields null, so callers always get a
     * non-null Typeface.
     */
    private fun getFont(context: Context, @FontRes fontId: Int, fontFallback: Typeface = Typeface.DEFAULT): Typeface {
        return ResourcesCompat.getFont(context, fontId) ?: fontFallback
    }

    fun avenir(context: Context): Typeface = getFont(context, R.font.avenir_medium)
    /**
     * Heavier faces fall back to DEFAULT_BOLD instead of DEFAULT, so they keep a bold weight if
     * the font fails to load.
     */
    fun avenirBlack(context: Context): Typeface = getFont(context, R.font.avenir_black, Typeface.DEFAULT_BOLD)
    fun avenirHeavy(context: Context): Typeface = getFont(context, R.font.avenir_heavy, Typeface.DEFAULT_BOLD)
    fun avenirLight(context: Context): Typeface = getFont(context, R.font.avenir_light)
    fun robotoMedium(context: Context): Typeface = getFont(context, R.font.roboto_medium)
    fun openSans(context: Context): Typeface = getFont(context, R.font.opensans_regular)
    fun openSansBold(context: Context): Typeface = getFont(context, R.font.opensans_bold, Typeface.DEFAULT_BOLD)

    /**
     * Sets only color, typeface and size; line spacing, letter spacing and hint color keep
     * TextStyleSpec's defaults.
     */
    fun myChatStyle(context: Context): TextStyleSpec = TextStyleSpec(
        textColor = Color.WHITE,
        typeface = openSans(context),
        textSize = 16f
    )

    /**
     * Unlike myChatStyle, this preset also overrides the hint color.
     */
    fun theirChatStyle(context: Context): TextStyleSpec = TextStyleSpec(
        textColor = LsStyles.colors.chatbotTextColor,
        typeface = openSans(context),
        textSize = 16f,
        hintTextColor = LsStyles.colors.lightGrey
    )

    fun chatSenderStyle(context: Context): TextStyleSpec = TextStyleSpec(
        textColor = LsStyles.colors.darkGrey,
        typeface = avenirHeavy(context),
        textSize = 12f
    )

    fun chatTimestampStyle(context: Context): TextStyleSpec = TextStyleSpec(
        textColor = LsStyles.colors.lightGrey,
        typeface = openSans(context),
        textSize = 12f
    )
}
