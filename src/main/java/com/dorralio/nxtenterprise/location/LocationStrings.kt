/*
 * Holds four string resource ids, one for each location state named by its fields, and constant
 * fills all four with the same id.
 */
package com.dorralio.nxtenterprise.location

import androidx.annotation.StringRes

data class LocationStrings(
        @StringRes val toggledOff: Int,
        @StringRes val disabledForApp: Int,
        @StringRes val disabledForAppDontAskAgain: Int,
        @StringRes val disabledGlobally: Int
) {
    companion object {
        fun constant(@StringRes string: Int): LocationStrings =
                LocationStrings(string, string, string, string)
    }
}
