/*
 * Turns a health pass push into a system notification, but only when no in-chat handler is
 * registered with PushManager. It reads the type, the healthPass object and lastMessage from the
 * push JSON, picks the text and verified flag by type, formats the created date and passes all of
 * these to notifyMessage. When an in-chat handler exists it posts nothing but still returns true.
 * A missing JSON key or an unparsable date throws; the exception is logged at debug level and the
 * method returns false.
 */
package com.zensarix.healthpass.notifications

import android.content.Context
import com.zensarix.healthpass.R
import com.zensarix.reactive.parseISO8601UTCDate
import com.zensarix.utils.toDateString
import com.dorralio.livesafesdk.base.ZensaRixSDK
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushManager
import com.dorralio.nxtenterprise.notifications.PushPriority
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class HealthPassOutOfChatPushHandler @Inject constructor(
    val notifications: HealthPassPushNotifications
) : PushHandler {

    override fun getPriority(): PushPriority =
        PushPriority.IN_APP_HEALTH_PASS_PRIORITY

    override fun handlePush(push: LsPush, context: Context): Boolean {
        try {
            // Searches every registered handler list, under any key, for an in-chat handler;
            // finding one suppresses the notification.
            val inChatHandler = PushManager.handlers.values.flatten().any { it is HealthPassInChatPushHandler }
            if (!inChatHandler) {
                val orgName = ZensaRixSDK.getInstance().organization.getName()
                val type = push.valueAsJson.getString("type")
                val pushJson = push.valueAsJson.getJSONObject("healthPass")
                val healthPassId = pushJson.getString("healthPassId")


                // Deleted-media pushes carry no verified field, so they count as unverified, which
                // later sends the tap to the chat URL.
                val verified = if (type != HEALTH_PASS_DELETED_TEXT) {
                    pushJson.getBoolean("verified")
                } else {
                    false
                }

                // On deletion the text is a local string built with the organization name;
                // otherwise it is the top-level lastMessage, not a field inside healthPass.
                val message = if (type == HEALTH_PASS_DELETED_TEXT) {
                    context.getString(
                        R.string.media_deleted_alert_text,
                        orgName
                    )
                } else {
                    push.valueAsJson.getString("lastMessage")
                }

                val createdString = pushJson.getString("created")
                // The !! turns an unparsable date into a NullPointerException, which the catch
                // below turns into a false result.
                val createdDate = createdString.parseISO8601UTCDate()!!.toDateString()

                notifications.notifyMessage(
                    healthPassId,
                    verified,
                    message,
                    createdDate
                )
            }
            return true
        } catch (ex : Exception) {
            Timber.d(ex.localizedMessage)
            return false
        }
    }

    override fun shouldHandlePreviouslyHandledPush(): Boolean {
        return false
    }
}

// Push type sent when the health pass media was deleted
private const val HEALTH_PASS_DELETED_TEXT = "health_pass_media_deleted"
