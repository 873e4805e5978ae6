/*
 * One participant of a safe walk as sent by the server, with a numeric status that decides both
 * role and presence. toContact copies the participant into a Contact, deriving isWalker and the
 * watcher status from that same status.
 */
package com.zensarix.retrofit.response.safewalk;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.safewalk.ParticipantStatus;
import com.zensarix.view.custom.safewalk.SafeWalkContactInitialView;

public class SafeWalkParticipant {

    @SerializedName("ewuserid")
    public String userId;

    @SerializedName("firstname")
    public String firstName;

    @SerializedName("lastname")
    public String lastName;

    @SerializedName("ewphone")
    public String phone;

    @SerializedName("contactid")
    public String contactId;

    /**
     * Mapped through ParticipantStatus.from on every check, not cached.
     */
    @SerializedName("ewstatusid")
    int participantStatusId;

    @SerializedName("ewemail")
    String email;

    /**
     * True while walking and in both stopped-walking states, so a walker who has stopped still
     * counts as the walker.
     */
    public boolean isWalker() {
        ParticipantStatus status = ParticipantStatus.from(participantStatusId);
        return status == ParticipantStatus.WALKING || status == ParticipantStatus.STOPPED_WALKING_EMERGENCY
                || status == ParticipantStatus.STOPPED_WALKING;
    }

    /**
     * Only active walking or watching counts; a stopped walker is still a walker but not present.
     */
    public boolean isPresent() {
        ParticipantStatus status = ParticipantStatus.from(participantStatusId);
        return status == ParticipantStatus.WALKING || status == ParticipantStatus.WATCHING;
    }

    public Contact toContact() {
        Contact contact = new Contact();
        // The contact's ZensaRix id comes from contactId, not from the server user id.
        contact.zensarixId = this.contactId;
        contact.firstname = this.firstName;
        contact.lastname = this.lastName;
        // A null name part prints as "null", so a missing last name gives "Ana null".
        contact.name = String.format("%s %s", firstName, lastName);
        contact.isWalker = this.isWalker();
        contact.phonenumber = this.phone;

        if (this.isPresent()) {
            contact.watcherStatus = SafeWalkContactInitialView.WatcherStatus.PRESENT;
        } else {
            contact.watcherStatus = SafeWalkContactInitialView.WatcherStatus.NOT_PRESENT;
        }
        return contact;
    }
}
