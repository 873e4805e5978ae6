package com.dorralio.connect.api.responses

import com.squareup.moshi.JsonClass

/**
 * A response that contains a media id.
 *
 * @param mediaId The id of the media
 */
@JsonClass(generateAdapter = true)
data class ConnectMediaResponse(
    val mediaId: String
)
