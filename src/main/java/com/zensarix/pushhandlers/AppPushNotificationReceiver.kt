/*
 * Makes the push receiver build its notifications with AppPushFactory.
 */
package com.zensarix.pushhandlers

import android.content.Context

import com.dorralio.livesafesdk.push.PushNotificationFactory
import com.dorralio.livesafesdk.push.PushNotificationReceiver

class AppPushNotificationReceiver: PushNotificationReceiver() {
    override fun getPushNotificationFactory(context: Context): PushNotificationFactory = AppPushFactory(context)
}
