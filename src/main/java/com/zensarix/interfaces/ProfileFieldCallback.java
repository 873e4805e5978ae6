/*
 * Callback passed the int id of a profile field to verify.
 */
package com.zensarix.interfaces;

public interface ProfileFieldCallback {
    void onVerify(int profileFieldId);
}
