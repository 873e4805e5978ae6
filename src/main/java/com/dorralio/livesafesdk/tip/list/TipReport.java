/*
 * Read-only holder for a report's type, status, published and flagged states, date, details,
 * notes, user-modified date and chat status.
 */
package com.dorralio.livesafesdk.tip.list;

public class TipReport {
    private int reportTypeId;
    private String reportTypeName;
    private int statusId;
    private boolean published;
    /**
     * Kept as a double, while userModifiedDate is an int, so the two dates are read differently.
     */
    private double date;
    private String details;
    private String notes;
    private boolean flagged;
    private int userModifiedDate;
    private int chatStatus;

    public int getReportTypeId() {
        return reportTypeId;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    /**
     * TipEvent.isRead compares this value with TipEvent.open (4).
     */
    public int getStatusId() {
        return statusId;
    }

    public boolean isPublished() {
        return published;
    }

    public double getDate() {
        return date;
    }

    public String getDetails() {
        return details;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getUserModifiedDate() {
        return userModifiedDate;
    }

    public int getChatStatus() {
        return chatStatus;
    }
}
