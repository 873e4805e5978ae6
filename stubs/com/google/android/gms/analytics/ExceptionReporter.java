// Stand-in for Google Analytics' ExceptionReporter: reports an uncaught exception to the tracker,
// then hands it on to the handler it wraps.
package com.google.android.gms.analytics;

import android.content.Context;

public class ExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Tracker tracker;
    private final Thread.UncaughtExceptionHandler originalHandler;

    public ExceptionReporter(Tracker tracker, Thread.UncaughtExceptionHandler originalHandler, Context context) {
        this.tracker = tracker;
        this.originalHandler = originalHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (tracker != null) {
            tracker.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(thread.getName() + ": " + throwable)
                    .setFatal(true)
                    .build());
        }
        if (originalHandler != null) originalHandler.uncaughtException(thread, throwable);
    }
}
