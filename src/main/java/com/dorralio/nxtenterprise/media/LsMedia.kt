package com.dorralio.nxtenterprise.media

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dorralio.nxtenterprise.CoreResponse
import com.dorralio.nxtenterprise.R
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID
import okhttp3.MultipartBody

/**
 * A piece of local media (an image or a video on the device) picked or captured by the user.
 */
data class LsMedia(val uri: Uri, val mediaType: MediaType) : Parcelable {

    /**
     * The type is read from the content resolver's MIME type for the uri.
     */
    constructor(uri: Uri, cr: ContentResolver) : this(uri, uri.getLsMediaType(cr))

    val contentType: MediaType
        get() = mediaType

    /**
     * The media as a "files" form-data part, compressed and typed by [uriProcessor].
     */
    suspend fun toMultipartPart(uriProcessor: UriProcessor): CoreResponse<MultipartBody.Part> =
        uriProcessor.toRequestBody(uri).map { body ->
            MultipartBody.Part.createFormData("files", "media_${UUID.randomUUID()}", body)
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(mediaType.toMimeType())
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LsMedia> {
            override fun createFromParcel(source: Parcel): LsMedia = LsMedia(
                source.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
                MediaType.from(source.readString())
            )

            override fun newArray(size: Int): Array<LsMedia?> = arrayOfNulls(size)
        }
    }

    sealed class MediaType {
        object Image : MediaType()
        object Video : MediaType()
        object Invalid : MediaType()

        fun toMimeType(): String = when (this) {
            Image -> "image/jpeg"
            Video -> "video/mp4"
            Invalid -> "application/octet-stream"
        }

        fun getContentDescription(resources: Resources): String = when (this) {
            Image -> resources.getString(R.string.acc_image_preview)
            Video -> resources.getString(R.string.acc_video_preview)
            Invalid -> resources.getString(R.string.acc_unknown_media)
        }

        override fun toString(): String = javaClass.simpleName

        companion object {
            /**
             * "image/..." is an Image and "video/..." a Video; any other or a null MIME type is
             * Invalid.
             */
            fun from(mimeType: String?): MediaType = when {
                mimeType == null -> Invalid
                mimeType.startsWith("image", ignoreCase = true) -> Image
                mimeType.startsWith("video", ignoreCase = true) -> Video
                else -> Invalid
            }
        }

        /**
         * Stores a MediaType as its MIME type.
         */
        class MoshiAdapter {
            @ToJson
            fun toJson(mediaType: MediaType): String = mediaType.toMimeType()

            @FromJson
            fun fromJson(s: String): MediaType = from(s)
        }
    }
}
