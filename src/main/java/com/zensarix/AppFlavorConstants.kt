/*
 * Holds one compile-time string constant, the LaunchDarkly mobile key.
 */
package com.zensarix

object AppFlavorConstants {

    const val LAUNCH_DARKLY_MOBILE_KEY: String = "YOUR_LAUNCH_DARKLY_MOBILE_KEY"

}
