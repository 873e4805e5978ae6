package com.dorralio.livesafesdk.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.fullstory.instrumentation.InstrumentInjector

/**
 * Class with static functions to deal with NotificationChannels
 */
class NotificationChannel {

    /**
     * Each channel ID is also its user-visible name, so renaming a constant creates a new channel
     * on Android 8.0+ and leaves the old one in the system settings until deleteChannel removes
     * it.
     */
    companion object {
        /**
         * Default channel for push notifications
         */
        @JvmStatic
        val PRIMARY_CHANNEL = "Safety Alerts"

        @JvmStatic
        val FOREGROUND_CHANNEL = "Persistent Notification"

        /**
         * Wrapper around NotificationBuilder.setSmallIcon
         * @return a NotificationBuilder.Builder so that notificationBuilder can reassign itself to this return
         */
        @JvmStatic
        fun safeBuild(builder: NotificationCompat.Builder, drawable: Int): NotificationCompat.Builder {
            // setSmallIcon returns the same builder, so callers can chain on the result or
            // reassign it.
            return builder.setSmallIcon(drawable)
        }

        /**
         * Creates the primary notification channel and sets it on the builder
         */
        @JvmStatic
        fun setNotificationChannel(context: Context, builder: NotificationCompat.Builder) {
            val versionCode = Build.VERSION.SDK_INT

            // Notification channels exist only from API 26. On older versions the builder is left
            // untouched.
            if (versionCode >= Build.VERSION_CODES.O) {
                // Creates the notification channel
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = android.app.NotificationChannel(PRIMARY_CHANNEL, PRIMARY_CHANNEL, importance)

                channel.lightColor = Color.BLUE
                // Private visibility shows the notification on a secure lock screen with its
                // contents hidden.
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

                val notificationManager = context.getSystemService(
                        Context.NOTIFICATION_SERVICE) as NotificationManager

                // Re-creating a channel with an existing ID does not change its importance or
                // light color. New values here reach existing installs only after the channel is
                // deleted and created again.
                notificationManager.createNotificationChannel(channel)

                builder.setChannelId(PRIMARY_CHANNEL)
            }
        }

        /**
         * Creates the foreground notification channel and sets it on the builder
         */
        @JvmStatic
        fun setNotificationChannelForeground(context: Context, builder: NotificationCompat.Builder) {

            val versionCode = Build.VERSION.SDK_INT

            if (versionCode >= Build.VERSION_CODES.O) {
                // Creates the notification channel
                val importance = NotificationManager.IMPORTANCE_NONE
                // IMPORTANCE_NONE means notifications posted to this channel are not shown.
                val channel = android.app.NotificationChannel(FOREGROUND_CHANNEL, FOREGROUND_CHANNEL, importance)

                channel.lightColor = Color.BLUE
                channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

                val notificationManager = context.getSystemService(
                        Context.NOTIFICATION_SERVICE) as NotificationManager

                notificationManager.createNotificationChannel(channel)

                builder.setChannelId(FOREGROUND_CHANNEL)

                // Logs the channel's settings with the channel name as the tag.
                InstrumentInjector.log_d(FOREGROUND_CHANNEL, "Priority set to $channel")
            }
        }

        /**
         * Deletes a channel off Notification Manager
         * @param id Id of the channel to delete
         * @param context for getSystemService
         */
        fun deleteChannel(id: String, context: Context) {
            // The manager is fetched on every API level, but deletion only happens on API 26 and
            // above. Below that, this is a no-op.
            val notificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.deleteNotificationChannel(id)
            }
        }
    }
}
