/*
 * Models an organization's subscription entry as parsed by Gson, where a cartel entry holds its
 * leaf organizations in a nested list. A caller runs setLeavesCartelInfo on a cartel so each leaf
 * records that cartel's name and id. getSubscriptions then writes those ids onto every
 * Subscription before returning the list, and the broadcast lookup and SubscriptionState rely on
 * those ids. sortList orders a flat list for display and lifts the user's own organization to the
 * top.
 */
package com.zensarix.organization.subscription;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public final class OrganizationSubscription {

    /**
     * The constant order matters because SubscriptionTypeSort compares ordinals, so AUTO sorts
     * before MANUAL, which sorts before BROADCAST.
     */
    public enum SubscriptionType {
        @SerializedName("auto")
        AUTO,
        @SerializedName("manual")
        MANUAL,
        @SerializedName("broadcast")
        BROADCAST
    }

    @SerializedName("id")
    private long organizationId;
    @SerializedName("name")
    private String organizationName;
    /**
     * setCartel fills this from the parent cartel, and CartelAlphaSort and the adapter read it, so
     * it needs a value before either runs.
     */
    private String cartelName;
    private int totalLeaves;
    private long cartelId;
    private SubscriptionType subscriptionType;
    @SerializedName("leaves")
    private List<OrganizationSubscription> leaveSubscriptions;
    private List<Subscription> subscriptions;

    public long getOrganizationId() {
        return organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getTotalLeaves() {
        return totalLeaves;
    }

    public List<OrganizationSubscription> getLeaveSubscriptions() {
        return leaveSubscriptions;
    }

    public SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    public String getCartelName() {
        return cartelName;
    }

    /**
     * The argument is the parent cartel entry; only its name and id are copied.
     */
    public void setCartel(OrganizationSubscription cartelSubscription) {
        cartelName = cartelSubscription.getOrganizationName();
        cartelId = cartelSubscription.getOrganizationId();
    }

    public long getCartelId() {
        return cartelId;
    }

    /**
     * Writes this organization's id and cartel id into each Subscription on every call, so the
     * entries know their owning leaf. The same list is returned, not a copy.
     */
    public List<Subscription> getSubscriptions() {
        for (Subscription subscription : subscriptions) {
            subscription.setLeafOrgId(organizationId);
            subscription.setCartelOrgId(cartelId);
        }
        return subscriptions;
    }

    /**
     * Reads the list without writing the ids, since only the type is checked; an empty list gives
     * false.
     */
    public boolean hasManualSubscription() {
        for (Subscription subscription : subscriptions) {
            if (subscription.getType() == OrganizationSubscription.SubscriptionType.MANUAL) {
                return true;
            }
        }
        return false;
    }

    public boolean hasBroadcastSubscription() {
        for (Subscription subscription : subscriptions) {
            if (subscription.getType() == OrganizationSubscription.SubscriptionType.BROADCAST) {
                return true;
            }
        }
        return false;
    }

    /**
     * Goes through getSubscriptions, so the entry returned carries leaf and cartel ids. It returns
     * null when there is no broadcast entry, which is why callers check hasBroadcastSubscription
     * first.
     */
    public Subscription getBroadcastSubscription() {
        for (Subscription subscription : getSubscriptions()) {
            if (subscription.getType() == OrganizationSubscription.SubscriptionType.BROADCAST) {
                return subscription;
            }
        }
        return null;
    }

    /**
     * Run this before a leaf's getSubscriptions or getCartelId is used; otherwise the leaf's
     * cartel id stays 0.
     */
    public void setLeavesCartelInfo() {
        for (OrganizationSubscription organization : leaveSubscriptions) {
            organization.setCartel(this);
        }
    }

    /**
     * Three stable sorts in a row leave the list ordered by type, then cartel name, then leaf
     * name, because each later sort keeps the earlier order among its ties. For example, two
     * MANUAL leaves "Y" and "X" in cartel "A" end up as X, Y. The entry with the given id is taken
     * out first and reinserted at index 0, so it is never sorted.
     */
    public static void sortList(ArrayList<OrganizationSubscription> subscriptions, long id) {
        OrganizationSubscription ripOutItem = ripOutOrganization(subscriptions, id);
        Collections.sort(subscriptions, new LeafAlphaSort());
        Collections.sort(subscriptions, new CartelAlphaSort());
        Collections.sort(subscriptions, new SubscriptionTypeSort());
        if (ripOutItem != null) {
            subscriptions.add(0, ripOutItem);
        }

    }

    /**
     * Removes and returns the first entry whose id matches, or returns null if none matches. Any
     * exception is logged and also gives null.
     */
    static OrganizationSubscription ripOutOrganization(ArrayList<OrganizationSubscription> subscriptions, long userOrgId) {
        try {
            int position = -1;
            OrganizationSubscription ripoutItem = null;
            for (int i = 0; i < subscriptions.size(); i++) {
                OrganizationSubscription item = subscriptions.get(i);
                if (item.getOrganizationId() == userOrgId) {
                    ripoutItem = item;
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                subscriptions.remove(position);
            }
            return ripoutItem;
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }


    /**
     * Uses String.compareTo, so the order is case-sensitive.
     */
    public static class LeafAlphaSort implements Comparator<OrganizationSubscription> {
        @Override
        public int compare(OrganizationSubscription organizationSubscription, OrganizationSubscription t1) {
            return organizationSubscription.getOrganizationName().compareTo(t1.getOrganizationName());
        }
    }

    public static class CartelAlphaSort implements Comparator<OrganizationSubscription> {
        @Override
        public int compare(OrganizationSubscription organizationSubscription, OrganizationSubscription t1) {
            return organizationSubscription.getCartelName().compareTo(t1.getCartelName());
        }
    }

    public static class SubscriptionTypeSort implements Comparator<OrganizationSubscription> {
        @Override
        public int compare(OrganizationSubscription organizationSubscription, OrganizationSubscription t1) {
            return organizationSubscription.getSubscriptionType().compareTo(t1.getSubscriptionType());
        }
    }

    @Override
    public String toString() {
        return "OrganizationSubscription{" +
                "organizationId=" + organizationId +
                ", name='" + organizationName + '\'' +
                '}';
    }

}
