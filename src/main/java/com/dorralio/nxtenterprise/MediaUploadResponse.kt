/*
 * Wraps a single media id string in a data class compared by value.
 */
package com.dorralio.nxtenterprise

data class MediaUploadResponse(
    val mediaId: String
)
