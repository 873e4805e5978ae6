/*
 * Represents one subscription of an organization as parsed by Gson, with the timestamp in seconds.
 * OrganizationSubscription.getSubscriptions writes the leaf and cartel ids in afterwards.
 */
package com.zensarix.organization.subscription;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Subscription {

    private OrganizationSubscription.SubscriptionType type;

    @SerializedName("timestamp")
    private long timeStampInSeconds;
    private long leafOrgId;
    private long cartelOrgId;

    public OrganizationSubscription.SubscriptionType getType() {
        return type;
    }

    public long getTimeStampInSeconds() {
        return timeStampInSeconds;
    }

    /**
     * Multiplies seconds by 1000 for Date, so 90 seconds becomes 90000 ms; the long literal keeps
     * the product in long arithmetic.
     */
    public Date getTimeStamp() {
        return new Date(timeStampInSeconds * 1000L);
    }

    public long getLeafOrgId() {
        return leafOrgId;
    }

    public long getCartelOrgId() {
        return cartelOrgId;
    }

    public void setLeafOrgId(long id) {
        leafOrgId = id;
    }

    public void setCartelOrgId(long id) {
        cartelOrgId = id;
    }

    /**
     * Equality and hashCode use only the leaf id, so two subscriptions of one leaf with different
     * types are equal, and a HashSet keeps only one of them.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Subscription)) {
            return false;
        }
        Subscription sub = (Subscription) obj;
        if (this.getLeafOrgId() == sub.getLeafOrgId()) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (int) (leafOrgId ^ (leafOrgId >>> 32));
    }
}
