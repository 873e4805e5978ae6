package com.zensarix.retrofit.response.contact;

import com.google.gson.annotations.SerializedName;
import com.zensarix.model.objects.contact.Contact;
import com.zensarix.retrofit.response.CommonRsp;

import java.util.List;

/**
 * GSON response object holding a list of contacts
 */

public class ContactRsp extends CommonRsp {

    /**
     * Each payload entry maps to a Contact, and the list stays null if payload is missing.
     */
    @SerializedName("payload")
    public List<Contact> contacts;
}
