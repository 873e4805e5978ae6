/*
 * Holds package-level state and checks used by the analytics wrappers and other callers.
 * packageName is shared mutable state that both wrappers read as the bundle id. isProductionApp
 * gates GaAnalyticsWrapper's sending, and the install checks pick a package name by build type
 * before asking PackageManager.
 */
package com.dorralio.analytics

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.utils.Configs

class PackageHelper {
    companion object {

        const val commercialPackage = "com.zensarix.activites"
        const val stagingPackage = "com.zensarix.application.staging"
        const val developPackage = "com.zensarix.application.develop"

        /**
         * Stays null until some caller assigns it; the wrappers and GaTrackingModel substitute ""
         * when it is null.
         */
        var packageName: String? = null

        /**
         * Whether the SDK is authenticated against production
         */
        val isProductionApp: Boolean get() = ZensaRixSDK.getInstance()?.sdkAuth?.isProduction ?: false

        fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
            return try {
                // The enabled value is discarded, so a package that is installed but disabled
                // still yields true; only NameNotFoundException produces false.
                packageManager.getApplicationInfo(packageName, 0).enabled
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Returns true if the Zensarix app is installed, and false if it isn't
         */
        fun isZensaRixInstalled(packageManager: PackageManager): Boolean {
            // Build types other than staging, develop and production return false without querying
            // PackageManager.
            when (Configs.instance.buildType) {
                "staging" -> return isPackageInstalled(stagingPackage, packageManager)
                "develop" -> return isPackageInstalled(developPackage, packageManager)
                "production" -> return isPackageInstalled(commercialPackage, packageManager)
                else -> return false
            }
        }

        fun canIOpenThisIntent(context: Context, intent: Intent): Boolean {
            // True when at least one installed activity can handle the intent.
            return intent.resolveActivity(context.packageManager) != null
        }
    }
}
