/*
 * Describes one image, video or audio file tied to an event. It holds the file's place on the
 * device as a directory plus local name, along with its remote key, URL and ids. Gson fills the
 * annotated fields from JSON, and Android Parcels carry the whole object between components. The
 * main constructor and createFromPath build new local entries with a default status and creation
 * time. Static helpers map media type numbers to names, derive a thumbnail key, and search lists
 * by media type or local name.
 */
package com.zensarix.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.database.tbls.UploadTbl;
import com.zensarix.model.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class FileInfo implements Parcelable{
    public static final String TAG = "FileInfo";
    /**
     * Android finds this static field by name when it rebuilds FileInfo objects from a Parcel; it
     * hands the Parcel to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel source) {
            return new FileInfo(source);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    /**
     * The main constructor sets UploadTbl.STATUS_NONE; the no-arg constructor, which Gson uses,
     * leaves the int default.
     */
    public int status;
    /**
     * Local creation time, stamped with System.currentTimeMillis() by the constructors; it is
     * separate from dateCreated, which Gson reads from "edatecreated".
     */
    public long eDateCreated;

    @SerializedName("eventid")
    public String eventId; //this is the event id of the parent event - not the media itself
    public String fileName;
    public String deviceDir;
    /**
     * The JSON name "filename" maps to this key, while the unannotated fileName field keeps its
     * own name "fileName"; Gson names are case-sensitive, so the two never collide.
     */
    @SerializedName("filename")
    public String amazonKey;  //Key to retrieve the file from amazon - used to retrieve the file from amazon
    public String localFileName; //A way to identify this object in the bundle/array of FileInfo - not guaranteed to have a file associated with it
    //This might be a url from amazon for completed jobs
    public String amazonURL;
    public String typeName; // {image, video, audio}
    @SerializedName("eventmediaid")
    public String mediaId;
    @SerializedName("organizationid")
    public String orgId;

    @SerializedName("mediatypeid")
    public int mediaType; //{1,2,3}. 1 for Image, 2 for Video, 3 for Audio
    @SerializedName("edatecreated")
    public long dateCreated;
    public int uploadType;

    public FileInfo() {
    }

    public FileInfo(String localFileName, String deviceDirectory, String mediaTypeName, String eventId, String key, int mediaType) {
        this.localFileName = localFileName;
        /*
            Don't let the user mess up and have a trailing slash right? Right.
         */
        this.deviceDir = deviceDirectory != null && !deviceDirectory.endsWith("/") ? deviceDirectory+"/" : deviceDirectory;
        this.typeName = mediaTypeName;
        this.eventId = eventId;
        this.amazonKey = key;
        this.mediaType = mediaType;
        this.status = UploadTbl.STATUS_NONE;
        this.eDateCreated = System.currentTimeMillis();
        this.uploadType = 0;
    }

    public String getLocalFileName() {
        return localFileName;
    }

    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public String getDeviceDir() {
        return deviceDir;
    }

    /**
     * Stores the value as given, without the trailing slash the constructor adds.
     */
    public void setDeviceDir(String deviceDir) {
        this.deviceDir = deviceDir;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getAmazonKey() {
        return amazonKey;
    }

    public void setAmazonKey(String amazonKey) {
        this.amazonKey = amazonKey;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long geteDateCreated() {
        return eDateCreated;
    }

    public void seteDateCreated(long eDateCreated) {
        this.eDateCreated = eDateCreated;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * Throws NullPointerException when amazonKey is null, because getThumbnailKey calls
     * lastIndexOf on it.
     */
    public String getAmazonKeyForThumbnail() {
        //will need to convert xyz.jpeg to xyz.jpg in local
       return getThumbnailKey(amazonKey);
    }

    /**
     * Splits at the last "/". For "events/7/pic.png" the base is "events/7" and the name is
     * "pic.png", so the result is "events/7/thumbs/" plus the name with its extension text
     * replaced by "jpg". A key without any "/" returns null. The extension is passed to replaceAll
     * as a regular expression, and every match in the name is replaced.
     */
    public static String getThumbnailKey(String key) {
        //will need to convert xyz.jpeg to xyz.jpg in local
        int index = key.lastIndexOf("/");
        if (index != -1) {
            String basePath = key.substring(0, index);
            String fileName = key.substring(index + 1);
            return new StringBuilder(basePath).append("/thumbs/").append(fileName.replaceAll(FileUtils.getFileExtension(key), "jpg")).toString();
        }
        return null;
    }

    /**
     * Stops at the first element whose mediaType matches; an empty list gives false.
     */
    public static boolean hasFileType(ArrayList<FileInfo> filesInfo, int mediaType) {
        for (FileInfo fileInfo : filesInfo) {
            if (fileInfo.getMediaType() == mediaType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any number other than 1, 2 or 3 maps to an empty string.
     */
    public static String getTypeName(int mediaType) {
        switch (mediaType) {
            case 1:
                return "image";
            case 2:
                return "video";
            case 3:
                return "audio";
        }
        return "";
    }

    /**
     * For "/sdcard/DCIM/x.jpg", localFileName is "x.jpg" and deviceDir is "/sdcard/DCIM/". A
     * relative path is first made absolute against the working directory. The event id and key
     * start as null.
     */
    public static FileInfo createFromPath(String path, int mediaType) {
        File theFile = new File(path);
        String localFile = theFile.getName();
        String typeName = getTypeName(mediaType);
        String deviceDir = theFile.getAbsolutePath().replace(localFile,"");
        FileInfo fileInfo = new FileInfo(localFile,deviceDir,typeName,null,null,mediaType);
        fileInfo.eDateCreated = System.currentTimeMillis();
        return fileInfo;
    }

    /**
     * Matches on localFileName alone, so every element of the list must have a non-null
     * localFileName.
     */
    public static boolean contains(ArrayList<FileInfo> theList, FileInfo fileInfo) {
        for (FileInfo file : theList) {
            if (file.localFileName.equals(fileInfo.localFileName)) {
                return true;
            }
        }
        return false;
    }

    public void updateWithEventId(String id, String key) {
        this.amazonKey = key;
        this.eventId = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go into the Parcel in a fixed order. The Parcel constructor must read them back
        // in exactly this order, so a new field has to be added to both places at the same
        // position.
        dest.writeString(this.localFileName);
        dest.writeString(this.deviceDir);
        dest.writeString(this.typeName);
        dest.writeString(this.fileName);
        dest.writeInt(this.status);
        dest.writeLong(this.eDateCreated);
        dest.writeInt(this.uploadType);
        dest.writeString(this.amazonURL);
        dest.writeString(this.mediaId);
        dest.writeString(this.eventId);
        dest.writeString(this.amazonKey);
        dest.writeInt(this.mediaType);
        dest.writeLong(this.dateCreated);
        dest.writeString(this.orgId);
    }

    protected FileInfo(Parcel in) {
        this.localFileName = in.readString();
        this.deviceDir = in.readString();
        this.typeName = in.readString();
        this.fileName = in.readString();
        this.status = in.readInt();
        this.eDateCreated = in.readLong();
        this.uploadType = in.readInt();
        this.amazonURL = in.readString();
        this.mediaId = in.readString();
        this.eventId = in.readString();
        this.amazonKey = in.readString();
        this.mediaType = in.readInt();
        this.dateCreated = in.readLong();
        this.orgId = in.readString();
    }
}
