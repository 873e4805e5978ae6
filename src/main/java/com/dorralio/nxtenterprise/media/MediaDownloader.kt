package com.dorralio.nxtenterprise.media

import android.net.Uri
import com.dorralio.nxtenterprise.CoreResponse

/**
 * Saves remote chat media to the device and gives back the local uri.
 */
interface MediaDownloader {
    suspend fun downloadImage(media: ChatMedia): CoreResponse<Uri>
    suspend fun downloadVideo(media: ChatMedia): CoreResponse<Uri>
}
