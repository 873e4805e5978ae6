package com.dorralio.livesafesdk.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.login.UserWebService;

import rx.Observable;

/**
 * Sends the current push token to the server for the signed-in user; started when the token
 * changes.
 */
public final class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    /**
     * Emits the device's push token, or an error when none is available yet.
     */
    public static Observable<String> getDeviceTokenObservable(Context context) {
        return Observable.fromCallable(() -> {
            String token = FirebaseInstanceId.getInstance().getToken();
            if (TextUtils.isEmpty(token)) {
                throw new IllegalStateException("no push token available");
            }
            return token;
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ZensaRixSDK sdk = ZensaRixSDK.getInstance();
        if (sdk == null || sdk.getUser() == null) {
            return;
        }
        final UserWebService userWebService = new UserWebService(this);
        getDeviceTokenObservable(this)
                .flatMap(userWebService::updateDeviceToken)
                .toBlocking()
                .subscribe(v -> { }, Throwable::printStackTrace);
    }
}
