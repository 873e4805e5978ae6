/*
 * Lists the features reachable by deeplink, each tied to the string sent to the backend.
 */
package com.dorralio.livesafesdk.sidekick

enum class Feature(val str: String){

    ORG_RESOURCES("resources"),
    SAFE_WALK("safewalk"),
    PROFILE("profile"),
    INBOX("inbox");

    companion object {
        /**
         * Compares input with toString, which returns str, so "inbox" gives INBOX; null or unknown
         * input gives null.
         */
        fun parse(input: String?): Feature? {
            return when (input) {
                PROFILE.toString() -> PROFILE
                INBOX.toString() -> INBOX
                ORG_RESOURCES.toString() -> ORG_RESOURCES
                SAFE_WALK.toString() -> SAFE_WALK
                else -> null

            }
        }
    }

    override fun toString() = str
}
