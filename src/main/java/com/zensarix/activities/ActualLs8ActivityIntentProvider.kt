/*
 * Implements the Ls8IntentProvider routing interface by handing each intent request to the
 * companion createIntent factory of the activity it opens.
 */
package com.zensarix.activities

import android.content.Context
import android.content.Intent
import com.zensarix.ui.home.Ls8HomeActivity
import com.dorralio.nxtenterprise.routing.Ls8IntentProvider

class ActualLs8ActivityIntentProvider : Ls8IntentProvider {
    override fun createLs8ActivityIntent(
        context: Context,
        url: String,
        comingFromNotification: Boolean,
        analyticsInfo: String?
    ): Intent {
        // Passes all four arguments through unchanged; analyticsInfo may be null.
        return Ls8Activity.createIntent(context, url, comingFromNotification, analyticsInfo)
    }

    override fun createLs8HomescreenActivityPageIntent(context: Context): Intent {
        // Lands on the ActivityPage entry nested under the Inbox pager of the home screen.
        return Ls8HomeActivity.createIntent(context, Ls8HomeActivity.HomeLanding.HomePager.Inbox.ActivityPage)
    }
}
