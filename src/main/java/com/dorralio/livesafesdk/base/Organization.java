/*
 * Holds one organization's profile as Gson fills it from JSON, using the SerializedName keys where
 * server names differ from field names. It can store the profile in Prefs and read it back, with
 * saveOrg also writing the id under the key that User reads as the user's organization. It orders
 * lists of organizations by distance or by name. It also chooses the hint and chat text a tip
 * shows, preferring organization or tip-type text and falling back to defaults.
 */
package com.dorralio.livesafesdk.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.location.LatLng;
import com.dorralio.livesafesdk.organization.OrganizationCustomization;
import com.dorralio.livesafesdk.tip.TipType;
import com.dorralio.livesafesdk.utils.Prefs;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Organization {

    public static final long NO_ORG = -1;

    /**
     * Prefs key for the JSON written by saveOrg and read back by getSavedOrg.
     */
    private static final transient String PREFS_ORG = "Organization.json";

    @SerializedName("organizationId")
    private long id;

    private String name;

    /**
     * Boxed so that a missing value stays null, which lets getDistance fall back to
     * nearestLeafDistance.
     */
    @SerializedName("distance")
    private Double distance;

    private Double nearestLeafDistance;

    @SerializedName("config")
    private OrganizationCustomization customization;

    private String subscriptionType;

    private int totalLeaves;

    private List<TipType> eventTypes;

    private List<TipType> allTipTypes;

    private boolean pinRequired;

    private String emailRegex;

    private String emailRegexText;

    private boolean hasCustomTerms;

    private String ssoUrl;

    private boolean isPublic;

    private Cartel cartel;

    @SerializedName("location")
    private LatLng latLng;

    @SerializedName("type")
    private OrganizationType organizationType;

    private String emailDomain;

    private List<String> tags;

    private List<Question> questions;

    /**
     * Both a null list and an empty list count as having no questions.
     */
    public boolean hasQuestions() {
        return questions != null && !questions.isEmpty();
    }

    public boolean hasRequiredQuestions() {
        if (hasQuestions()) {
            for (Question q : questions) {
                if (q.isAnswerRequired()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matching ignores case, so "System" becomes "system" and maps to SYSTEM; null and any unknown
     * string both map to OPEN.
     */
    public SystemManagedType getSubscriptionType() {
        if (subscriptionType == null) {
            return SystemManagedType.OPEN;
        } else {
            String type = subscriptionType.toLowerCase();
            if (TextUtils.equals(type, "open")) {
                return SystemManagedType.OPEN;
            } else if (TextUtils.equals(type, "system")) {
                return SystemManagedType.SYSTEM;
            } else {
                // time to default
                return SystemManagedType.OPEN;
            }
        }
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    /**
     * Only the first element picks the comparator for the whole list: if its distance is 2.5 the
     * whole list is sorted by ascending distance, and if it is 0 the list is sorted by name.
     */
    public static void sortList(List<Organization> list) {
        if (list == null || list.isEmpty()) return;
        if (list.get(0).getDistance() != 0) {
            Collections.sort(list, new DistanceSort());
        } else {
            Collections.sort(list, new OrganizationAlphaSort());
        }
    }

    public Organization(long id) {
        this.id = id;
    }

    public Organization(long id, String name) {
        this.name = name;
        this.id = id;
    }

    public void setTipTypes(List<TipType> tipTypes) {
        this.eventTypes = tipTypes;
    }

    void setAllTipTypes(List<TipType> allTipTypes) {
        this.allTipTypes = allTipTypes;
    }

    List<TipType> getAllTipTypes() {
        return allTipTypes;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public OrganizationCustomization getCustomization() {
        return customization;
    }

    void setName(String name) {
        this.name = name;
    }

    public boolean isPinRequired() {
        return pinRequired;
    }

    public String getEmailRegex() {
        return emailRegex;
    }

    public String getEmailRegexText() {
        return emailRegexText;
    }

    public boolean isHasCustomTerms() {
        return hasCustomTerms;
    }

    public String getSsoUrl() {
        return ssoUrl;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public OrganizationType getOrganizationType() {
        return organizationType;
    }

    public String getEmailDomain() {
        return emailDomain;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    void setCustomization(OrganizationCustomization customization) {
        this.customization = customization;
    }

    public int getTotalLeaves() {
        return totalLeaves;
    }

    /**
     * Falls back in order to distance, then nearestLeafDistance, then 0; with distance null and
     * nearestLeafDistance 1.2 the result is 1.2.
     */
    public double getDistance() {
        if (distance == null) {
            return nearestLeafDistance == null ? 0 : nearestLeafDistance;
        } else {
            return distance;
        }
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public List<TipType> getTipTypes() {
        return eventTypes;
    }

    public Cartel getCartel() {
        return cartel;
    }

    public void setCartel(Cartel cartel) {
        this.cartel = cartel;
    }

    /**
     * Transient, so Gson leaves it out of the JSON that saveOrg writes, and an organization read
     * back by getSavedOrg has it set to false.
     */
    private transient boolean subscribed;

    public enum SystemManagedType {
        OPEN, SYSTEM
    }

    public static class DistanceSort implements Comparator<Organization> {
        @Override
        public int compare(Organization o1, Organization o2) {
            return Double.compare(o1.getDistance(), o2.getDistance());
        }
    }

    public static class OrganizationAlphaSort implements Comparator<Organization> {
        @Override
        public int compare(Organization o1, Organization o2) {
            // Uses String.compareTo, which is case-sensitive, so uppercase names sort before
            // lowercase ones.
            return o1.getName().compareTo(o2.getName());
        }
    }

    /**
     * The JSON "type" field carries single letters: "C" maps to CARTEL, "L" to LEAF and "S" to
     * SOC.
     */
    public enum OrganizationType {
        @SerializedName("C")
        CARTEL,
        @SerializedName("L")
        LEAF,
        @SerializedName("S")
        SOC
        }

    /**
     * Has no setters, so its id and name are set only when Gson deserializes the enclosing
     * organization.
     */
    public class Cartel {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Writes the id under User.PREFS_ORG_ID as well, so User.getSavedUser reads the same
     * organization id that is stored here.
     */
    static void saveOrg(Context context, Organization organization) {
        Prefs.with(context).write(User.PREFS_ORG_ID, organization.id);
        String json = new Gson().toJson(organization);
        Prefs.with(context).write(PREFS_ORG, json);
    }

    /**
     * Returns null when the stored string is empty or fails to parse; the parse error is printed
     * and then swallowed.
     */
    static Organization getSavedOrg(Context context) {
        Organization org = null;
        String json = Prefs.with(context).read(PREFS_ORG);
        if (!json.isEmpty()) {
            try {
                Gson gson = new Gson();
                org = gson.fromJson(json, Organization.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return org;
    }

    /**
     * The text is chosen in this order: the emergency text for the message-police type, then the
     * tip type's own hint, then the organization's hint, then the app's default string. The
     * customization object is dereferenced without a check, so it must be set before this method
     * is called.
     */
    public String getCustomHintText(Context context, TipType tipType){
        // tip type 19 uses the organization's emergency text when set
        if(tipType.getValue() == TipType.EVENT_TYPE_MESSAGE_POLICE && !TextUtils.isEmpty(this.customization.getEmergencyText())){
            return this.customization.getEmergencyText();
        }
        if(!TextUtils.isEmpty(tipType.getHintText())){
            return tipType.getHintText();
        }
        if(!TextUtils.isEmpty(this.customization.getHintText())){
            return this.customization.getHintText();
        }
        return context.getString(R.string.default_tip_hint_text);
    }

    /**
     * A non-empty tipText is returned unchanged. Otherwise the organization's chat text is used,
     * and null is returned when that is empty too.
     */
    public String getCustomChatText(String tipText) {
        if (tipText == null || TextUtils.isEmpty(tipText)) {
            if (!TextUtils.isEmpty(this.customization.getChatText())) {
                return this.customization.getChatText();
            } else {
                return null;
            }
        }
        return tipText;
    }

    /**
     * A null domain is rejected and a missing regex accepts any domain. String.matches must match
     * the whole string, so with the regex ".*\\.edu" the input "a.edu" passes but "a.edu.x" fails.
     */
    public boolean isValidDomain(CharSequence domain) {
        if (domain == null) {
            return false;
        }
        if (TextUtils.isEmpty(emailRegex)) {
            return true;
        } else {
            String domainStr = domain.toString();
            return domainStr.matches(emailRegex);
        }

    }
}
