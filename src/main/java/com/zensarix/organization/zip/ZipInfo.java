/*
 * Holds an organization ID and its last-updated date, both fixed by the constructor because there
 * are no setters; the getter returns the Date as stored.
 */
package com.zensarix.organization.zip;

import java.util.Date;

public class ZipInfo {
    private long organizationId;
    private Date dateUpdated;

    public ZipInfo(long organizationId, Date dateUpdated) {
        this.organizationId = organizationId;
        this.dateUpdated = dateUpdated;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public Date getDateUpdated() {
        return dateUpdated;
    }
}
