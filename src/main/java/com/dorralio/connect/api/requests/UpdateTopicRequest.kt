package com.dorralio.connect.api.requests

import com.squareup.moshi.JsonClass

/**
 * A request to change the topic of a conversation
 *
 * @property topic The new topic
 */
@JsonClass(generateAdapter = true)
data class UpdateTopicRequest(
    val topic: String
)
