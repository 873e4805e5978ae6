/*
 * Holds a snackbar error's title and message as text. The secondary constructors resolve string
 * resource ids through the application context at construction time.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import androidx.annotation.StringRes
import com.dorralio.nxtenterprise.lsmodules.AppSession

data class SnackbarErrorModel(val title: String, val message: String) {
    constructor(@StringRes titleId: Int, @StringRes messageId: Int) : this(
        AppSession.appDependencies.application.getString(titleId),
        AppSession.appDependencies.application.getString(messageId)
    )

    constructor(@StringRes titleId: Int, message: String) : this(
        AppSession.appDependencies.application.getString(titleId),
        message
    )
}
