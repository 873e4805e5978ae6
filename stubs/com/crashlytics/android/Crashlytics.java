// Stand-in for the legacy Fabric Crashlytics API: entries go to the Android log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {
    private Crashlytics() {}

    public static void log(String message) { Log.i("Crashlytics", message); }

    public static void logException(Throwable throwable) { Log.e("Crashlytics", "logged exception", throwable); }
}
