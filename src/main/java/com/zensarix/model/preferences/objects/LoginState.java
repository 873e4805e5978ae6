/*
 * Tracks how far a user has got through sign-up and login, and mirrors that state into the
 * "userInfo" shared preferences. The constructor loads every field from preferences and from the
 * injected pref helpers, then updateStatus derives a LoginStatus from whichever fields are filled
 * in. Setters write both the field and the preference, and set the status directly. Changing the
 * email or phone to a new value first calls resetState, which clears the ids, organizations,
 * contact data and validation and returns the status to EMPTY. Injection must happen before any
 * preference read, because several readers use the injected helpers.
 */
package com.zensarix.model.preferences.objects;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.objects.user.InternationalPhone;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;

import javax.inject.Inject;

/**
 * The keys "userE_Mail" and "userPhoneNum" are read as fallbacks when the LOGIN_STATE_ email and
 * phone keys are empty.
 */
public class LoginState {
    // Onboarding screen logic using shared preferences
    private static final String DF_FIRST_NAME = "(No name given)";
    public static final String PK_PASSWORD_SHOWN = "PK_PASSWORD_SHOWN";   //bool

    // Organization user belongs to
    public static final String LOGIN_STATE_LEAF = "login_state_leaf";
    public static final String LOGIN_STATE_CARTEL = "login_state_cartel";

    // User's phone and email
    public static final String LOGIN_STATE_EMAIL = "login_state_email";
    public static final String LOGIN_STATE_PHONE = "login_state_phone";

    // Is user in a composite org
    public static final String LOGIN_STATE_COMPOSITE = "login_state_composite";

    // class for keeping track of the current user and the state of authentication and
    // the organization that is being accessed
    private String email;
    private String phone;
    private String isoCode;
    private String countryCode;
    private String firstName;
    private String secretKey;
    private String userId;
    private LoginStatus loginStatus;
    private boolean validated;
    private boolean passwordShown;
    private boolean composite;

    /**
     * Both organizations are stored as Gson JSON; an empty string in preferences means no
     * organization.
     */
    private Organization leaf;
    private Organization cartel;

    private Context context;

    @Inject
    PrefOrgInfo prefOrgInfo;

    @Inject
    PrefUserInfo prefUserInfo;

    @Inject
    PrefAppInfo prefAppInfo;

    private boolean showQuestions;

    public Organization getCartel() {
        return cartel;
    }

    /**
     * Checks run from the furthest step downward, and the first match wins. For example, with
     * showQuestions false, no leaf, no SDK organization and a cartel set, the status is
     * CARTEL_DONE even if the first name is empty. VALIDATION_PENDING needs only one of email or
     * phone to be non-empty.
     */
    private void updateStatus() {
        if (showQuestions) {
            setLoginStatus(LoginStatus.QUESTIONS_PENDING);
        } else if (leaf != null || ZensaRixSDK.getInstance().getOrganization() != null) {
            setLoginStatus(LoginStatus.LEAF_DONE);
        } else if (cartel != null) {
            setLoginStatus(LoginStatus.CARTEL_DONE);
        } else if (!TextUtils.isEmpty(getFirstName())) {
            setLoginStatus(LoginStatus.PASSWORD_DONE);
        } else if (validated) {
            setLoginStatus(LoginStatus.VALIDATION_DONE);
        } else if (!(TextUtils.isEmpty(email) && TextUtils.isEmpty(phone))) {
            setLoginStatus(LoginStatus.VALIDATION_PENDING);
        } else {
            setLoginStatus(LoginStatus.EMPTY);
        }
    }

    private Organization getPrefLeaf() {
        // setLeaf(null) writes "", which TextUtils.isEmpty maps back to null here.
        String leafAsString = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString(LOGIN_STATE_LEAF, null);
        if (TextUtils.isEmpty(leafAsString)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(leafAsString, Organization.class);
        }
    }

    private Organization getPrefCartel() {
        String cartelAsString = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString(LOGIN_STATE_CARTEL, null);
        if (TextUtils.isEmpty(cartelAsString)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(cartelAsString, Organization.class);
        }
    }

    private boolean getPrefShowQuestions() {
        return prefOrgInfo.showOrgQuestions();
    }

    public void setLeaf(Organization organization) {
        // The status is chosen from the argument alone, so clearing the leaf sets CARTEL_DONE
        // whether or not a cartel is held.
        setLoginStatus(organization == null ? LoginStatus.CARTEL_DONE : LoginStatus.LEAF_DONE);
        leaf = organization;
        String orgJson = "";
        if (organization != null) {
            Gson gson = new Gson();

            orgJson = gson.toJson(organization);
        }
        // commit writes synchronously, so the value is stored before the method returns.
        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString(LOGIN_STATE_LEAF, orgJson).commit();
    }

