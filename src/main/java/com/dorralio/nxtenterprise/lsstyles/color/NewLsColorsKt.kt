/*
 * Defines the neutral weight scale and the default and dark themes built from it. darkNeutrals
 * reuses the neutral colors under weights remapped by invertNeutralColor, so a lookup at a given
 * weight returns a shade from the other end of the scale. defaultColors fills every role of
 * NewLsColors. darkColors copies it and replaces only the background and surface roles with
 * darkNeutrals.
 */
@file:JvmName("NewLsColorsKt")

package com.dorralio.nxtenterprise.lsstyles.color

import android.graphics.Color

/**
 * Twelve weights run from 0 (white) to 1000 and grow darker as the weight rises; this is internal
 * so NewLsColors can build its disabled map gradient from it.
 */
internal val defaultNeutrals = NewLsColor(
    mapOf(
        0 to Color.WHITE,
        50 to Color.parseColor("#F2F6FB"),
        100 to Color.parseColor("#E2E8EF"),
        200 to Color.parseColor("#D4DCE5"),
        300 to Color.parseColor("#B9C2D1"),
        400 to Color.parseColor("#A2ACBE"),
        500 to Color.parseColor("#8791A2"),
        600 to Color.parseColor("#606F89"),
        700 to Color.parseColor("#4D586D"),
        800 to Color.parseColor("#3E4859"),
        900 to Color.parseColor("#222338"),
        1000 to Color.parseColor("#101419"),
    )
)

/**
 * The colors stay the same under new keys: 0 swaps with 1000, 50 with 900, 100 with 800, 200 with
 * 700 and so on, so darkNeutrals(100) returns the color stored at 800. Handling 50 and 900 apart
 * from the plain 900-minus-key rule keeps each result on an existing weight, so all twelve keys
 * stay distinct; mapKeys would keep only the last entry for a repeated key.
 */
private val darkNeutrals = defaultNeutrals.copy(
    colorMap = defaultNeutrals
        .colorMap
        .mapKeys { invertNeutralColor(it.key) }
)

/**
 * The four neutral roles share one defaultNeutrals instance, and onError defines only weights 0
 * and 50.
 */
val defaultColors = NewLsColors(
    primary = NewLsColor(
        mapOf(
            0 to Color.parseColor("#DFF4FB"),
            50 to Color.parseColor("#AFE3F4"),
            100 to Color.parseColor("#7AD0ED"),
            200 to Color.parseColor("#43BEE6"),
            300 to Color.parseColor("#00B0E3"),
            400 to Color.parseColor("#00A2E1"),
            500 to Color.parseColor("#0095D3"),
            600 to Color.parseColor("#0082C1"),
            700 to Color.parseColor("#0072AD"),
            800 to Color.parseColor("#00528E"),
            900 to Color.parseColor("#003A65"),
            1000 to Color.parseColor("#002744"),
        )
    ),
    onPrimary = NewLsColor(mapOf()),
    secondary = NewLsColor(
        mapOf(
            0 to Color.parseColor("#FFF8CE"),
            50 to Color.parseColor("#FFF091"),
            100 to Color.parseColor("#FFE857"),
            200 to Color.parseColor("#FBD708"),
            300 to Color.parseColor("#EECC07"),
            400 to Color.parseColor("#CFB108"),
            500 to Color.parseColor("#AF9605"),
            600 to Color.parseColor("#8A7603"),
            700 to Color.parseColor("#6B5C01"),
            800 to Color.parseColor("#554902"),
            900 to Color.parseColor("#3C3300"),
            1000 to Color.parseColor("#251F00"),
        )
    ),
    onSecondary = NewLsColor(mapOf()),
    error = NewLsColor(
        mapOf(
            0 to Color.parseColor("#FFEDF0"),
            50 to Color.parseColor("#FFD3D7"),
            100 to Color.parseColor("#FFA4A1"),
            200 to Color.parseColor("#FF7F7B"),
            300 to Color.parseColor("#FF6156"),
            400 to Color.parseColor("#FF5339"),
            500 to Color.parseColor("#FF4B3B"),
            600 to Color.parseColor("#F24135"),
            700 to Color.parseColor("#E43A2E"),
            800 to Color.parseColor("#D52F21"),
            900 to Color.parseColor("#B42418"),
            1000 to Color.parseColor("#8F1B11"),
        )
    ),
    onError = NewLsColor(mapOf(0 to Color.WHITE, 50 to Color.parseColor("#FFE0E0"),)),
    background = defaultNeutrals,
    onBackground = defaultNeutrals,
    surface = defaultNeutrals,
    onSurface = defaultNeutrals,
)

/**
 * Primary, secondary, error and their on-roles stay those of defaultColors.
 */
val darkColors = defaultColors.copy(
    background = darkNeutrals,
    onBackground = darkNeutrals,

    surface = darkNeutrals,
    onSurface = darkNeutrals,
)

/** example: 200 -> 700 */
private fun invertNeutralColor(key: Int) = when (key) {
    in 50 until 100 -> 950 - key // Flip the following weights to account
    // for their redeclared values (i.e. 50 -> 900, 75 -> 875, etc).
    in 100 until 900 -> 900 - key // Flip the middle weights to account
    // for their redeclared values (i.e. 100 -> 800, 200 -> 700, etc).
    in 900 until 950 -> 950 - key // Flip the following weights to account
    // for their redeclared values (i.e. 900 -> 50, 925 -> 25, etc).
    else -> 1000 - key // Flip the weights for their redeclared values
    // (i.e. 0 -> 1000, 1000 -> 0, etc).
}
