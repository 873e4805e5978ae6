/*
 * Pairs a ChatMedia with a mutable flag that marks it as the chosen thumbnail.
 */
package com.dorralio.nxtenterprise.media.fullscreenmediascreen

import com.dorralio.nxtenterprise.media.ChatMedia

data class ChatMediaThumbnail(var selected: Boolean = false, val media: ChatMedia)
