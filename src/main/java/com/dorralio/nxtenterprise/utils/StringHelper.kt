/*
 * Resolves string resources through the application held by AppSession, with a fallback for null
 * strings.
 */
package com.dorralio.nxtenterprise.utils

import androidx.annotation.StringRes
import com.dorralio.nxtenterprise.lsmodules.AppSession

fun getStringFromAppContext(@StringRes stringRes: Int): String = AppSession.appDependencies.application.getString(stringRes)

fun String?.orFromResource(@StringRes fallback: Int) : String = this ?: getStringFromAppContext(fallback)
