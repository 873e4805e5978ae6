/*
 * Holds the participant names shown as initials by the circles view; the list defaults to empty.
 */
package com.dorralio.participantcircles

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParticipantCirclesData(
    val participantNames: List<String> = emptyList()
)
