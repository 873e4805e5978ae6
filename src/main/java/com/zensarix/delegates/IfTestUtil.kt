package com.zensarix.delegates

import android.os.Build

/**
 * Some simple one-off functions shared by the delegates of this library
 */
object IfTestUtil {

    /**
     * Check for tests
     * A missing Build class or device name is treated as a test environment
     */
    internal fun isThisATest() = try {
        Build.DEVICE == null || Build.DEVICE == "robolectric"
    } catch (e: NoClassDefFoundError) {
        // Without the Android Build class, as in plain JVM unit tests, assume a test.
        true
    }
}
