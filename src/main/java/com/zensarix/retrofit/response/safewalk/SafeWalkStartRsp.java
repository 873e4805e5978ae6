/*
 * Reply to starting a safe walk, reusing the add-event payload and turning it into a Tip with the
 * event and organization ids.
 */
package com.zensarix.retrofit.response.safewalk;

import com.zensarix.app.ZensaRixApplication;
import com.dorralio.livesafesdk.base.TipTypeTable;
import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;

public final class SafeWalkStartRsp extends AddEventRsp {
    /**
     * Returns -1 when the payload or its result is missing.
     */
    public Long getEventId() {
        return wrapper != null && wrapper.eventSuccess != null ? wrapper.eventSuccess.eventid : -1;
    }

    public Tip toTip() {
        // Unlike getEventId, this reads the result without a null check, so a missing payload
        // throws NullPointerException here.
        EventSuccess eventSuccess = wrapper.eventSuccess;
        return new Tip.Builder()
                .setId(getEventId())
                .setOrgId(eventSuccess.organizationid)
                .setType(TipTypeTable.init(ZensaRixApplication.getInstance()).get(TipType.EVENT_TYPE_SAFE_WALK))
                .build();
    }
}
