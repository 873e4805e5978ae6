/*
 * String resource ids and callbacks for one alert. Only message is required, the texts default to
 * app resources and the callbacks to no-ops.
 */
package com.dorralio.nxtenterprise.displayui

import androidx.annotation.StringRes
import com.dorralio.nxtenterprise.R

data class AlertData(
    @StringRes val title: Int = R.string.not_used,
    @StringRes val message: Int,
    val positiveClick: () -> Unit = {},
    val negativeClick: () -> Unit = {},
    val onCloseListener: () -> Unit = {},
    @StringRes val positiveText: Int = R.string.ok,
    @StringRes val negativeText: Int = R.string.close
)
