/*
 * Gives each distinct combination of its five arguments a stable number, starting at 1 and
 * increasing in first-seen order.
 */
package app.messages;

import java.util.ArrayList;
import java.util.List;

final class StringIdRegistry {
    private static final List entries = new ArrayList();
    /**
     * The method is synchronized because all callers share one static list, and a number is simply
     * a list position plus one.
     */
    static synchronized int internEntry(String str, String str2, String str3, int lineNumber, String method) {
        // The method name is placed before the line number in the key, so arguments that differ
        // only in order give different keys.
        String key = str + ":" + str2 + ":" + str3 + ":" + method + ":" + lineNumber;
        List list = StringIdRegistry.entries;
        // The lookup is a linear search, so the cost grows with the number of entries registered
        // so far.
        int index = list.indexOf(key);
        if (index < 0) {
            list.add(key);
            index = list.indexOf(key);
        }
        return index + 1;
    }
}
