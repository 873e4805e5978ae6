/*
 * Lists the device's images and videos through a ContentResolver and feeds them to the paging
 * library. The data source queries the external files table newest first, and each page reruns
 * that query. Each row's id and media type become an LsMedia through the Cursor extensions. Uri
 * extensions resolve a MIME type, a byte size and the size check, and a helper formats a video's
 * length.
 */
package com.dorralio.nxtenterprise.media

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.paging.PositionalDataSource

/**
 * 1024 * 1024 * 100 = 104,857,600 bytes; isTooLarge uses a strict greater-than, so a file of
 * exactly this size passes.
 */
const val MEDIA_SIZE_LIMIT = 1024L * 1024 * 100

/**
 * A position past the end makes the column read throw, so the type lookup returns null and so does
 * this; rows of other media types come back typed Invalid.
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
 * Tries the provider's type, then a guess from the URL's file extension, then a generic binary
 * type, so the result is never null.
 */
fun Uri.getMimeType(cr: ContentResolver): String =
        cr.getType(this)
                ?: (MimeTypeMap.getFileExtensionFromUrl(toString())
                        ?.let { fileExtension -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) })
                ?: "application/octet-stream"

fun Uri.getLsMediaType(cr: ContentResolver): LsMedia.MediaType =
        LsMedia.MediaType.from(this.getMimeType(cr))

/**
 * Null when the query gives no cursor or no first row.
 */
fun Uri.getSize(cr: ContentResolver): Long? =
        cr.query(this, null, null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                    else null
                }

/**
 * Null, not false, when the size can't be read.
 */
fun Uri.isTooLarge(cr: ContentResolver): Boolean? = this.getSize(cr)?.let { it > MEDIA_SIZE_LIMIT }

/**
 * Request codes for media picking and capture, and access to the device's images and videos.
 */
object LsMediaManager {
    const val PICK_MEDIA_REQ = 3101
    const val TAKE_PICTURE_OR_VIDEO_REQ = 3102

    private val filesUri: Uri = MediaStore.Files.getContentUri("external")

    fun uriFromId(id: Long): Uri = Uri.withAppendedPath(filesUri, id.toString())

    /**
     * The device's images and videos, newest first, one page of [pageSize] at a time.
     */
    fun getMediaDataSource(cr: ContentResolver, pageSize: Int): PositionalDataSource<LsMedia?> =
        object : PositionalDataSource<LsMedia?>() {
            private fun query(): Cursor? = cr.query(
                filesUri,
                arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE),
                "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?",
                arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                ),
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            )

            // Opens a fresh cursor and clamps the end to its count, so a range past the end yields
            // fewer items; with no cursor the result is empty with a count of 0.
            private fun load(start: Int, size: Int): Pair<List<LsMedia?>, Int> =
                query()?.use { cursor ->
                    val end = minOf(start + size, cursor.count)
                    (start until end).map { cursor.getMediaAtPosition(it, cr) } to cursor.count
                } ?: (emptyList<LsMedia?>() to 0)

            override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<LsMedia?>) {
                // This count comes from a separate query, so it can differ from what load sees if
                // media changes in between.
                val total = query()?.use { it.count } ?: 0
                val start = computeInitialLoadPosition(params, total)
                // Reads at least pageSize rows: with pageSize 30 and a computed size of 20, 30
                // rows from start are read, still clamped to the count.
                val (items, _) = load(start, maxOf(computeInitialLoadSize(params, start, total), pageSize))
                callback.onResult(items, start, total)
            }

            override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<LsMedia?>) {
                callback.onResult(load(params.startPosition, params.loadSize).first)
            }
        }

    /**
     * The video's length as m:ss (h:mm:ss from an hour up), or an empty string when it can't be read.
     */
    fun getVideoDurationText(cr: ContentResolver, uri: Uri?): String {
        val durationMs = uri?.let {
            try {
                // The projection has only the duration column, so index 0 reads it.
                cr.query(it, arrayOf(MediaStore.Video.VideoColumns.DURATION), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getLong(0) else null
                }
            } catch (e: Exception) {
                null
            }
        } ?: return ""
        // Integer division drops partial seconds: 3,725,400 ms is 3725 s, or 1 h 2 min 5 s, shown
        // as 1:02:05; 65,000 ms shows as 1:05.
        val totalSeconds = durationMs / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds)
        else String.format("%d:%02d", minutes, seconds)
    }
}
