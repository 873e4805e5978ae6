package com.dorralio.livesafesdk.tip

/**
 * Body returned by a media upload: the stored media with its server media id.
 */
data class MediaRsp(val media: Media)
