/*
 * Keeps a watching user's view of another person's safe walk in a replaceable single instance: the
 * latest SafeWalkState, the participants turned into contacts, the walker, and breadcrumbs
 * received from the server. init may run again; it clears the old instance's breadcrumbs and
 * builds a new instance, whose constructor injects prefUserInfo and clears the table once more.
 * giveMeRecents merges incremental breadcrumb batches into the table and passes each new point to
 * an optional listener. updateParticipants reconciles contact presence and reports whether the
 * walker has just joined.
 */
package com.zensarix.model.database;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.retrofit.response.safewalk.SafeWalkParticipant;
import com.zensarix.retrofit.response.safewalk.SafeWalkState;
import com.zensarix.view.custom.safewalk.SafeWalkContactInitialView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

//TODO no-static
public class WatcherDataSource extends SafeWalkDataSource {
    private static WatcherDataSource INSTANCE;
    private SafeWalkState state;
    private String contactId;
    private SafeWalkParticipant walker;
    private BreadcrumbLatLng lastLocation;
    /**
     * Receives the coordinates of each newly stored breadcrumb; while it is null, no one is
     * notified.
     */
    private Action1<LatLng> breadcrumbReceivedListener;

    @Inject PrefUserInfo prefUserInfo;

    public static WatcherDataSource getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("WatcherDataSource instance is null! Did you forget to call init()?");
        }
        return INSTANCE;
    }

    public static void init(Context context) {
        if (INSTANCE != null) {
            INSTANCE.breadcrumbTable.deleteAll();
        }
        INSTANCE = new WatcherDataSource(context);
    }

    private WatcherDataSource(Context context) {
        super(context);
        // Injection must happen before any isParticipantMe call, because that method reads
        // prefUserInfo.
        NetComponent.getInstance().inject(this);

        breadcrumbTable.deleteAll();
    }

    public void setBreadcrumbListener(Action1<LatLng> listener) {
        breadcrumbReceivedListener = listener;
    }

    public SafeWalkState getState() {
        return state;
    }

    public void updateState(final SafeWalkState state) {
        this.state = state;
    }

    private void updateContacts(List<SafeWalkParticipant> participants) {
        for (SafeWalkParticipant p : participants) {
            // Every participant except the current user becomes a contact. The walker is recorded
            // even when that entry is the current user.
            if (!isParticipantMe(p)) {
                contacts.add(p.toContact());
            }

            if (p.isWalker()) {
                walker = p;
            }
        }
    }

    public void setContactId(String id) {
        contactId = id;
    }

    public SafeWalkParticipant getWalker() {
        return walker;
    }

    private boolean isParticipantMe(SafeWalkParticipant participant) {
        // The current user is matched either by the id given to setContactId or by the stored user
        // id. participant.contactId and prefUserInfo.getId() must both be non-null.
        return participant.contactId.equals(contactId) ||
                prefUserInfo.getId().equals(participant.userId);
    }

    /**
     * The first call, made while there are no contacts, only seeds them and returns null, so
     * callers must handle null. Later calls skip the current user, update presence on matched
     * contacts and add unmatched participants. Example: a walker contact stored NOT_PRESENT whose
     * participant is now present gives (true, true).
     */
    public UpdateParticipantsRsp updateParticipants(List<SafeWalkParticipant> participants) {
        boolean reload = false;
        boolean found;
        boolean walkerJoined = false;

        if (contacts.size() == 0) {
            updateContacts(participants);
            return null; //pass back null
        }

        for (SafeWalkParticipant participant : participants) {

            if (isParticipantMe(participant)) {
                continue;
            }

            found = false;
            for (Contact c : contacts) {
                if (c.zensarixId.equals(participant.contactId)) {
                    // isWalker is refreshed even when presence is unchanged, but that refresh
                    // alone does not set reload.
                    c.isWalker = participant.isWalker();

                    if (participant.isPresent() && c.watcherStatus != SafeWalkContactInitialView.WatcherStatus.PRESENT) {
                        c.watcherStatus = SafeWalkContactInitialView.WatcherStatus.PRESENT;

                        if (c.isWalker) {
                            walkerJoined = true;
                        }
                    } else if (!participant.isPresent() && c.watcherStatus != SafeWalkContactInitialView.WatcherStatus.NOT_PRESENT) {
                        c.watcherStatus = SafeWalkContactInitialView.WatcherStatus.NOT_PRESENT;
                    } else {
                        // found is set before the continue so that an unchanged match is not added
                        // again as a new contact.
                        found = true;
                        continue;
                    }
                    found = true;
                    reload = true;
                }
            }

            if (!found) {
                //Add contact
                contacts.add(participant.toContact());
                reload = true;
            }
        }

        return new UpdateParticipantsRsp(reload, walkerJoined);

    }

    public String getContactId() {
        return contactId;
    }

    public BreadcrumbLatLng getLastLocation() {
        return lastLocation;
    }

    public Date getTimeOfLastUpdate() {
        return breadcrumbTable.getLastUpdate();
    }

    public ArrayList<BreadcrumbLatLng> giveMeRecents(List<BreadcrumbLatLng> incrementalUpdate) {
        // Read once before the loop, so items in one batch are compared only with the table, never
        // with each other.
        Date tableLatest = breadcrumbTable.getLastUpdate();
        ArrayList<BreadcrumbLatLng> newBreadies = new ArrayList<>();
        // Walks the batch from its end and keeps only breadcrumbs created strictly after the
        // table's latest one, returning them in that reversed order. Example: with the table's
        // latest at 100 s, a batch of 99, 100 and 101 s stores only the 101 s breadcrumb.
        for (int i = incrementalUpdate.size() - 1; i >= 0; i--) { //iterate backwards
            BreadcrumbLatLng b = incrementalUpdate.get(i);
            // only breadcrumbs newer than the latest stored one
            if (!tableLatest.after(b.getDateCreated()) &&
                    !tableLatest.equals(b.getDateCreated())) {
                breadcrumbTable.insert(b);
                // Because the loop runs backwards, this ends on the new breadcrumb nearest the
                // start of the batch.
                lastLocation = b; //always keep track
                if (breadcrumbReceivedListener != null) {
                    LatLng latLng = new LatLng(b.getLatitude(), b.getLongitude());
                    breadcrumbReceivedListener.call(latLng);
                }
                newBreadies.add(b);
            }
        }
        return newBreadies;
    }

    /**
     * Returned by updateParticipants after the first, seeding call; both flags are fixed at
     * construction.
     */
    public class UpdateParticipantsRsp {
        private boolean contactsChanged;
        private boolean walkerJoined;

        public UpdateParticipantsRsp(boolean contactsChanged, boolean walkerJoined) {
            this.contactsChanged = contactsChanged;
            this.walkerJoined = walkerJoined;
        }

        public boolean isWalkerJoined() {
            return walkerJoined;
        }

        public boolean isContactsChanged() {
            return contactsChanged;
        }
    }
}
