package com.zensarix.adapter.helper;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zensarix.model.objects.contact.Contact;

import java.util.ArrayList;

/**
 * This class is used to read the phone contacts that have a phone number
 */
public class ContactFetcher {
    /**
     * Used both to query the contacts provider and to resolve phone-type labels from resources.
     */
    private final Context context;

    public ContactFetcher(Context context) {
        this.context = context;
    }

    /**
     * Get all the phone contacts that have a phone number
     * @return ArrayList<Contact> list
     */
    public ArrayList<Contact> fetchAll() {
        ArrayList<Contact> list = new ArrayList<Contact>();
        String[] projection = { 							// Query for:
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,	// name
                ContactsContract.CommonDataKinds.Phone.NUMBER, 		// phone number
                ContactsContract.CommonDataKinds.Phone.TYPE			// phone type
        };
        // Show only contacts that have numbers
        String selection = ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " = ?";
        // Bound to the ? placeholder, so only rows whose HAS_PHONE_NUMBER equals 1 are returned.
        String[] selectionArgs = { "1" };

        // Sort by display name, case insensitive
        String sortOrder = String.format("%s COLLATE NOCASE ASC", ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

        CursorLoader cursorLoader = new CursorLoader(
                context,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder);

        // loadInBackground runs the query synchronously on the calling thread, so the caller
        // chooses the thread.
        Cursor c = cursorLoader.loadInBackground();

        // Each phone row becomes one Contact, in name order, so a person with two numbers appears
        // twice.
        while (c.moveToNext()) {
            String contactName = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String cNumber = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            int type = c.getInt(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
            ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, "Custom");
            Contact contact = new Contact("", contactName);
            contact.phonenumber = cNumber;
            list.add(contact);
        }

        c.close();

        return list;
    }
}
