/*
 * Maps an add-contact reply: the common status fields plus a "payload" array of objects, each
 * carrying one "contactid" string.
 */
package com.zensarix.retrofit.response.contact;

import com.google.gson.annotations.SerializedName;
import com.zensarix.retrofit.response.CommonRsp;

import java.util.List;

/**
 * GSON response object for the AddContact API
 */

public class AddContactRsp extends CommonRsp {

    @SerializedName("payload")
    public List<ContactId> contactIds;

    public class ContactId{
        public String contactid;

        public ContactId(String contactid) {
            this.contactid = contactid;
        }
    }
}
