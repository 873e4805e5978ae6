/*
 * Abstract base that holds the state of a safe-walk session: the event id, the confirmed and
 * pending contact lists, an arrived flag, and the breadcrumb table it opens on construction.
 * Subclasses fill the lists directly through the protected fields.
 */
package com.zensarix.model.database;

import android.content.Context;

import com.fullstory.instrumentation.InstrumentInjector;
import com.zensarix.model.objects.contact.Contact;

import java.util.ArrayList;
import java.util.List;

public abstract class SafeWalkDataSource {

    private long eventId;

    protected List<Contact> contacts = new ArrayList<>();
    protected List<Contact> pendingContacts = new ArrayList<>();

    private boolean arrived = false;

    protected SafeWalkBreadcrumbTable breadcrumbTable;

    protected SafeWalkDataSource(Context context) {
        breadcrumbTable = new SafeWalkBreadcrumbTable(context);
    }


    /**
     * WalkerDataSource.getInstance is tried first. Only an IllegalStateException from it leads to
     * the watcher instance; any other exception propagates.
     */
    public static SafeWalkDataSource getInstance() {
        try {
            return WalkerDataSource.getInstance();
        } catch (IllegalStateException e) {
            return WatcherDataSource.getInstance();
        }
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getEventId() {
        return eventId;
    }


    /**
     * Returns the live list rather than a copy, so callers' changes affect this source.
     */
    public List<Contact> getContacts() {
        return contacts;
    }


    public List<Contact> getPendingContacts() {
        return pendingContacts;
    }

    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }


    public void addPendingContact(Contact contact) {
        pendingContacts.add(contact);
        printPending();
    }

    /**
     * remove(Object) drops the first entry equal to the given contact under Contact.equals, and
     * does nothing if none matches.
     */
    public void removePendingContact(Contact contact) {
        pendingContacts.remove(contact);
        printPending();
    }

    private void printPending() {
        for (Contact c : pendingContacts) {
            InstrumentInjector.log_d("Contacts:", String.format("Contact: %s \n", c.name));
        }
    }
}
