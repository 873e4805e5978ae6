/*
 * Callback reporting which id now has focus, passed as an int.
 */
package com.zensarix.interfaces;

public interface EditProfileFocusChangeCallback {
    void onHasFocus(int id);
}
