package com.zensarix.model.objects.report;

/**
 * One past report: when it was sent (epoch milliseconds) and what it said.
 */
public class ReportHistory {

    private long dateTime;
    private String description;

    public ReportHistory(long dateTime, String description) {
        this.dateTime = dateTime;
        this.description = description;
    }

    public long getDateTime() {
        return dateTime;
    }

    public String getDescription() {
        return description;
    }
}
