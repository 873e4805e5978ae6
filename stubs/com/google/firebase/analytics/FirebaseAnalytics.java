// Stand-in for Firebase Analytics (an analytics service that can't be reached here): events, the
// user id and user properties go to the Android log; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) { Log.i(TAG, name + " " + params); }

    public void setUserId(String userId) { Log.i(TAG, "user " + userId); }

    public void setUserProperty(String name, String value) { Log.i(TAG, name + "=" + value); }
}
