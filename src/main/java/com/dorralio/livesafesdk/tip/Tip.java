package com.dorralio.livesafesdk.tip;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.common.Result;
import com.dorralio.livesafesdk.location.LatLng;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;

/**
 * A ZensaRix tip model
 */
public final class Tip
        implements Parcelable {

    /**
     * Values sent in the sourceType field. SOURCE_TYPE_ANDROID is the default for every new Tip.
     */
    public static long SOURCE_TYPE_ANDROID = 2;
    public static long SOURCE_TYPE_ANDROID_CHATBOT = 6;

    public static final Creator<Tip> CREATOR = new Creator<Tip>() {
        @Override
        public Tip createFromParcel(Parcel in) {
            return new Tip(in);
        }

        @Override
        public Tip[] newArray(int size) {
            return new Tip[size];
        }
    };

    @SerializedName(value = "description")
    private String description;

    @SerializedName(value = "eventTypeId")
    private TipType type;

    @SerializedName(value = "location")
    private LatLng latLng;

    @SerializedName(value = "anonymous")
    private boolean isAnonymous;

    @SerializedName(value = "eventId")
    private long id;

    @SerializedName(value = "organizationId")
    private long orgId;

    @SerializedName(value = "dateCreated")
    private long dateCreatedInSeconds;

    @SerializedName(value = "sourceTypeId")
    private long eventSourceType;

    /**
     * Serialized as sourceType and parcelled, while eventSourceType is neither parcelled nor set
     * by the Builder.
     */
    @SerializedName(value="sourceType")
    long sourceType = SOURCE_TYPE_ANDROID;

    /**
     * Local TipTable row id, excluded from Gson serialization and from the parcel. -1 means the
     * tip has not been stored locally yet.
     */
    private transient long tipTableId = -1;

    private List<Media> media = new ArrayList<>();

    private transient Subscription onTipUploadSuccessSubscription;
    private transient Subscription onTipUploadFailSubscription;

    /**
     * Fields must be read in exactly the order writeToParcel writes them. Unparcelled fields keep
     * their defaults: tipTableId -1, eventSourceType 0.
     */
    protected Tip(Parcel in) {
        description = in.readString();
        type = in.readParcelable(TipType.class.getClassLoader());
        latLng = in.readParcelable(LatLng.class.getClassLoader());
        isAnonymous = in.readByte() != 0;
        id = in.readLong();
        orgId = in.readLong();
        dateCreatedInSeconds = in.readLong();
        sourceType = in.readLong();
        media = in.createTypedArrayList(Media.CREATOR);
    }

    /**
     * Any change to this order must be mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeParcelable(type, flags);
        dest.writeParcelable(latLng, flags);
        dest.writeByte((byte) (isAnonymous ? 1 : 0));
        dest.writeLong(id);
        dest.writeLong(orgId);
        dest.writeLong(dateCreatedInSeconds);
        dest.writeLong(sourceType);
        dest.writeTypedList(media);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No-arg constructor for the Builder; Gson can also use it when deserializing.
     */
    private Tip() {
    }

    /**
     * Gets the description of this Tip.
     * @return The description of this Tip.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the location of this Tip.
     * @return The location which this Tip is about.
     */
    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * Gets whether or not this Tip is anonymous.
     * @return {@code true} if this Tip is anonymous, {@code false} if not.
     */
    public boolean isAnonymous() {
        return isAnonymous;
    }

    /**
     * Gets the type of this Tip.
     * @return The type of this Tip.
     */
    public TipType getType() {
        return type;
    }

    /**
     * Gets the ID of this Tip.
     * @return The ID of this Tip.
     */
    public long getId() {
        return id;
    }

    /**
     * Gets the organization ID of this Tip.
     * @return The organization ID of this Tip.
     */
    public long getOrgId() {
        return orgId;
    }

    /**
     * Gets the date this Tip was created at.
     * @return The date this Tip was created at.
     */
    public Date getDateCreated() {
        // The stored value is in seconds and Date needs milliseconds. For example, 90 becomes
        // 90,000. The multiplication is done in long arithmetic.
        return new Date(dateCreatedInSeconds * 1000);
    }

    /**
     * Gets the media attached to this Tip.
     * @return The media attached to this Tip.
     */
    public List<Media> getMedia() {
        // Returns the live list, so changes made through it change this Tip.
        return media;
    }

    /**
     * Sets the media list for this tip.
     * @param media the media to be attached to this tip
     */
    public void setMedia(List<Media> media) {
        this.media = media;
    }

    long getTipTableId() {
        return tipTableId;
    }

    /**
     * Copies one tip id onto every attached media item.
     */
    public void updateMediaTipId(long tipId) {
        for(Media m : getMedia()) {
            m.setTipId(tipId);
        }
    }

    public long getEventSourceType() {
        return this.eventSourceType;
    }

    public void setEventSourceType(long eventSourceType) {
        this.eventSourceType = eventSourceType;
    }

    /**
     * Stores the tip locally only once; tipTableId stays set across retries. It then listens for
     * the first success or failure event for this row. Either event calls its callback and cancels
     * both listeners.
     */
    private void submit(final Result<Tip> success, final Result<Tip> failure) {
        if (this.tipTableId == -1) {
            this.tipTableId = TipTable.init(ZensaRixSDK.getInstance().getContext()).insert(this);
        }

        this.onTipUploadSuccessSubscription = TipTable.getInstance()
                .getUploadSuccessObservable()
                .subscribe(tip -> {
                    // The upload streams are shared by all tips, so events are matched to this tip
                    // by local row id.
                    if(tip.tipTableId == Tip.this.tipTableId) {
                        success.call(tip);
                        unsubscribe();
                    }
                }, error -> {
                    error.printStackTrace();
                });

        this.onTipUploadFailSubscription = TipTable.getInstance()
                .getUploadFailObservable()
                .subscribe(tip -> {
                    if(tip.tipTableId == Tip.this.tipTableId) {
                        failure.call(tip);
                        unsubscribe();
                    }
                }, error -> {
                    error.printStackTrace();
                });
    }

    /**
     * Submits this Tip to ZensaRix.
     * @param success A callback which is called on successful submission of this Tip.
     * @param failure A callback which is called on failure to successfully submit this Tip.
     */
    public void submitTip(final Result<Tip> success, final Result<Tip> failure) {
        // submit must run first so that tipTableId is assigned and the listeners exist before the
        // service starts.
        submit(success, failure);
        Intent i = TipUploadService.createIntent(ZensaRixSDK.getInstance().getContext(), this.tipTableId);
        ZensaRixSDK.getInstance().getContext().startService(i);
    }

    /**
     * Submits this Tip to ZensaRix that will be retried automatically upon failure.
     * @param success A callback which is called on successful submission of this Tip.
     * @param failure A callback which is called on failure to successfully submit this Tip.
     */
    public void submitTipWithRetry(final Result<Tip> success, final Result<Tip> failure) {
        // Same order as submitTip, but it starts the retrying upload service.
        submit(success, failure);
        Intent i = RetryingTipUploadService.createIntent(ZensaRixSDK.getInstance().getContext(), this.tipTableId);
        ZensaRixSDK.getInstance().getContext().startService(i);
    }

    /**
     * Cancels both listeners so only one callback ever fires. Each listener is null until submit
     * has run.
     */
    private void unsubscribe() {
        if (this.onTipUploadFailSubscription != null && !this.onTipUploadFailSubscription.isUnsubscribed()) {
            this.onTipUploadFailSubscription.unsubscribe();
        }

        if (this.onTipUploadSuccessSubscription != null && !this.onTipUploadSuccessSubscription.isUnsubscribed()) {
            this.onTipUploadSuccessSubscription.unsubscribe();
        }
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    /**
     * Determines whether the TipType Emergency was selected
     */
    public boolean isEmergency() {
        // Requires a type to have been set; a null type throws NullPointerException.
        return this.type.getValue() == TipType.EVENT_TYPE_MESSAGE_POLICE;
    }

    /**
     * A helper class which helps create Tips.
     * @see Builder
     */
    public static class Builder {

        private Tip tip;
        private long orgId;

        /**
         * Constructs a Builder for a Tip.
         */
        public Builder() {
            // Defaults the organization to the SDK's current one. setOrgId overrides it.
            this.tip = new Tip();
            this.tip.orgId = ZensaRixSDK.getInstance().getOrganizationId();
        }

        /**
         * Wraps an existing Tip, so builder calls change that same object.
         */
        Builder(Tip tip) {
            this.tip = tip;
        }

        /**
         * Requires the Tip type. This field is <strong>required</strong>.
         * @param type Required Tip type.
         * @return Update {@link Builder}.
         */
        public Builder setType(TipType type) {
            this.tip.type = type;
            return this;
        }

        /**
         * Optional Tip details.
         * @param description The details of the Tip.
         * @return Updated {@link Builder}.
         */
        public Builder setDescription(String description) {
            this.tip.description = description;
            return this;
        }

        /**
         * Optional Tip location.
         * @param latLng The latitude/longitude of this tip
         * @return Updated {@link Builder}.
         */
        public Builder setLatLng(LatLng latLng) {
            this.tip.latLng = latLng;
            return this;
        }

        /**
         * Optional Organization ID. Defaults to the Organization ID
         * of the current user if this is not set.
         * @param orgId The ID of the Organization that this Tip is reported to.
         * @return Update {@link Builder}.
         */
        public Builder setOrgId(long orgId) {
            this.tip.orgId = orgId;
            return this;
        }

        /**
         * Sets the tip anonymous or not
         * @param isAnonymous A boolean to decide whether to make the tip anonymous or not.
         * @return Update {@link Builder}.
         */
        public Builder setAnonymous(boolean isAnonymous) {
            this.tip.isAnonymous = isAnonymous;
            return this;
        }

        /**
         * Sets the 'id' field of the Tip.
         * @param id A long value which represents the ID of the Tip
         * @return Update {@link Builder}
         */
        public Builder setId(long id) {
            this.tip.id = id;
            return this;
        }

        /**
         * Adds media to be uploaded as part of this Tip. Media added will be attached to the Tip.
         * @param media A List of {@link Media} items which should be attached to this Tip.
         * @return Update {@link Builder}
         */
        public Builder addMedia(List<Media> media) {
            // Appends to the current media. A null list throws.
            this.tip.media.addAll(media);
            return this;
        }

        /**
         * Sets media to be uploaded as part of this Tip. Media added will be attached to the Tip.
         * @param media A List of {@link Media} items which should be attached to this Tip.
         * @return Update {@link Builder}
         */
        // to clear any previously set media
        public Builder setMedia(List<Media> media){
            // If media is this tip's own list (from getMedia), clear empties it before addAll,
            // leaving no media.
            this.tip.media.clear();
            this.tip.media.addAll(media);
            return this;
        }

        /**
         * Sets the DateCreated of the tip in Seconds
         * @param dateCreatedInSeconds Date Created in Seconds
         * @return Update {@link Builder}
         */
        public Builder setDateCreatedInSeconds(long dateCreatedInSeconds) {
            this.tip.dateCreatedInSeconds = dateCreatedInSeconds;
            return this;
        }

        Builder setTipTableId(long tipTableId) {
            this.tip.tipTableId = tipTableId;
            return this;
        }

        /**
         * Build and return the Tip.
         * @return Built Tip
         */
        public Tip build() {
            // Returns the same instance the builder keeps editing, and checks no fields, including
            // the required type.
            return tip;
        }

    }

}
