/*
 * Callback receiving the list position of an item dismissed by touch.
 */
package com.zensarix.interfaces;

public interface ItemTouchHelperCallback {
    void onItemDismiss(int position);
}
