/*
 * Holds a chat message's text, optional sender, send time and whether that time should be shown.
 */
package com.dorralio.chatscreen

import com.dorralio.nxtenterprise.lsmodules.AppSession
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Message(
    val message: CharSequence,
    var sender: String?,
    val timeSent: Date,
    var displayTime: Boolean = false
) {

    companion object {
        /**
         * Created on first access only, so its timeSent is fixed at that moment.
         */
        val empty by lazy {
            Message(
                "",
                null,
                AppSession.appDependencies.dateHelper.now
            )
        }
    }

}
