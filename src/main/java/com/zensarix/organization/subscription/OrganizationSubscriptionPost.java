/*
 * Holds the organization id, subscription type and multiple flag for a subscription request. All
 * three are set once in the constructor and read only through getters.
 */
package com.zensarix.organization.subscription;

public class OrganizationSubscriptionPost {

    private long organizationId;
    private OrganizationSubscription.SubscriptionType type;
    private boolean isMultiple;

    public OrganizationSubscriptionPost(long id, OrganizationSubscription.SubscriptionType type, boolean isMultiple) {
        organizationId = id;
        this.type = type;
        this.isMultiple = isMultiple;
    }

    public long getOrganizationId() {
        return organizationId;
    }

    public OrganizationSubscription.SubscriptionType getType() {
        return type;
    }

    public boolean isMultiple() {
        return isMultiple;
    }
}
