// Stand-in for the FullStory session-recording API (com.fullstory.FS): no session is recorded.
package com.fullstory;

import android.util.Log;

public final class FS {
    private FS() {}

    public enum LogLevel { INFO }

    public interface SessionData { String getCurrentSessionURL(); }

    public interface ReadyListener { void onReady(SessionData sessionData); }

    /** No recording session ever starts here, so the listener is not called. */
    public static void setReadyListener(ReadyListener listener) {}

    public static void log(LogLevel level, String message) { Log.i("FS", message); }
}
