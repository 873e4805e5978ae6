package com.dorralio.nxtenterprise.routing

import android.content.Context
import android.content.Intent

/**
 * Builds the intents that open the app's Ls8 screens, so libraries can route into the app (e.g.
 * from notifications) without knowing its activities.
 */
interface Ls8IntentProvider {
    /**
     * An intent opening the Ls8 activity on the route [url].
     */
    fun createLs8ActivityIntent(
        context: Context,
        url: String,
        comingFromNotification: Boolean = false,
        analyticsInfo: String? = null
    ): Intent

    /**
     * An intent opening the home screen on its activity (inbox) page.
     */
    fun createLs8HomescreenActivityPageIntent(context: Context): Intent
}