    public void setCartel(Organization organization) {
        setLoginStatus(organization == null ? LoginStatus.PASSWORD_DONE : LoginStatus.CARTEL_DONE);
        cartel = organization;
        String orgJson = "";
        if (organization != null) {
            Gson gson = new Gson();

            orgJson = gson.toJson(organization);
        }
        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString(LOGIN_STATE_CARTEL, orgJson).commit();
    }

    /**
     * Setting false only clears and stores the flag; the current status is left unchanged.
     */
    public void setShowQuestions(boolean showQuestions) {
        this.showQuestions = showQuestions;
        prefOrgInfo.setShowOrgQuestions(context, showQuestions);

        if (showQuestions) {
            setLoginStatus(LoginStatus.QUESTIONS_PENDING);
        }
    }

    /**
     * userId must be non-null, since equals is called on it. An equal value writes nothing and
     * keeps the status, so resetState's "" changes anything only when an id was held.
     */
    public void setUserId(String userId) {
        if (!userId.equals(this.userId)) {
            this.userId = userId;
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("userId", userId).commit();
            setLoginStatus(LoginStatus.VALIDATION_PENDING);
        }
    }

    /**
     * Null removes both stored email keys but leaves the email field as it is. A different
     * non-null email triggers resetState before the new value is kept, while the same email keeps
     * all state. apply writes asynchronously.
     */
    public void setLoginEmail(String email) {
        if (email == null) {
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().remove("userE_Mail").apply();
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().remove(LOGIN_STATE_EMAIL).apply();
        } else {
            if (!email.equals(this.email)) {
                resetState();
            }
            this.email = email;
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("userE_Mail", email).apply();
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString(LOGIN_STATE_EMAIL, email).apply();
        }

    }

    public void setLoginPhone(InternationalPhone iPhone) {
        if (iPhone == null) {
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().remove("userPhoneNum").apply();
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().remove(LOGIN_STATE_PHONE).apply();
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().remove("PK_USER_PHONE_COUNTRY_CODE").apply();
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().remove("PK_USER_ISO_CODE").apply();
        } else {
            // Only the national number is compared, so changing just the country code keeps the
            // existing state.
            String phoneNumberString = iPhone.getPhoneWithoutInternationalCode();
            String intlCodeString = iPhone.getIntlCode();
            String isoCodeString = iPhone.getIsoCode();

            if (!phoneNumberString.equals(this.phone)) {
                resetState();
            }
            this.phone = phoneNumberString;
            this.countryCode = intlCodeString;
            this.isoCode = isoCodeString;
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString(LOGIN_STATE_PHONE, phoneNumberString).apply();
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("PK_USER_PHONE_COUNTRY_CODE", intlCodeString).apply();
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("PK_USER_ISO_CODE", isoCodeString).apply();
        }
    }

    public void setValidated(boolean validated, boolean composite) {
        this.validated = validated;
        // Which key is written depends on whether an email is held at call time, matching the read
        // in getPrefValidated.
        if (!TextUtils.isEmpty(email)) {
            // Set email as validated
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putInt("pk_email_validated", validated ? 1 : 0).commit();
        } else {
            // Set phone as validated
            context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putInt("pk_phone_validated", validated ? 1 : 0).commit();
        }
        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean(LOGIN_STATE_COMPOSITE, composite).commit();

        // The status becomes VALIDATION_DONE even when validated is false.
        this.setLoginStatus(LoginStatus.VALIDATION_DONE);
    }

    /**
     * Only the preference is written; the passwordShown field keeps its old value until a new
     * LoginState is built.
     */
    public void setPasswordShown(boolean passwordShown) {
        context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putBoolean(PK_PASSWORD_SHOWN, passwordShown).apply();
    }

    public LoginState(Context context) {
        // Injection comes first because getPrefShowQuestions and getPrefSecretKey use the injected
        // helpers.
        NetComponent.getInstance().inject(this);

        this.context = context;
        this.showQuestions = false;

        // Must run before getPrefValidated, which chooses its key by whether email is empty.
        updateUserProps();
        this.validated = getPrefValidated();
        this.passwordShown = getPrefPasswordShown();
        this.isoCode = getPrefIsoCode();
        this.countryCode = getPrefCountryCode();
        this.composite = getIsComposite();
        this.cartel = getPrefCartel();
        this.leaf = getPrefLeaf();
        // showQuestions is overwritten from preferences here, so the false assigned above matters
        // only until this line.
        this.showQuestions = getPrefShowQuestions();

        updateStatus();
    }

