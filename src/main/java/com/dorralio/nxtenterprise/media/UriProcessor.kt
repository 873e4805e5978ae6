/*
 * Turns a local URI into an upload body. Implementations report size and content type and compress
 * the URI's data into a file. toRequestBody then sends that file with the URI's content type.
 */
package com.dorralio.nxtenterprise.media

import android.net.Uri
import com.dorralio.nxtenterprise.CoreResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

interface UriProcessor {
    fun getFileSize(uri: Uri): Long?
    fun getContentType(uri: Uri): String
    suspend fun compressUriToFile(uri: Uri): CoreResponse<File>
    suspend fun toRequestBody(uri: Uri): CoreResponse<RequestBody> {
        // toMediaTypeOrNull returns null for a string it cannot parse, and the body is then
        // created without a media type.
        return compressUriToFile(uri).map { RequestBody.create(this.getContentType(uri).toMediaTypeOrNull(), it) }
    }
}
