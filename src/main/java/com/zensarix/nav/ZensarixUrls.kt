/*
 * Holds deep-link URL strings built from one shared scheme prefix.
 */
package com.zensarix.nav

object ZensarixUrls {
    const val SCHEME = "zensarix://"
    const val HOME = SCHEME + "home"
}
