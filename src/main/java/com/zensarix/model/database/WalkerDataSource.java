/*
 * Keeps the walking user's side of one safe-walk session in a single process-wide instance: the
 * destination, travel timing, walk status and breadcrumb trail. init must run once before
 * getInstance, and reset clears the stored breadcrumbs and drops the instance so that init can run
 * again. Each breadcrumb goes both to the inherited breadcrumbTable and to lastKnownLocation.
 * addContacts stages contacts in pendingContacts, and validateContacts moves them into contacts.
 * updateParticipants uses the walk status to choose each watcher's displayed status.
 */
package com.zensarix.model.database;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.model.safewalk.Destination;
import com.zensarix.model.safewalk.SafeWalkStatus;
import com.zensarix.model.safewalk.SafeWalkTravelType;
import com.zensarix.retrofit.response.safewalk.BreadcrumbLatLng;
import com.zensarix.retrofit.response.safewalk.SafeWalkParticipant;
import com.zensarix.view.custom.safewalk.SafeWalkContactInitialView;

import java.util.Date;
import java.util.List;

public final class WalkerDataSource extends SafeWalkDataSource {
    //TODO no static
    private static WalkerDataSource INSTANCE = null;
    /**
     * Changed only through setIsEmergency, which can also promote the walk status.
     */
    private boolean isEmergency = false;
    private Destination destination;
    private BreadcrumbLatLng lastKnownLocation;
    private TravelInfo travelInfo;
    /**
     * Starts PASSIVE; only makeActive and makePanic change it, so it returns to PASSIVE only on a
     * new instance after reset and init.
     */
    private SafeWalkStatus safeWalkStatus = SafeWalkStatus.PASSIVE;

