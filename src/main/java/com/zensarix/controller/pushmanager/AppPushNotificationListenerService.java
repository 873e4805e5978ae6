package com.zensarix.controller.pushmanager;

import com.fullstory.instrumentation.InstrumentInjector;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.login.UserWebService;
import com.dorralio.livesafesdk.push.PushDecoder;
import com.dorralio.livesafesdk.push.PushNotificationReceiver;
import com.dorralio.nxtenterprise.notifications.LsPush;
import com.dorralio.nxtenterprise.notifications.PushManager;

public class AppPushNotificationListenerService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The new token is sent only when the SDK has a current user. Otherwise it is dropped
        // here.
        sendRegistrationToServer(token);
    }
    private void sendRegistrationToServer(String token) {

        if (ZensaRixSDK.getInstance().getUser() != null) {
            // The result is ignored. Errors are only printed and never retried.
            new UserWebService(this).updateDeviceToken(token).subscribe(result -> {}, e -> {
                e.printStackTrace();
            });
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any failure while decoding or handling the push is caught and printed, so one bad
        // payload does not crash the service.
        try {
            InstrumentInjector.log_d("Push", String.format("Push Received %s", remoteMessage.getData().toString()));
            LsPush push = PushDecoder.decodePush(remoteMessage.getData());
            // A suppressed push returns before handlePush, so nothing is shown for it.
            if (PushNotificationReceiver.shouldSuppressPush(push)) {
                InstrumentInjector.log_d("chat", "chat not meant for this user");
                return;
            }
            PushManager.handlePush(push, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
