/*
 * Pairs a file and its content type with one message of a tip.
 */
package com.zensarix.nxttips.api.models.requests

import java.io.File

data class AttachChatMediaRequest(
        val tipId: String,
        val messageId: Long,
        val file: File,
        val contentType: String //Content type of media
)
