// Stand-in for Firebase Instance ID's token service (see FirebaseInstanceId): the token never
// changes here, so onTokenRefresh is only called by the app itself.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
