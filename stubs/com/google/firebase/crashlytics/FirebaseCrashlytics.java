// Stand-in for Firebase Crashlytics (a crash-reporting service that can't be reached here):
// entries, exceptions, the user id and keys go to the Android log; nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) { Log.i(TAG, message); }

    public void recordException(Throwable throwable) { Log.e(TAG, "recorded exception", throwable); }

    public void sendUnsentReports() {}

    public void setUserId(String userId) { Log.i(TAG, "user " + userId); }

    public void setCustomKey(String key, long value) { Log.i(TAG, key + "=" + value); }
}
