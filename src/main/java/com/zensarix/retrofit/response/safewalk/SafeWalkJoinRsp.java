/*
 * Maps the reply to joining a safe walk and turns the joined event into a Tip of the safe-walk
 * type.
 */
package com.zensarix.retrofit.response.safewalk;

import com.google.gson.annotations.SerializedName;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.retrofit.response.CommonRsp;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;

public class SafeWalkJoinRsp extends CommonRsp {
    @SerializedName("payload")
    public EventWrapper eventWrapper;

    public class EventWrapper {
        public Event event;
    }

    /**
     * Returns -1 when the payload or its event is absent, so callers test for that value instead
     * of null.
     */
    public Long getEventId() {
        return eventWrapper != null && eventWrapper.event != null ? eventWrapper.event.eventid : -1;
    }

    /**
     * Unlike SafeWalkStartRsp, no organization id is set, since this payload's event carries none.
     */
    public Tip toTip() {
        return new Tip.Builder()
                .setId(getEventId())
                .setType(TipTypeTable.init(ZensaRixApplication.getInstance()).get(TipType.EVENT_TYPE_SAFE_WALK))
                .build();
    }
}
