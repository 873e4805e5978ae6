/*
 * Parses and checks deep-link referrer parameters: eventid, orgid, sourceid, contactid,
 * showlocation, edc, showtipselect and hash. A Referrer is built either from an '&'-separated
 * key=value string, with each field pulled out through parseReferrer, or from a JSON object, which
 * then rebuilds the string form. hashValid recomputes a checksum from the numeric fields and
 * compares it with the supplied hash. The formula depends on whether sourceId is the org-switch
 * source. canIgnore combines that check with an org-switch test so callers can drop referrers they
 * need not act on.
 */
package com.zensarix.model.objects.referrer;

import android.text.TextUtils;

import com.fullstory.instrumentation.InstrumentInjector;

import org.json.JSONObject;

public class Referrer {
    public final static String TAG = Referrer.class.getSimpleName();
    //keys for referrer
    public final static String SOURCEID = "sourceid";
    public final static String EVENTID = "eventid";
    public final static String CONTACTID = "contactid";
    public final static String ORGID = "orgid";
    private final static String HASH = "hash";
    public final static String SHOWLOCATION = "showlocation";
    public final static String DATECREATED = "edc";
    public final static String SHOWTIPSELECT = "showtipselect";
    //source Ids
    public final static String SOURCE_DEFAULT = "0";

    public final static String SOURCE_FACEBOOK = "1";

    public final static String SOURCE_TWITTER = "2";
    public final static String SOURCE_GOOGLE = "3";
    public final static String SOURCE_SAFEWALK = "4";
    public final static String SOURCE_ORG_SWITCH = "5";

    /**
     * Raw key=value string that parseReferrer reads; createReferrerFromBranch fills it afterwards,
     * so it is set in both construction paths.
     */
    String referrer;

    private String eventId;
    private String orgId;
    private String hash;
    public String sourceId;
    private String contactId;
    private String showLocation;
    private String edc;
    private String showTipSelect;


    public Referrer() {
        //default required constructor
    }

    /**
     * Any key missing from the string leaves its field as "", never null, so hashValid can call
     * equals on sourceId safely after this constructor.
     */
    public Referrer(String referrer) {
        this.referrer = referrer;
        this.sourceId = parseReferrer(SOURCEID);
        this.eventId = parseReferrer(EVENTID);
        this.contactId = parseReferrer(CONTACTID);
        this.orgId = parseReferrer(ORGID);
        this.hash = parseReferrer(HASH);
        this.showLocation = parseReferrer(SHOWLOCATION);
        this.edc = parseReferrer(DATECREATED);
        this.showTipSelect = parseReferrer(SHOWTIPSELECT);
    }

    /**
     * optString yields "" for absent keys. A missing field therefore becomes an empty value in the
     * rebuilt string, for example "eventid=&orgid=7&...".
     */
    public static Referrer createReferrerFromBranch(JSONObject params) {
        Referrer r = new Referrer();
        r.sourceId = params.optString(SOURCEID);
        r.eventId = params.optString(EVENTID);
        r.contactId = params.optString(CONTACTID);
        r.orgId = params.optString(ORGID);
        r.hash = params.optString(HASH);
        r.showLocation = params.optString(SHOWLOCATION);
        r.edc = params.optString(DATECREATED);
        r.showTipSelect = params.optString(SHOWTIPSELECT);

        // Keeps getReferrerString consistent with the parsed fields, since this path never
        // receives a raw string.
        r.buildReferrerString();
        return r;
    }

    private void buildReferrerString() {
        this.referrer = String.format("eventid=%s&orgid=%s&sourceid=%s&contactid=%s&showlocation=%s&edc=%s&showtipselect=%s&hash=%s", this.eventId, this.orgId, this.sourceId, this.contactId, this.showLocation, this.edc, this.showTipSelect, this.hash);
    }

