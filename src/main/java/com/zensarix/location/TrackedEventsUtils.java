/*
 * Rewrites the stored tracked-events preference so that at most one safe-walk entry remains, under
 * the same preference key the location receiver reads.
 */
package com.zensarix.location;

import android.content.Context;

import com.dorralio.livesafesdk.emergency.TrackedEvents;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.Prefs;

import java.util.Map;

public class TrackedEventsUtils {
    public static void removeAllExceptSafeWalk(Context context, TrackedEvents trackedEvents) {
        final TrackedEvents currentTrackedEvents = new TrackedEvents();
        // Stops at the first safe-walk match; if there is none, the saved set is empty and every
        // tracked event is cleared.
        for (Map.Entry<Long, Long> entry : trackedEvents.entrySet()) {
            if (entry.getValue() == TipType.EVENT_TYPE_SAFE_WALK) {
                currentTrackedEvents.put(entry.getKey(), entry.getValue());
                // keep TrackedEvents only for safewalk
                break;
            }
        }
        saveTrackedEvents(context, currentTrackedEvents);
    }

    static void saveTrackedEvents(Context context,
                                  TrackedEvents trackedEvents) {
        // Overwrites the whole stored value with the serialized set.
        Prefs.with(context).write("preferencesTrackedEventIds",
                trackedEvents.toPrefString());
    }
}
