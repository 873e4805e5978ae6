/*
 * Callback invoked to remove the list item at a swiped position.
 */
package com.zensarix.adapter.helper;

public interface SwipeActionDelegate {

    void onItemDismiss(int position);
}
