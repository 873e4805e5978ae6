/*
 * Recognizes a CoreResponse error whose message is JSON for an ErrorReason carrying the
 * participant-not-found reason.
 */
@file:JvmName("ConnectServiceKt")

package com.dorralio.connect.api

import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.ErrorReason
import com.dorralio.nxtenterprise.LsMoshiAdapter

fun CoreResponse.Error<*>.isParticipantNotFoundError(moshi: LsMoshiAdapter): Boolean {
    val parsedError = try {
        moshi.moshi.adapter(ErrorReason::class.java).fromJson(message)
    } catch (e: Exception) {
        // Any parse failure, such as a message that is not JSON, counts as no match.
        null
    }

    return parsedError?.reason == ConnectService.PARTICIPANT_NOT_FOUND
}
