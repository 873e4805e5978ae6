/*
 * An immutable snapshot of the names and logo path the organization header shows.
 */
package com.zensarix.ui.settings

import com.airbnb.mvrx.MvRxState

data class SettingsState(
    val cartelName: String,
    val orgName: String,
    val orgImageFilePath: String
) : MvRxState
