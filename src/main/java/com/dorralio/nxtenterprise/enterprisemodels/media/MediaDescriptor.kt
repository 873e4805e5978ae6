package com.dorralio.nxtenterprise.enterprisemodels.media

import com.squareup.moshi.JsonClass

import java.util.Date

/**
 * Descriptor for media on the backend
 *
 * @property mediaId The ID of the media
 * @property contentLength The size of the media in bytes
 * @property contentType The mime type of the media
 * @property createdAt The creation time of the media
 */
@JsonClass(generateAdapter = true)
data class MediaDescriptor(
    val mediaId: String,
    val contentLength: Int,
    val contentType: String,
    val createdAt: Date
)
