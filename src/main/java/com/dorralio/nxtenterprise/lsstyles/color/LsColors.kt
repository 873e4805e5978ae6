/*
 * Holds the app's colors as ARGB ints, parsed when each instance is built, plus functions that
 * wrap pairs of those ints in GradientDrawable objects. Some values are derived at construction
 * through the alpha extensions in the companion file, which scale ratios by COLOR_RANGE. The var
 * fields can be reassigned on one instance without affecting any other instance.
 */
package com.dorralio.nxtenterprise.lsstyles.color

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * Construction runs every parse in the property initializers in declaration order, so one
 * malformed string makes the constructor throw IllegalArgumentException.
 */
@Deprecated("Use NewLsColors")
class LsColors {

    /*  INDIVIDUALLY SPECIFIED SCREEN/FRAGMENT SECTION */

    /*SNACKBAR*/
    var loading_ball_background_fullscreen = "#AFE3F4".parseAsColor()

    /*FULLSCREEN MEDIA FRAGMENT*/
    var darkbackgroundthumbnailInFullscreenMedia = "#12161B".parseAsColor()
    /**
     * parseAsColor simply calls Color.parseColor, so these fields and the Color.parseColor ones
     * accept and reject the same strings.
     */
    var darkbackgroundFullscreenMedia = "#101419".parseAsColor()

    /*
* MAP
*/
    var lightGreyCircle = "#E4F3F9".parseAsColor()

    /*  END INDIVIDUALLY SPECIFIED SCREEN/FRAGMENT SECTION */

    /*
     * ORIGINAL_THEME_TWO
     */

    val primaryDarkColor = Color.parseColor("#FF43BEE6")

    /*
    ORIGINAL THEME GRADIENT EXCEPTIONS
    */

    var lightBackground = Color.parseColor("#ffffff")


//    IN_APP_NOTIFICATION
    val charizardStart = Color.parseColor("#FF8E8A")
    val charizardEnd = Color.parseColor("#FE6D69")
    /**
     * Each call builds a new GradientDrawable, so changing one drawable's bounds or state leaves
     * the others alone. The default TL_BR places the start color at the top-left. The three
     * gradient functions below follow the same pattern.
     */
    fun charizard(orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TL_BR) = GradientDrawable(orientation, intArrayOf(charizardStart, charizardEnd))

    val blastoiseStart = Color.parseColor("#6DE1F7")
    val blastoiseEnd = Color.parseColor("#30B9DA")
    fun blastoise(
            orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TL_BR
    ) = GradientDrawable(orientation, intArrayOf(blastoiseStart, blastoiseEnd))

    val snorlaxStart = Color.parseColor("#00ADCC")
    val snorlaxEnd = Color.parseColor("#007DAB")
    fun snorlax(
            orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TL_BR
    ) = GradientDrawable(orientation, intArrayOf(snorlaxStart, snorlaxEnd))

    val pikachuStart = Color.parseColor("#FCDE09")
    val pikachuEnd = Color.parseColor("#FACD07")
    fun pikachu(
            orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TL_BR
    ) = GradientDrawable(orientation, intArrayOf(pikachuStart, pikachuEnd))

    //    Monochromatic
    val toggleTrackYellow = Color.parseColor("#fffac907")
    val toggleTrackGrey = Color.parseColor("#ff98a7ac")
    /**
     * Both return a flat drawable whose two stops are the same color. disabledGrey reads
     * lightGrey, declared further down, when it is called rather than during initialization, so
     * the order only matters if an initializer above lightGrey calls it.
     */
    fun white()= lightBackground.constantGradient()
    fun disabledGrey() = lightGrey.constantGradient()

    val tipSubmitButton_disabled = Color.parseColor("#98A7AC")
    val buttonTextThemeTwo = Color.parseColor("#444E5F")
    val theirChatBackground = Color.parseColor("#EAF0F2")
    val attachmentRecyclerBackgroundColor = Color.parseColor("#F0F3F9")
    val lightGrey = Color.parseColor("#91ABB4")

    /*
     * MAP
     */
    val mapDisabledOverlayGradientTop = Color.parseColor("#080E14").setAlphaRatio(0.8f)
    val mapDisabledOverlayGradientBottom = Color.parseColor("#080E14").setAlphaRatio(0.3f)
    val mapDisabledOverlayButton = Color.parseColor("#4F5969")


    /**
     * User's dot on map
     */
    val userDotGradientTop = Color.parseColor("#5CD9F0")
    val userDotGradientBottom = Color.parseColor("#54CCE8")
    /**
     * These give white with alpha 128 (127.5 rounded) and 64 (63.75 rounded).
     */
    val userDotInnerRing = Color.WHITE.setAlphaRatio(0.5f)
    val userDotOuterRing = Color.WHITE.setAlphaRatio(0.25f)

    /**
     * parseColor reads eight-digit strings as #AARRGGBB, so the leading pair sets alpha, not red.
     */
    val textEntryScreenBackgroundMask = Color.parseColor("#A6000000")

    val mediaWidgetBackground = Color.parseColor("#54C2E2")
    val mediaWidgetThumbnailFrameBackground = Color.parseColor("#4CB2D1")
    val textEntryThumbnailFrameBackground = Color.parseColor("#E2E8EA")
    val mediaSelectBackground = Color.parseColor("#CCD6E6")
    val highlight = Color.parseColor("#FCDE0A")
    val storageDeniedImagePaneBackground = Color.parseColor("#C4CCDE")
    val fullscreenAttachmentViewButtonColor = Color.WHITE

//    FEED

    val darkGrey = Color.parseColor("#4F5868")
    val moreAttachmentsCardBackgroundColor = Color.parseColor("#E2E7F0")

    //NAV BAR
    val inactiveNavbarItemColor = Color.parseColor("#D4D5F1")
    val faintText = Color.parseColor("#8994A5")
    val textMidGrey = Color.parseColor("#748C95")

    val textDarkMidGrey = Color.parseColor("#647B83")
    val lighterGrey = Color.parseColor("#EAEEF0")

    //    ACTIVITY_LEFT_NAV
    val appActivitySearchHintText = Color.parseColor("#7B8AA4")
    val chatBackground = "#FAFCFF".parseAsColor()
    val chatBannerBackground = "#DBF6FF".parseAsColor()
    val appActivityDividerColor = Color.parseColor("#DFEBEF")

    val stateThreeButtonTextColor = "#43BEE6".parseAsColor()
    val stateThreeButtonBackgroundColor = "#DBF6FF".parseAsColor()

    val activityRecyclerDividerColor = Color.parseColor("#E9F2F4")
    val activitySearchBackgroundGrey = Color.parseColor("#591E1F2B")

    val chatbotTextColor = Color.parseColor("#4D535D")
    val typingDotsBackground = Color.parseColor("#F1F5FC")

    val tipSummaryMoreAttachmentsBackground = Color.parseColor("#D2ECF8")

    val textEntryLiteDivider = Color.parseColor("#F4F4F7")

    val chatToggleTextColor = Color.parseColor("#8DA6B0")
    val activityRed = Color.parseColor("#FF7F7B")
    /*
    NEW GRADIENTS
   */

    val tipReviewMapOverlayGradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#EAEFFA"), Color.parseColor("#00E2E5EB")))

    val NOT_USED = lightBackground
    companion object{
        /**
         * This is the top of the 8-bit alpha channel; the alpha helpers multiply or divide by it
         * to convert between a 0..1 ratio and 0..255.
         */
        const val COLOR_RANGE = 255
    }

}
