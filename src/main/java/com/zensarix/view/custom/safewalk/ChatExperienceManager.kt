package com.zensarix.view.custom.safewalk

class ChatExperienceManager {
    /**
     * Chat is currently never disabled for the user.
     */
    fun isChatDisabledForUser(): Boolean = false

    /**
     * Starts false for each new manager; this class never sets or resets it.
     */
    var hasShownThisWalk = false
}
