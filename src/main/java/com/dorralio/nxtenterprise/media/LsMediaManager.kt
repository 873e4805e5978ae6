package com.dorralio.nxtenterprise.media

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

/**
 * 100 MiB, which is 1024 × 1024 × 100 = 104,857,600 bytes.
 */
const val MEDIA_SIZE_LIMIT = 1024L * 1024 * 100

/**
 * Any failure gives null. This includes an out-of-range position, where the column read throws
 * after moveToPosition fails.
 */
fun Cursor.getMediaAtPosition(position: Int, cr: ContentResolver): LsMedia? {
    return try {
        moveToPosition(position)

        getMediaTypeAtCurrentPosition()
                ?.let { mediaType -> LsMedia(LsMediaManager.uriFromId(getLong(getColumnIndex(MediaStore.Files.FileColumns._ID))), mediaType) }
    } catch (e: Exception) {
        null
    }
}

/**
 * Any media type other than image or video maps to Invalid. Null means only that the column could
 * not be read.
 */
fun Cursor.getMediaTypeAtCurrentPosition(): LsMedia.MediaType? {
    return try {
        when (getInt(getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))) {
            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> LsMedia.MediaType.Image
            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> LsMedia.MediaType.Video
            else -> LsMedia.MediaType.Invalid
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Tries the resolver's type first, then the URL's file extension, then a generic binary type, so
 * the result is never null.
 */
fun Uri.getMimeType(cr: ContentResolver): String =
        cr.getType(this)
                ?: (MimeTypeMap.getFileExtensionFromUrl(toString())
                        ?.let { fileExtension -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) })
                ?: "application/octet-stream"

fun Uri.getLsMediaType(cr: ContentResolver): LsMedia.MediaType =
        LsMedia.MediaType.from(this.getMimeType(cr))

/**
 * Null when the query gives no cursor or no rows.
 */
fun Uri.getSize(cr: ContentResolver): Long? =
        cr.query(this, null, null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                    else null
                }

/**
 * Null when the size is unknown. A size exactly equal to the limit is not too large.
 */
fun Uri.isTooLarge(cr: ContentResolver): Boolean? = this.getSize(cr)?.let { it > MEDIA_SIZE_LIMIT }
