/*
 * Streams a response body into a file, closing both streams, and wraps the file or the failure in
 * a CoreResponse.
 */
package com.dorralio.nxtenterprise.utils.webutils

import com.dorralio.nxtenterprise.CoreResponse
import java.io.File
import kotlin.io.use
import okhttp3.ResponseBody

fun ResponseBody.toFile(file: File): CoreResponse<File> {
    return try {
        byteStream().use { inputStream ->
            file.outputStream().use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }
        CoreResponse.Success(file)
    } catch (e: Exception) {
        // An exception without a message yields an empty error string.
        CoreResponse.Error(e.message ?: "")
    }
}
