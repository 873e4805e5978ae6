package com.zensarix.utils

object AppUtils {

    /***
     * Method to check whether the device is rooted
     * @return false if device is not rooted
     */
    fun isDeviceRooted(): Boolean {
        // The device counts as rooted if starting "su" succeeds; any exception gives false.
        var su: Process? = null
        return try {
            su = Runtime.getRuntime().exec("su")
            true
        } catch (e: Exception) {
            false
        }
        finally {
            if (su != null) {
                try {
                    // The started process is destroyed so it does not linger; errors from destroy
                    // are ignored.
                    su.destroy()
                } catch (e: Exception) {
                }
            }
        }
    }
}
