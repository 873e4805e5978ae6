/*
 * Receives raw push payloads, makes sure an SDK session exists, and passes decoded pushes to
 * PushManager. PushManager can call back into handlePush for the chat, broadcast, check-in and
 * published types. Registration happens in the constructor, so this handler only takes part once
 * an instance exists. Chat pushes for the current user are dropped before dispatch unless their
 * source is zensarix.
 */
package com.dorralio.livesafesdk.push;

import android.content.Context;

import com.fullstory.instrumentation.InstrumentInjector;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.Result;
import com.dorralio.livesafesdk.utils.AnalyticsUtils;
import com.dorralio.nxtenterprise.notifications.LsPush;
import com.dorralio.nxtenterprise.notifications.PushHandler;
import com.dorralio.nxtenterprise.notifications.PushManager;
import com.dorralio.nxtenterprise.notifications.PushPriority;
import com.dorralio.nxtenterprise.notifications.PushType;

import java.util.Map;

import org.json.JSONObject;

/**
 * Push Handler for LS SDK Push Notifications
 */
public class PushNotificationReceiver extends ZensaRixBroadcastReceiver implements PushHandler {

    private static final String TAG = "PushNotificationReceiver";

    public PushNotificationReceiver() {
        // Each new instance registers itself for every type returned by getLs7BroadcastTypes.
        for (final PushType type : PushType.getLs7BroadcastTypes()) {
            PushManager.registerHandler(type, this);
        }
    }

    /**
     * Returns a new push notification factory
     *
     * @param context application or activity context
     * @return a factory bound to the given context
     */
    public PushNotificationFactory getPushNotificationFactory(final Context context) {
        return new PushNotificationFactory(context);
    }

    public void onReceive(final Context context, final String key, final Map<String, String> payloads) {
        // A null key counts as ours, so payloads without a package key are handled too.
        if (!isForOurPackage(context, key)) {
            return;
        }
        JSONObject json;
        try {
            // The JSON is parsed here only to validate and log the payload; decodePush later reads
            // the raw map. A missing or unparsable "default" entry is logged, tracked as a
            // non-fatal pushDataNull event tagged with the key, and dropped.
            json = new JSONObject(payloads.get("default"));
        } catch (Exception e) {
            InstrumentInjector.log_e(TAG, "JSON data error with payload " + payloads.get("default"));
            AnalyticsUtils.trackEvent(
                    ZensaRixSDK.getInstance().getTracker(),
                    "non-fatal",
                    "pushDataNull",
                    key);
            return;
        }

        // Without a session, the payload is handled by calling onReceive again from the success
        // callback, which then finds the session started. If startSession reports an error, the
        // empty error callback leaves the push unhandled.
        if (!ZensaRixSDK.isSessionStarted()) {
            // Start a session first, then handle the same payload again
            ZensaRixSDK.getInstance().startSession(
                    new Result<Void>() {
                        @Override
                        public void call(final Void value) {
                            onReceive(context, key, payloads);
                        }
                    },
                    new Result<Throwable>() {

                        @Override
                        public void call(Throwable value) {

                        }
                    }, null);

        } else {
            InstrumentInjector.log_d(TAG, String.format("payload: %s", json.toString()));
            LsPush push = PushDecoder.decodePush(payloads);
            boolean shouldSuppressPush = PushNotificationReceiver.shouldSuppressChatPush(push);

            if (!shouldSuppressPush) {
                PushManager.handlePush(push, context);
            }
        }
    }

    @Override
    public PushPriority getPriority() {
        return PushPriority.LS7_SDK_FALLBACK;
    }

    @Override
    public boolean handlePush(final LsPush push, final Context context) {
        final PushNotificationFactory pushNotificationFactory = getPushNotificationFactory(context);

        // Each known type gets its JSON value passed to the matching factory method and returns
        // true to mark it handled; any other type returns false.
        switch (push.getType()) {
            case LS7_CHAT: {
                final JSONObject data = push.getValueAsJson();
                pushNotificationFactory.showChatNotification(data);
                return true;
            }
            case LS7_BROADCAST: {
                final JSONObject data = push.getValueAsJson();
                pushNotificationFactory.showBroadcastNotification(data);
                return true;
            }
            case LS7_CHECKIN: {
                final JSONObject data = push.getValueAsJson();
                pushNotificationFactory.showBroadcastCheckInNotification(data);
                return true;
            }

            case LS7_PUBLISHED: {
                final JSONObject data = push.getValueAsJson();
                pushNotificationFactory.showPublishedNotification(data);
                return true;
            }


            default: {
                return false;
            }
        }
    }

    /**
     * Checks whether a chat push should be suppressed.
     *
     * @param push LsPush
     * @return true if the push is a chat push whose user id is the current user's and whose source
     * is not ZensaRix.
     */
    public static boolean shouldSuppressChatPush(LsPush push) {
        // Example: an LS7_CHAT payload with userid 7, no source field and current user id 7 is
        // suppressed. The same payload with source "zensarix" or userid 8 is shown. A non-numeric
        // userid reads as -1 through optInt, and a null SDK instance never suppresses.
        JSONObject json = push.getValueAsJson();
        if (push.getType() == PushType.LS7_CHAT && json.has(USER_ID)) {
            ZensaRixSDK zensaRixSDK = ZensaRixSDK.getInstance();
            if(zensaRixSDK != null) {
                if (json.optInt(USER_ID, -1) == zensaRixSDK.getUser().getId() && !isSourceZensaRix(json)) {
                    return true;
                }
            }
        }
        return false;
    }

    // True if the payload's "source" field is "zensarix"
    private static boolean isSourceZensaRix(JSONObject jsonObject) {
        return jsonObject.has("source") && jsonObject.optString("source").equals("zensarix");
    }

    @Override
    public boolean shouldHandlePreviouslyHandledPush() {
        return false;
    }
}
