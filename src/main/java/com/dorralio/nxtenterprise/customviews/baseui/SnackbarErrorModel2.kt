/*
 * Describes a snackbar by its resource ids. It shows indefinitely by default. Each instance gets
 * its own random tag, so two otherwise equal instances compare unequal.
 */
package com.dorralio.nxtenterprise.customviews.baseui

import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import java.util.UUID

data class SnackbarErrorModel2(
    @StringRes val text: Int,
    @StringRes val actionText: Int,
    val duration: Int = Snackbar.LENGTH_INDEFINITE,
    val tag: UUID = UUID.randomUUID()
)
