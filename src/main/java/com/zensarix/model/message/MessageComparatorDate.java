/*
 * Orders notification items newest first: each item's modified time is used, or its created time
 * when modified is zero, and the second item's date is compared against the first so later times
 * sort ahead.
 */
package com.zensarix.model.message;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.model.object.message.NotificationItem;

import java.util.Comparator;
import java.util.Date;

public class MessageComparatorDate implements Comparator<NotificationItem> {
    public static final String TAG = "MessageComparatorDate";

    @Override
    public int compare(NotificationItem o1, NotificationItem o2) {
        // A zero modified time counts as never modified, so the created time stands in for it.
        long o1Date = o1.getDateModified() != 0 ? o1.getDateModified() : o1.getDateCreated();
        long o2Date = o2.getDateModified() != 0 ? o2.getDateModified() : o2.getDateCreated();

        try {
            Date date1 = new Date(o1Date);
            Date date2 = new Date(o2Date);

            return date2.compareTo(date1);
        } catch (Exception ex) {
            InstrumentInjector.log_w(TAG, String.format("WARNING: Failed to compare dates [%s] [%s]", o1Date, o2Date));
        }

        return 0;
    }
}
