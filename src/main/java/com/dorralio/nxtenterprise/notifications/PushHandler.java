package com.dorralio.nxtenterprise.notifications;

import android.content.Context;

/**
 * Receives pushes of the types it is registered for in {@link PushManager}. Handlers run in
 * priority order; the result of {@link #handlePush} tells the manager whether the push was handled.
 */
public interface PushHandler {
    PushPriority getPriority();

    /**
     * Whether this handler still runs for a push that an earlier handler already handled.
     */
    boolean shouldHandlePreviouslyHandledPush();

    boolean handlePush(LsPush push, Context context);
}