    /**
     * Throws instead of creating the instance lazily because construction needs a Context, which
     * only init receives.
     */
    public static WalkerDataSource getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("WalkerDataSource instance is null! Did you forget to call init()?");
        }
        return INSTANCE;
    }

    /**
     * A second call before reset throws, so only one instance exists between init and reset.
     */
    public static void init(Context context) {
        if (INSTANCE != null) {
            throw new IllegalStateException("WalkerDataSource has already been init-ed!");
        }
        INSTANCE = new WalkerDataSource(context);
    }

    private WalkerDataSource(Context context) {
        super(context);
        // A fresh TravelInfo records the construction moment as the walk's start time and WALKING
        // as its travel type.
        travelInfo = new TravelInfo();
    }

    /**
     * The table keeps the whole trail for getBreadcrumbs. The field keeps only the breadcrumb
     * added last, even if an earlier one has a newer timestamp.
     */
    public void addBreadcrumb(BreadcrumbLatLng breadcrumb) {
        lastKnownLocation = breadcrumb;
        breadcrumbTable.insert(breadcrumb);
    }

    /**
     * Pending is emptied afterwards, so a second call with nothing new staged adds nothing.
     */
    public void validateContacts() {
        contacts.addAll(pendingContacts);
        pendingContacts.clear();
    }

    public void setSafeWalkTravelType(SafeWalkTravelType safeWalkTravelType) {
        travelInfo.safeWalkTravelType = safeWalkTravelType;
    }

    public SafeWalkTravelType getSafeWalkTravelType() {
        return travelInfo.safeWalkTravelType;
    }

    public List<BreadcrumbLatLng> getBreadcrumbs() {
        return breadcrumbTable.getAll();
    }

    public boolean isActive() {
        return safeWalkStatus == SafeWalkStatus.ACTIVE;
    }

    public void makeActive() {
        safeWalkStatus = SafeWalkStatus.ACTIVE;
    }

    public void makePanic() {
        safeWalkStatus = SafeWalkStatus.ALERT;
    }

    public boolean isPanic() {
        return safeWalkStatus == SafeWalkStatus.ALERT;
    }

    public SafeWalkStatus getSafeWalkStatus() {
        return safeWalkStatus;
    }

    /**
     * An event id of zero or below counts as none; TravelInfo uses this to choose between a live
     * countdown and the planned duration.
     */
    public boolean hasEventId() {
        return getEventId() > 0;
    }

    public BreadcrumbLatLng getLastKnownLocation() {
        return lastKnownLocation;
    }

    /**
     * A null list throws. Every given contact is marked selected, including ones already pending,
     * but a contact already pending by equals is not added a second time. The result covers the
     * whole pending list, not only the contacts added in this call.
     */
    public String addContacts(List<Contact> contacts) {
        if (contacts == null) {
            throw new IllegalArgumentException("contacts cannot be null!");
        }

        for (Contact contact : contacts) {
            contact.selected = true;
            if (pendingContacts.contains(contact)) {
                continue;
            }
            pendingContacts.add(contact);
        }
        return Contact.toServiceString(pendingContacts);
    }

    /**
     * A null argument is ignored and the previous destination is kept.
     */
    public void addDestination(Destination destination) {
        if (destination != null) {
            this.destination = destination;
        }
    }

    public Destination getDestination() {
        return destination;
    }

    /**
     * Afterwards getInstance throws until init is called again.
     */
    public void reset() {
        breadcrumbTable.deleteAll();
        INSTANCE = null;
    }

    /**
     * Precondition: a destination has been set through addDestination.
     */
    public LatLng getDestinationLatLng() {
        return destination.getLatLng();
    }

    public String getDestinationDescription() {
        return destination.getDescription();
    }

    public boolean isContactInSafeWalk(Contact match) {
        if (contacts != null) {
            return contacts.contains(match);
        }
        return false;
    }

    /**
     * Returns null when no destination is set. Otherwise it copies the destination's latitude and
     * longitude into an android Location with an empty provider name.
     */
    public Location getDestinationAsLocation() {
        //FIXME set location provider something other than ''?
        if(destination == null) return null;
        Location location = new Location("");
        location.setLatitude(destination.getLatLng().latitude);
        location.setLongitude(destination.getLatLng().longitude);
        return location;
    }

    /**
     * Converts every participant except the walker with toContact; it does not check for
     * duplicates.
     */
    private void addInitialContacts(List<SafeWalkParticipant> participants) {
        for (SafeWalkParticipant participant : participants) {
            if (participant.isWalker()) continue;
            contacts.add(participant.toContact());
        }
    }

    /**
     * Returns true when any watcher's status changed. With no contacts yet, it only seeds them
     * from the non-walker participants and returns true, even for an empty list. Participants
     * whose contactId matches no contact are ignored, and contact.zensarixId must be non-null.
     */
    public boolean updateParticipants(List<SafeWalkParticipant> participants) {
        boolean contactsChanged = false;
        if (contacts.size() == 0) {
            addInitialContacts(participants);
            return true;
        }
        for (SafeWalkParticipant participant : participants) {
            // The walker is skipped because only watchers receive a watcher status here.
            if (participant.isWalker()) continue;

            for (Contact contact : contacts) {
                if (!contact.zensarixId.equals(participant.contactId)) {
                    continue;
                }
                // While the walk is PASSIVE, every matched watcher is shown PASSIVE whatever its
                // presence. A change is counted only when the stored status differs, and the
                // continue moves on to the next contact without counting.
                if (safeWalkStatus == SafeWalkStatus.PASSIVE) {
                    if (contact.watcherStatus != SafeWalkContactInitialView.WatcherStatus.PASSIVE) {
                        contact.watcherStatus = SafeWalkContactInitialView.WatcherStatus.PASSIVE;
                    } else {
                        continue;
                    }
                } else {
                    // In ACTIVE or ALERT, presence decides the status. Example: a contact stored
                    // NOT_PRESENT whose participant is now present becomes PRESENT and the method
                    // returns true; the same call repeated returns false.
                    if (participant.isPresent() && contact.watcherStatus != SafeWalkContactInitialView.WatcherStatus.PRESENT) {
                        contact.watcherStatus = SafeWalkContactInitialView.WatcherStatus.PRESENT;
                    } else if (!participant.isPresent() && contact.watcherStatus != SafeWalkContactInitialView.WatcherStatus.NOT_PRESENT) {
                        contact.watcherStatus = SafeWalkContactInitialView.WatcherStatus.NOT_PRESENT;
                    } else {
                        continue;
                    }
                }
                contactsChanged = true;
            }

        }

        return contactsChanged;
    }

    public boolean isEmergency() {
        return isEmergency;
    }

    public void setIsEmergency(boolean emergency) {
        // Setting the flag either way promotes a PASSIVE walk to ACTIVE, while an ALERT status is
        // kept.
        if (!isPanic() && !isActive()) makeActive();
        this.isEmergency = emergency;
    }

    public long getWalkTravelTimeInSeconds() {
        return travelInfo.walkTravelTimeInSeconds;
    }

    public void setWalkTravelTimeInSeconds(long walkTravelTimeInSeconds) {
        travelInfo.walkTravelTimeInSeconds = walkTravelTimeInSeconds;
    }

    public long getDriveTravelTimeInSeconds() {
        return travelInfo.driveTravelTimeInSeconds;
    }

    public void setDriveTravelTimeInSeconds(long driveTravelTimeInSeconds) {
        travelInfo.driveTravelTimeInSeconds = driveTravelTimeInSeconds;
    }

    public TravelInfo getTravelInfo() {
        // Rebuilds the object when setTravelInfo stored null, so this getter never returns null.
        // The delegating getters and setters above read the field directly instead.
        if (travelInfo == null) {
            travelInfo = new TravelInfo();
        }
        return travelInfo;
    }

    public void setTravelInfo(TravelInfo travelInfo) {
        this.travelInfo = travelInfo;
    }

    /**
     * An inner, non-static class, so its methods can call hasEventId on the enclosing data source.
     * Both travel times are stored, and the travel type selects which one getTravelTimeInSeconds
     * and getSecondsRemaining use. clone is Object's shallow copy, so a copy shares the same
     * safeWalkStartTime Date.
     */
    public class TravelInfo implements Cloneable {
        private long walkTravelTimeInSeconds;
        private long driveTravelTimeInSeconds;
        private Date safeWalkStartTime;
        private SafeWalkTravelType safeWalkTravelType;

        public TravelInfo() {
            this.safeWalkStartTime = new Date();
            this.safeWalkTravelType = SafeWalkTravelType.WALKING;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public long getTravelTimeInSeconds() {
            // Any type other than DRIVING, including null, uses the walk time.
            if (safeWalkTravelType == SafeWalkTravelType.DRIVING) {
                return getDriveTravelTimeInSeconds();
            } else {
                return getWalkTravelTimeInSeconds();
            }
        }

        /**
         * With an event id, the result is start time plus walk time minus now, all in whole
         * seconds, and it turns negative once overdue. Without an event id it is the planned
         * duration. Example: start at 1000 s, walk time 600 s and now at 1300 s give 300.
         */
        public long getSecondsRemainingForWalk() {
            return hasEventId() ?
                (safeWalkStartTime.getTime() / 1000) + walkTravelTimeInSeconds - (System.currentTimeMillis() / 1000) :
                walkTravelTimeInSeconds;
        }

        /**
         * Same calculation as the walk version, using the drive time.
         */
        public long getSecondsRemainingForDrive() {
            return hasEventId() ?
                (safeWalkStartTime.getTime() / 1000) + driveTravelTimeInSeconds - (System.currentTimeMillis() / 1000) :
                driveTravelTimeInSeconds;
        }

        public long getSecondsRemaining() {
            // Unlike the two methods above, this counts down from the start time even without an
            // event id, using the time for the current travel type.
            return (safeWalkStartTime.getTime() / 1000) + getTravelTimeInSeconds() - (System.currentTimeMillis() / 1000);
        }

        public long getWalkTravelTimeInSeconds() {
            return walkTravelTimeInSeconds;
        }

        public void setWalkTravelTimeInSeconds(long walkTravelTimeInSeconds) {
            this.walkTravelTimeInSeconds = walkTravelTimeInSeconds;
        }

        public long getDriveTravelTimeInSeconds() {
            return driveTravelTimeInSeconds;
        }

        public void setDriveTravelTimeInSeconds(long driveTravelTimeInSeconds) {
            this.driveTravelTimeInSeconds = driveTravelTimeInSeconds;
        }

        public Date getSafeWalkStartTime() {
            return safeWalkStartTime;
        }

        public void setSafeWalkStartTime(Date safeWalkStartTime) {
            this.safeWalkStartTime = safeWalkStartTime;
        }

        public SafeWalkTravelType getSafeWalkTravelType() {
            return safeWalkTravelType;
        }

        public void setSafeWalkTravelType(SafeWalkTravelType safeWalkTravelType) {
            this.safeWalkTravelType = safeWalkTravelType;
        }
    }
}
