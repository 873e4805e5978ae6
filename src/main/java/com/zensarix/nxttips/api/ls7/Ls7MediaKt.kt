@file:JvmName("Ls7MediaKt")

package com.zensarix.nxttips.api.ls7

import com.dorralio.livesafesdk.tip.Media

fun Media.MediaType.toContentType(): String = when (this) {
    Media.MediaType.AUDIO -> "audio/*"
    Media.MediaType.PHOTO -> "image/*"
    Media.MediaType.VIDEO -> "video/*"
}

/**
 * Matches by prefix, so "video/mp4" gives VIDEO and "image/png" gives PHOTO. Any string it does
 * not recognise, such as "application/pdf", also falls back to PHOTO.
 */
internal fun String.toMediaType(): Media.MediaType =
    when {
        this.startsWith("image") -> Media.MediaType.PHOTO
        this.startsWith("video") -> Media.MediaType.VIDEO
        this.startsWith("audio") -> Media.MediaType.AUDIO
        else -> Media.MediaType.PHOTO
    }
