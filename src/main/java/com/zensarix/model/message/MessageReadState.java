/*
 * Pairs a news id with a modification time and turns lists of such pairs into one string and back.
 * messageReadStateListToString writes each pair as id, "====", time, with "-_-_-_-" between pairs.
 * messageReadStateToList splits on those same two separators and parses each time as a long. Both
 * methods must use matching separators, so changing one means changing the other.
 */
package com.zensarix.model.message;

import com.fullstory.instrumentation.InstrumentInjector;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MessageReadState {
    private static final String TAG = "MessageReadState";

    private String mNewsId;
    private long mDateModified;

    public MessageReadState(String newsId, long dateModified) {
        mNewsId = newsId;
        mDateModified = dateModified;
    }

    public String getNewsId() {
        return mNewsId;
    }

    public void setNewsId(String newsId) {
        mNewsId = newsId;
    }

    public long getDateModified() {
        return mDateModified;
    }

    public void setDateModified(long dateModified) {
        mDateModified = dateModified;
    }

    public static String messageReadStateListToString(List<MessageReadState> messageReadStateList) {
        InstrumentInjector.log_d(TAG, String.format("Converting list of MessageReadState objects to String"));

        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        int cnt = 0;
        for (MessageReadState messageReadState : messageReadStateList) {
            // Entries with a null or empty id or a zero time are skipped and never appear in the
            // string.
            if (messageReadState.getNewsId() != null && messageReadState.getNewsId().length() > 0 &&
                    messageReadState.getDateModified() != 0) {
                StringBuilder currentNewsItem = new StringBuilder();
                currentNewsItem.append(messageReadState.getNewsId()).append("====").append(messageReadState.getDateModified());

                // The separator goes before every written entry but the first, so ids a and b with
                // times 5 and 7 give "a====5-_-_-_-b====7".
                if (!first) {
                    stringBuilder.append("-_-_-_-");
                }

                stringBuilder.append(currentNewsItem.toString());
                first = false;
            }

            // cnt counts every list element looked at, skipped ones included, so the limit of 100
            // applies to list positions rather than to written entries.
            cnt++;

            // At most 100 entries are serialized
            if (cnt >= 100) {
                break;
            }
        }

        InstrumentInjector.log_d(TAG, String.format("Created news items read string [%s]", stringBuilder.toString()));
        return stringBuilder.toString();
    }

    public static ArrayList<MessageReadState> messageReadStateToList(String messageReadStateString) {
        ArrayList<MessageReadState> messageReadStateList = new ArrayList<>();

        try {
            String[] messageReadStateStringArray = messageReadStateString.split("-_-_-_-");
            for (String messageReadState : messageReadStateStringArray) {
                try {
                    if (messageReadState != null && messageReadState.length() > 0) {
                        String[] messageReadStateArray = messageReadState.split("====");
                        // A part that does not split into exactly two pieces is dropped without a
                        // log. A time that Long.parseLong rejects is caught below, and only that
                        // entry is lost.
                        if (messageReadStateArray != null && messageReadStateArray.length == 2) {
                            InstrumentInjector.log_d(TAG, String.format("|%s|", messageReadStateArray[1]));
                            messageReadStateList.add(new MessageReadState(messageReadStateArray[0], Long.parseLong(messageReadStateArray[1])));
                        }
                    }
                } catch (Exception ex) {
                    Timber.e(ex, "ERROR: Failed to convert [%s] to message read state object", messageReadStateString);
                }
            }
        } catch (Exception ex) {
            // A null input string fails at split and ends up here, so the method returns an empty
            // list.
            Timber.e(ex, "ERROR: Failed to convert [%s] to message read state objects", messageReadStateString);
        }

        InstrumentInjector.log_d(TAG, String.format("Converted string [%s] to message read state objects [%d]", messageReadStateString, messageReadStateList.size()));
        return messageReadStateList;
    }
}
