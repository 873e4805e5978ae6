/*
 * Wraps the MediaUrls handed to the full-screen media screen.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import com.dorralio.nxtenterprise.media.MediaUrls

data class FullScreenMediaArgs(val mediaUrls: MediaUrls)
