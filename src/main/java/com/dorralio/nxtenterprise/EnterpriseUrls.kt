package com.dorralio.nxtenterprise

/**
 * Fixed URI strings sharing the zensarix scheme; as consts they are inlined where used.
 */
object EnterpriseUrls {
    const val CAMERA = "zensarix://camera"
    const val ATTACHMENTS = "zensarix://attachments"
    const val TEXT_ENTRY = "zensarix://textentry"
    const val OPTIONS_MENU = "zensarix://optionsmenu"
}