    public boolean getPrefValidated() {
        if (!TextUtils.isEmpty(email)) {
            // Is email validated
            return (context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("pk_email_validated", 0) == 1);
        } else {
            // Is phone validated
            return (context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getInt("pk_phone_validated", 0) == 1);
        }
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        prefAppInfo.setSecretKey(secretKey);
    }

    /**
     * Each setter also persists its value, so a reset clears the stored preferences too. The
     * interim statuses set by setUserId, setLeaf and the others are overwritten by the final
     * EMPTY. setLoginEmail(null) and setLoginPhone(null) take their remove branches, so resetState
     * never calls itself again.
     */
    public void resetState() {
        // set values to default state
        setSecretKey("DEFAULT_SECRET_KEY_PLACEHOLDER");
        setUserId("");
        setLeaf(null);
        setLoginEmail(null);
        setLoginPhone(null);
        setCartel(null);
        setValidated(false,false);
        setLoginStatus(LoginStatus.EMPTY);
    }


    private String getLoginStateEmail() {
        // Falls back to "userE_Mail" when the LOGIN_STATE_EMAIL key is empty; setLoginEmail writes
        // both keys together.
        String loginStateEmail = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString(LOGIN_STATE_EMAIL, "");

        if (TextUtils.isEmpty(loginStateEmail)) {
            loginStateEmail = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userE_Mail", "");
        }

        return loginStateEmail;
    }

    private String getLoginStatePhone() {
        String loginStatePhone = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString(LOGIN_STATE_PHONE, "");

        if (TextUtils.isEmpty(loginStatePhone)) {
            loginStatePhone = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userPhoneNum", "");
        }

        return loginStatePhone;
    }

    private String getPrefCountryCode() {
        // The defaults "1" here and "US" below apply when no phone has been stored.
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("PK_USER_PHONE_COUNTRY_CODE", "1");
    }

    private String getPrefIsoCode() {
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("PK_USER_ISO_CODE", "US");
    }

    private String getPrefLoginFirstName() {
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userF_Name", "");
    }

    private String getPrefUserId() {
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userId", "");
    }

    private boolean getPrefPasswordShown() {
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean(PK_PASSWORD_SHOWN, false);
    }

    private boolean getIsComposite() {
        return context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getBoolean(LOGIN_STATE_COMPOSITE, false);
    }

    private String getPrefSecretKey() {
        return prefAppInfo.getSecretKey();
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public LoginStatus getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(LoginStatus loginStatus) {
        this.loginStatus = loginStatus;
    }

    /**
     * Reloads firstName from preferences as a side effect. Both "" and the placeholder give false.
     */
    public boolean isFirstNameSet() {
        firstName = getPrefLoginFirstName();
        return !(TextUtils.isEmpty(firstName) || firstName.equals(DF_FIRST_NAME));
    }

    public String getSecretKey() {
        return secretKey;
    }

    public boolean isValidated() {
        return validated;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getIsoCode() {
        return isoCode;
    }

    /**
     * Onboarding counts as finished only when there is a real first name and PrefUserInfo holds an
     * org-selected date.
     */
    public boolean isFinishedOnboarding() {
        // User should have set their first name
        boolean finished = isFirstNameSet();

        // User should have selected an organization
        finished = finished && prefUserInfo.isOrgSelectedDateSet();

        return finished;
    }

    /**
     * Rereads phone, email, first name, secret key and user id from storage, overwriting the
     * in-memory values. loginStatus is not recomputed.
     */
    public void updateUserProps() {
        phone = getLoginStatePhone();
        email = getLoginStateEmail();
        firstName = getPrefLoginFirstName();
        secretKey = getPrefSecretKey();
        userId = getPrefUserId();
    }

    public boolean isComposite() {
        return composite;
    }

    /**
     * Values rise with progress, from 0 for EMPTY to 6 for QUESTIONS_PENDING, which is the reverse
     * of the order in which updateStatus checks them.
     */
    public enum LoginStatus {
        EMPTY(0),
        VALIDATION_PENDING(1),
        VALIDATION_DONE(2),
        PASSWORD_DONE(3),
        CARTEL_DONE(4),
        LEAF_DONE(5),
        QUESTIONS_PENDING(6),
        ;

        private int value;

        LoginStatus(int val) {
            this.value = val;
        }

        public int getValue() {
            return value;
        }
    }
}
