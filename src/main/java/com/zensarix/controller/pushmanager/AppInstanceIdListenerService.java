package com.zensarix.controller.pushmanager;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.login.UserWebService;

/**
 * Sends each refreshed Firebase instance-ID token to the ZensaRix server.
 */
public class AppInstanceIdListenerService extends FirebaseInstanceIdService {

    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Only the event is logged, never the token itself.
        Log.d("f", "Refreshed token");

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {
        // With no signed-in user nothing is sent, so a token refreshed before login is not
        // reported from here.
        if (ZensaRixSDK.getInstance().getUser() != null) {
            // Failures are only printed. The request is not retried.
            new UserWebService(this).updateDeviceToken(refreshedToken)
                    .subscribe(response -> { },t -> t.printStackTrace());
        }
    }
}