    /**
     * Returns the value of the first pair whose text contains the key anywhere and has an '='. For
     * example, with "eventid=12&orgid=7", ORGID gives "7". A pair like "orgid=" splits into one
     * element and gives "". For "a=b=c" only "b" is returned.
     */
    private String parseReferrer(String field) {
        if (referrer == null || referrer.length() == 0) {
            return "";
        }

        String pairs[] = referrer.split("&");
        String values[];
        for (String pair : pairs) {
            if (pair.contains(field) && pair.contains("=")) {
                values = pair.split("=");
                if (values.length == 1) {
                    return "";
                }
                return values[1];
            }
        }
        return "";
    }

    /**
     * Empty or null text counts as 0, so absent fields add nothing to the checksum. Non-numeric
     * text throws NumberFormatException, which the hash methods catch and turn into false.
     */
    private int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return Integer.parseInt(value);
    }

    private long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return Long.parseLong(value);
    }

    /**
     * Any source other than "5", including an empty one, is checked with the event/contact
     * formula.
     */
    public boolean hashValid() {
        if (sourceId.equals(SOURCE_ORG_SWITCH)) {
            return hashValidOrgSwitch();
        } else {
            //this is for the safeWalk
            return hashValidSafeWalk();
        }
    }

    private boolean hashValidSafeWalk() {
        long localHash;
        try {
            // Example: eventId 10, orgId 5, sourceId 4 and contactId 1 give (10+5+4+1)*3+2013 =
            // 2073, so the hash must be "2073".
            localHash = ((parseLong(eventId) + parseLong(orgId) + parseInt(sourceId) + parseInt(contactId)) * 3) + 2013l;
            // allMatch is true for an empty stream, so the isEmpty test is what rejects an empty
            // hash. Digit strings too long for a long throw on parse and end up returning false.
            if (!hash.chars().allMatch(Character::isDigit) || hash.isEmpty()) {
                InstrumentInjector.log_i(TAG, "HASH FROM REFERRER INVALID");
                return false;
            }
            long givenHash = Long.parseLong(hash);
            if (givenHash == localHash) {
                InstrumentInjector.log_i(TAG, "HASH FROM REFERRER VALID");
                return true;
            } else {
                InstrumentInjector.log_i(TAG, "HASH FROM REFERRER INVALID");
                return false;
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    private boolean hashValidOrgSwitch() {
        long localHash;
        try {
            // Event and contact ids are not used here. Example: orgId 7, sourceId 5 and edc 100
            // give (7+5+100)*3+2013 = 2349.
            localHash = (parseLong(orgId) + parseLong(sourceId) + parseLong(edc)) * 3 + 2013l;
            if (!hash.chars().allMatch(Character::isDigit) || hash.isEmpty()) {
                InstrumentInjector.log_i(TAG, "HASH FROM REFERRER INVALID");
                return false;
            }
            long givenHash = parseLong(hash);
            if (givenHash == localHash) {
                InstrumentInjector.log_i(TAG, "HASH FROM REFERRER VALID");
                return true;
            } else {
                InstrumentInjector.log_i(TAG, "HASH FROM REFERRER INVALID");
                return false;
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    public String getSource() {
        return sourceId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getContactId() {
        return contactId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getHash() {
        return hash;
    }

    public String getReferrerString() {
        return referrer;
    }

    public String getShowLocation() {
        return this.showLocation;
    }

    public void setShowLocation(String showLocation) {
        this.showLocation = showLocation;
    }

    /**
     * True only for the exact text "1"; empty, absent or any other value gives false.
     */
    public boolean getShowTipSelect() {
        return (!TextUtils.isEmpty(showTipSelect)) && (showTipSelect.equals("1"));
    }

    /**
     * Example: currentOrgId 7 with orgId "7", sourceId "5" and no showtipselect returns true,
     * because the link switches to the org already in use. Any referrer whose hash fails also
     * returns true.
     */
    public boolean canIgnore(long currentOrgId) {
        String currentOrgIdString = Long.toString(currentOrgId);
        return (sourceId.equals(SOURCE_ORG_SWITCH) && currentOrgIdString.equals(orgId) && TextUtils.isEmpty(showTipSelect)) || !hashValid();
    }
}
