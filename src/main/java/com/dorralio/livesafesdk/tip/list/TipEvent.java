/*
 * Models one reported tip event: the event's own fields, the report attached to it (a TipReport)
 * and the reporting user (a TipEventUser). The class only exposes getters. isRead reads the status
 * id from the attached report. convertTipEventToTip copies a subset of the event fields into a Tip
 * through its Builder.
 */
package com.dorralio.livesafesdk.tip.list;

import com.dorralio.livesafesdk.tip.Tip;
import com.dorralio.livesafesdk.tip.TipType;

public class TipEvent {
    private TipReport report;
    private int eventId;

    private int eventTypeId;
    private String eventTypeName;
    private int organizationId;
    private String organizationName;
    private String description;
    private boolean anonymous;
    private long dateCreated;
    private TipEventUser user;

    public TipReport getReport() {
        return report;
    }

    public int getEventId() {
        return eventId;
    }

    public int getEventTypeId() {
        return eventTypeId;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    /**
     * get latest status id. If status id is open, return true
     * */
    public boolean isRead() {
        return report.getStatusId() == open;
    }

    /**
     * Status id that isRead compares against.
     */
    public static final int open = 4;

    /**
     * The report, the type and organization names and the user are not carried into the Tip; the
     * event id becomes the Tip id.
     */
    public Tip convertTipEventToTip() {
        Tip.Builder builder = new Tip.Builder();
        builder.setDescription(this.getDescription());
        builder.setId(this.getEventId());
        builder.setType(getTipTypeFromEventTypeId(this.getEventTypeId()));
        builder.setOrgId(this.getOrganizationId());
        builder.setAnonymous(this.isAnonymous());
        // dateCreated is passed unchanged, so the Tip treats it as a count of seconds.
        builder.setDateCreatedInSeconds(this.getDateCreated());
        return builder.build();
    }

    /**
     * Wraps the numeric event type id directly in a TipType with no lookup, so any id, known or
     * not, yields a TipType.
     */
    private TipType getTipTypeFromEventTypeId(int eventTypeId) {
        return new TipType(eventTypeId);
    }

    public TipEventUser getUser() {
        return user;
    }
}
