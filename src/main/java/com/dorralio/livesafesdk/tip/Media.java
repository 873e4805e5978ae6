/*
 * Parcelable, Gson-mapped record of one media attachment to a tip: its server id, owning tip id,
 * content Uri, upload status, kind, local database row id, content type and notification id. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. contentType is
 * not parceled, so it does not survive a Parcel round trip. MediaType converts to and from integer
 * codes and falls back to PHOTO for unknown codes and for non-video LsMedia types.
 */
package com.dorralio.livesafesdk.tip;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.common.UploadStatus;
import com.dorralio.nxtenterprise.media.LsMedia;

/**
 * Class record of Media types used for Tip submissions
 */
public final class Media implements Parcelable {
    /**
     * Required by Parcelable so Intents and Bundles can rebuild Media, as the notification actions
     * do.
     */
    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @SerializedName("mediaId")
    private long mediaId;

    /**
     * The tip id
     */
    private long tipId;

    /**
     * The URI of file
     */
    @JsonAdapter(GsonUriSerialization.class)
    @SerializedName("uri")
    private Uri uri;

    /**
     * The status of the file
     */
    private UploadStatus status = UploadStatus.QUEUED;

    /**
     * What type of media
     */
    private MediaType mediaType;

    /**
     * SQLite database row id
     */
    private long rowId;

    private String contentType;

    /**
     * Stays 0 until a notification is shown for this media, which assigns a random id.
     */
    private int notificationId = 0;

    /**
     * The different types of media allowed
     */
    public enum MediaType {
        AUDIO(1),
        PHOTO(2),
        VIDEO(3);

        private int value;

        MediaType(int value) {
            this.value = value;
        }

        /**
         * Inverse of getValue for codes 1 to 3; any other code, such as 0 or 7, becomes PHOTO.
         */
        public static MediaType from(int i) {
            switch (i) {
                case 1:
                    return AUDIO;
                case 2:
                    return PHOTO;
                case 3:
                    return VIDEO;
                default:
                    return PHOTO;
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Only the Video subtype maps to VIDEO, so this path never produces AUDIO.
         */
        public static MediaType from(LsMedia.MediaType type) {
            if (type instanceof LsMedia.MediaType.Video) {
                return VIDEO;
            } else {
                return PHOTO;
            }
        }
    }

    public Media() {
    }

    public Media(Uri uri) {
        this.uri = uri;
    }

    public Media(MediaType mediaType, Uri uri) {
        this.mediaType = mediaType;
        this.uri = uri;
    }

    public Media(long mediaId, long tipId, Uri uri, MediaType mediaType, UploadStatus status) {
        this.mediaId = mediaId;
        this.tipId = tipId;
        this.uri = uri;
        this.status = status;
        this.mediaType = mediaType;
    }

    /**
     * Order must match writeToParcel exactly: mediaId, tipId, status, mediaType, uri string,
     * rowId, notificationId.
     */
    public Media(Parcel in) {
        mediaId = in.readLong();
        tipId = in.readLong();
        status = UploadStatus.from(in.readInt());
        mediaType = MediaType.from(in.readInt());
        uri = Uri.parse(in.readString());
        rowId = in.readLong();
        notificationId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mediaId);
        dest.writeLong(tipId);
        // status, mediaType and uri must be non-null here; the no-argument and Uri-only
        // constructors leave mediaType null.
        dest.writeInt(status.getValue());
        dest.writeInt(mediaType.getValue());
        dest.writeString(uri.toString());
        dest.writeLong(rowId);
        dest.writeInt(notificationId);
    }

    public long getTipId() {
        return tipId;
    }

    public Uri getUri() {
        return uri;
    }

    public String getFileName() {
        return uri.getLastPathSegment();
    }

    public long getMediaId() {
        return mediaId;
    }

    public UploadStatus getStatus() {
        return status;
    }

    public String getMediaTypeDesc() {
        switch(mediaType) {
            case AUDIO:
                return "Audio";
            case VIDEO:
                return "Video";
            case PHOTO:
                return "Photo";
            default:
                return "Unknown";
        }
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Needs contentType set; matching is by substring, so video/mp4 gives VIDEO and
     * application/pdf gives PHOTO.
     */
    public void updateMediaType() {
        if (contentType.contains("audio")) {
            this.mediaType = MediaType.AUDIO;
        } else if (contentType.contains("video")){
            this.mediaType = MediaType.VIDEO;
        } else {
            this.mediaType = MediaType.PHOTO;
        }
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public long getRowId() {
        return rowId;
    }

    public void setTipId(long tipId) {
        this.tipId = tipId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
