/*
 * Maps the reply to adding an event, where the payload object nests the result under an "events"
 * key giving the new event id, its organization id and name, and a message.
 */
package com.zensarix.retrofit.response.safewalk;

import com.google.gson.annotations.SerializedName;
import com.zensarix.retrofit.response.CommonRsp;

public class AddEventRsp extends CommonRsp {


    @SerializedName("payload")
    public EventSuccessWrapper wrapper;


    public class EventSuccessWrapper {
        @SerializedName("events")
        public EventSuccess eventSuccess;
    }

    public class EventSuccess {
        public long eventid;
        public long organizationid;
        public String message;
        public String organizationname;
    }
}
