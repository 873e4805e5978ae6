/*
 * Implements UriProcessor with the context's content resolver. Size and MIME type come from
 * extension functions on Uri, and compression goes through compressMedia.
 */
package com.dorralio.nxtenterprise.media

import android.content.Context
import android.net.Uri
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.utils.compressMedia
import java.io.File

/**
 * [UriProcessor] backed by the content resolver of [context].
 */
class ActualUriProcessor(val context: Context) : UriProcessor {
    override fun getFileSize(uri: Uri): Long? = uri.getSize(context.contentResolver)

    override fun getContentType(uri: Uri): String = uri.getMimeType(context.contentResolver)

    override suspend fun compressUriToFile(uri: Uri): CoreResponse<File> = uri.compressMedia(context)
}
