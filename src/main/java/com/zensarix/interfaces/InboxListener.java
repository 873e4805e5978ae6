/*
 * Listener told whether every inbox item is read, or of an error.
 */
package com.zensarix.interfaces;

public interface InboxListener {
    void dataChanged(boolean areAllRead);

    void onError();
}
