package com.dorralio.nxtenterprise.customviews.baseui

import android.app.Activity

import com.dorralio.nxtenterprise.customviews.compoundui.alerting.LsSnackbar

/**
 * Helper function available in every Activity to show a snackbar to the user
 * @param title - title of the snackbar
 * @param message - the snackbar's contents
 */
fun Activity.showError(title: String, message: String) {
    LsSnackbar.make(this, title, message).show(LsSnackbar.LENGTH_LONG)
}

/**
 * Helper function available in every Activity to show a snackbar to the user
 * given a [SnackbarErrorModel] model that carries title and message
 * @param snackbarErrorModel - carries the title and message of the snackbar
 */
fun Activity.showError(snackbarErrorModel: SnackbarErrorModel) {
    // Reuses the title and message overload, so both helpers show the same snackbar.
    this.showError(snackbarErrorModel.title, snackbarErrorModel.message)
}
