/*
 * Sends chat pushes from one event source to the chatbot screen in Ls8Activity and leaves every
 * other chat push to the base factory.
 */
package com.zensarix.pushhandlers

import android.content.Context
import android.content.Intent

import com.zensarix.activities.Ls8Activity
import com.zensarix.nxttips.routes.Ls7ChatbotUrls
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.livesafesdk.push.PushNotificationFactory
import com.dorralio.livesafesdk.tip.Tip

import org.json.JSONObject

class AppPushFactory(val context: Context): PushNotificationFactory(context) {

    override fun getChatIntent(data: JSONObject, tip: Tip): Intent {
        // optInt returns 0 when eventsourcetype is missing, so such pushes take the else branch.
        return when(data.optInt("eventsourcetype")) {
            // The URL is for the current SDK user, with media support off and the tip's id.
            6 -> Ls8Activity.createIntent(context, Ls7ChatbotUrls.getTipChatbotUrl(ZensaRixSDK.getInstance().user.id, false, tip.id))
            else -> super.getChatIntent(data, tip)
        }
    }
}
