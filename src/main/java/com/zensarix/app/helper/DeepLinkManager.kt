/*
 * Turns a Feature into an Android Intent and starts it. Every branch records an analytics screen
 * before it builds the intent.
 */
package com.zensarix.app.helper

import android.content.Context
import android.content.Intent

import androidx.core.app.TaskStackBuilder

import com.zensarix.activities.sub.OrgInfoActivity
import com.zensarix.activities.sub.ProfileActivity
import com.zensarix.activities.sub.StaySafeActivity
import com.zensarix.ui.home.Ls8HomeActivity
import com.dorralio.livesafesdk.sidekick.Feature
import com.dorralio.livesafesdk.utils.AnalyticsUtils

class DeepLinkManager(val context: Context) {

    /**
     * This when has no else branch, so it compiles only while it covers every Feature value; a new
     * Feature needs a new branch here. Calling getIntent alone still records the screen, even if
     * the intent is never started.
     */
    fun getIntent(feature: Feature): Intent = when (feature) {
        Feature.INBOX -> {
            AnalyticsUtils.trackScreen(null, "Sidekick_Inbox")
            Ls8HomeActivity.createIntent(context, Ls8HomeActivity.HomeLanding.HomePager.Inbox.InboxPage)
        }
        Feature.ORG_RESOURCES -> {
            AnalyticsUtils.trackScreen(null, "Sidekick_Resources")
            OrgInfoActivity.createIntent(context)
        }
        Feature.SAFE_WALK -> {
            AnalyticsUtils.trackScreen(null, "Sidekick_SafeWalk")
            Intent(context, StaySafeActivity::class.java).apply {
                putExtra("com.zensarix.activities.sub.staysafeactivity.skip", true)
            }
        }
        Feature.PROFILE -> {
            AnalyticsUtils.trackScreen(null, "Sidekick_Profile")
            // !! throws NullPointerException if ProfileActivity.createIntent returns null.
            ProfileActivity.createIntent(context)!!
        }
    }

    /**
     * A null feature does nothing.
     */
    fun startFeature(feature: Feature?) {
        feature?.let {
            when (it) {
                // These open on top of the home screen so back navigation returns there
                Feature.ORG_RESOURCES,
                Feature.SAFE_WALK,
                Feature.PROFILE -> {
                    // The synthetic back stack is home first, then the feature. The else branch
                    // sends INBOX directly, because its intent already opens the home screen on
                    // the inbox page.
                    TaskStackBuilder.create(context)
                            .addNextIntent(Ls8HomeActivity.createIntent(context))
                            .addNextIntent(getIntent(it))
                            .startActivities()
                }
                else -> context.startActivity(getIntent(it))
            }
        }
    }

}
