/*
 * A Long-to-Long map that round-trips through JSON for storage in Prefs. LocationWebService sends
 * the keys as event ids, and trackingTipType matches the values against tip type ids. A null or
 * empty stored string restores to an empty map.
 */
package com.dorralio.livesafesdk.emergency;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/** Model object for tracked event list, used to save/restore list of Ids from Prefs **/
public class TrackedEvents extends HashMap<Long, Long> {

    public String toPrefString() {
        final Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static TrackedEvents fromPrefString(String string) {
        if(TextUtils.isEmpty(string)) {
            return new TrackedEvents();
        }
        else {
            final Gson gson = new Gson();
            return gson.fromJson(string, TrackedEvents.class);
        }
    }

    public boolean trackingTipType(long tipTypeId) {
        boolean tracked = false;

        for (Map.Entry<Long, Long> event : this.entrySet()) {
            // The boxed Long is unboxed before comparing with the long, so the values are compared
            // numerically. The scan stops at the first match.
            if(event.getValue() == tipTypeId) {
                tracked = true; break;
            }
        }
        return tracked;
    }
}
