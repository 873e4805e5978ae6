/*
 * Immutable holder bundling one message's ids, source, content and time.
 */
package com.dorralio.chatscreen

import java.util.Date

data class Value(
    val tipId: Long,
    val messageId: String,
    val source: Source,
    val contentType: String,
    val content: Content,
    val time: Date,
)
