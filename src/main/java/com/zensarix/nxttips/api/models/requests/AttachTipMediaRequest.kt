package com.zensarix.nxttips.api.models.requests

import java.io.File

/**
 * Media here attaches to the tip itself, not to a chat message.
 */
data class AttachTipMediaRequest(
        val tipId: String,
        val file: File,
        val contentType: String //Content type of media
)
