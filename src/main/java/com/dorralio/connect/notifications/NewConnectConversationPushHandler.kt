/*
 * Turns a new-conversation push into a saved conversation and a system notification, but only when
 * the user is not already on a Connect screen with the app open. handlePush first reads the
 * required JSON fields synchronously, so a malformed payload is logged and reported as not
 * handled. The rest runs inside launchCoroutineOnMain. There it builds the deeplink routes and
 * intents, parses an optional location, the conversation and its participants, and passes them
 * with the backstack intent to ConnectNotifications. When the user is already in Connect, nothing
 * is done, yet the push is still reported as handled.
 */
package com.dorralio.connect.notifications

import android.content.Context
import android.content.Intent

import com.dorralio.connect.ConnectMoshiAdapter
import com.dorralio.connect.ConnectUrls
import com.dorralio.connect.activity.ConnectActivityScreen
import com.dorralio.connect.chatscreen.loadingscreen.ConnectDeeplinkResult
import com.dorralio.connect.db.model.ConnectConversation
import com.dorralio.connect.db.model.ConnectParticipant
import com.dorralio.connect.db.model.ConversationAndParticipants
import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.dorralio.nxtenterprise.location.LocationAndAddress
import com.dorralio.nxtenterprise.notifications.LsPush
import com.dorralio.nxtenterprise.notifications.PushHandler
import com.dorralio.nxtenterprise.notifications.PushPriority
import com.dorralio.nxtenterprise.routing.Ls8IntentProvider
import com.dorralio.nxtenterprise.routing.backstack.BackStack
import com.dorralio.nxtenterprise.utils.launchCoroutineOnMain

import dagger.Reusable

import javax.inject.Inject

import kotlin.reflect.KClass

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

/**
 * Keeps no mutable state of its own; each push is processed independently inside handlePush.
 */
@Reusable
class NewConnectConversationPushHandler @Inject constructor(
    private val notifications: ConnectNotifications,
    private val moshi: ConnectMoshiAdapter,
    private val ls8IntentProvider: Ls8IntentProvider
) : PushHandler {

    override fun getPriority(): PushPriority =
        PushPriority.CONNECT_CREATED_OUT_OF_APP

    /**
     * Returning false opts this handler out of pushes that were already handled.
     */
    override fun shouldHandlePreviouslyHandledPush(): Boolean {
        return false
    }

    /**
     * Returns false only when an exception is thrown before the coroutine is launched; skipping an
     * in-app push and launching the save both return true.
     */
    override fun handlePush(push: LsPush, context: Context): Boolean {
        // Both conditions must hold to count as in-app: ConnectActivityScreen in the foreground of
        // the back stack and the client app open. Otherwise the notification path runs.
        val isInApp = BackStack.foregroundScreen is ConnectActivityScreen && AppSession.appDependencies.lifecycleManager.isClientAppOpen()
        if (!isInApp) {
            try {
                // Build the deeplink intent back into the app
                val json = push.valueAsJson
                // Required fields are read here so that a missing one throws inside this try block
                json.getJSONArray("participants")
                json.getString("enterpriseId")
                json.getString("id")
                // Only a payload that passed the participants, enterpriseId and id reads above
                // reaches the parsing below.
                launchCoroutineOnMain {
                    // optString turns an absent token, conversation id or participant id into an
                    // empty string rather than throwing.
                    val deeplinkResult = ConnectDeeplinkResult(
                        oneTimeUse = json.optString("oneTimeToken"),
                        conversationId = push.valueAsJson.optString("id"),
                        participantId = json.optString("participantId")
                    )

                    // Loading route derived from the deeplink result; its intent is the one handed
                    // to the notification.
                    val loadingRoute = ConnectUrls.getConnectLoadingRoute(deeplinkResult)

                    // Chat route keyed by enterprise id and conversation id, both already checked
                    // as present.
                    val chatScreenRoute = ConnectUrls.getChatRouteWithEnterprise(push.valueAsJson.optString("enterpriseId"), push.valueAsJson.optString("id"))
                    val intentToRouteTo = ls8IntentProvider.createLs8ActivityIntent(
                        context,
                        chatScreenRoute,
                        true,
                        "COMING_FROM_NEW_CONVERSATION_NOTIFICATION"
                    )
                    // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a
                    // non-Activity context.
                    intentToRouteTo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                    val backstackIntent = ls8IntentProvider.createLs8ActivityIntent(context, loadingRoute, true, "COMING_FROM_NEW_CONVERSATION_NOTIFICATION")

                    //parse the conversation slightly and save via the api below
                    val participants = json.getJSONArray("participants") //JSONArray
                    // The same enterpriseId is set on the conversation and on every participant.
                    // The owner is the first participant's accountId, so an empty participants
                    // array throws when the conversation is built.
                    val enterpriseId = json.getString("enterpriseId") //String

                    // an unparsable location is treated as no location
                    val location = if (json.has("location")) {
                        // The location arrives as a JSON string and is then parsed by Moshi;
                        // fromJson can also yield null.
                        val locationJson = json.getString("location")
                        try {
                            moshi.moshi.adapter(LocationAndAddress::class.java).fromJson(locationJson)
                        } catch (e: Exception) {
                            null
                        }
                    } else null

                    //1. Build the conversation
                    val connectConversation = ConnectConversation(
                        conversationId = json.getString("id"),
                        enterpriseId = enterpriseId,
                        topic = json.optString("topic"),
                        chats = listOf(),
                        accountIdOfOwner = (json.getJSONArray("participants").get(0) as JSONObject).getString("accountId"),
                        locationAndAddress = location,
                        moshi = moshi
                    )

                    //2. Build the participants of this conversation
                    // picks the JSONArray accessor matching the element type
                    val participantType: KClass<*> = JSONObject::class
                    // participantType is JSONObject here, so the first branch is taken and
                    // JsonObjectAt reads each element.
                    val participantAt: (JSONArray, Int) -> Any = when (participantType) {
                        JSONObject::class -> JsonObjectAt
                        JSONArray::class -> JsonArrayAt
                        String::class -> StringAt
                        Int::class -> IntAt
                        Long::class -> LongAt
                        Boolean::class -> BooleanAt
                        Double::class -> DoubleAt
                        else -> throw IllegalArgumentException("No JSONArray accessor for type " + JSONObject::class.java.simpleName)
                    }

                    // Builds one ConnectParticipant per element, in array order. For example, a
                    // two-element array yields participants from indexes 0 and 1. The fields id,
                    // displayName, emailAddress and isRegistered are required and throw if absent,
                    // while a missing accountId becomes an empty string.
                    val parsedParticipants = (0 until participants.length()).map { index ->
                        val participant = participantAt(participants, index) as JSONObject
                        ConnectParticipant(
                            participantId = participant.getString("id"),
                            accountId = participant.optString("accountId"),
                            displayName = participant.getString("displayName"),
                            emailAddress = participant.getString("emailAddress"),
                            enterpriseId = enterpriseId,
                            isRegistered = participant.getBoolean("isRegistered")
                        )
                    }

                    // Pairs the conversation with its participants for storage; a missing
                    // enterpriseName falls back to an empty string.
                    val dbpair = ConversationAndParticipants(connectConversation, parsedParticipants)
                    //save and notify on the main thread
                    notifications.saveAndNotifyNewConversation(
                        context,
                        ConnectNotificationsData(dbpair, push.valueAsJson.optString("enterpriseName", "")),
                        backstackIntent,
                        backstackIntent
                    )
                }
            } catch (e: Exception) {
                // Logs the failure before the push is reported as not handled.
                Timber.e(e)
                return false
            }
        }
        return true
    }
}
