package com.dorralio.livesafesdk.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dorralio.livesafesdk.common.Name;
import com.dorralio.livesafesdk.common.PhoneNumber;
import com.dorralio.livesafesdk.login.UserWebService;
import com.dorralio.livesafesdk.utils.Prefs;
import com.dorralio.livesafesdk.utils.Validate;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Current user, persisted across launches in preferences. The auth token is kept in encrypted
 * preferences.
 */
public final class User {

    /**
     * Shared with Organization.saveOrg, which writes the same key.
     */
    static final transient String PREFS_ORG_ID = "user.orgId";

    private static final transient String PREFS_ID = "User.id";

    /**
     * Matches the -1 default read from preferences, so it also means no stored id.
     */
    public static final long NO_USER = -1;

    private static final transient String PREFS_FIRST_NAME = "User.firstName";

    private static final transient String PREFS_LAST_NAME = "User.lastName";

    private static final transient String PREFS_AUTH_TOKEN_KEY = "pkUserAuthKey";

    private static final transient String PREFS_AUTH_TOKEN_CIPHER = "pkCipherText";

    @SerializedName("userId")
    private long id;
    private String firstName = "", lastName = "";
    @SerializedName("organizationId")
    private long orgId;

    @SerializedName("token")
    private String authToken;

    public User(long value) {
        id = value;
    }

    /**
     * The ZensaRix user id for the current user.
     */
    public long getId() {
        return id;
    }

    /**
     * Returns whether the user is registered in the ZensaRix system, This will not be true unless the user has
     * authorized or registered.
     * @return True if the user is registered, false if not.
     */
    public boolean isZensaRixUser() {
        // Registration is inferred from a non-empty first name only.
        return !TextUtils.isEmpty(firstName);
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public long getOrgId() {
        return orgId;
    }

    /**
     * First name one space last name concatenated. If a user does not have a last name, this will just
     * return the first name with no space at the end.
     */
    public String getName() {
        // For example, "Ann" with "Lee" gives "Ann Lee", and "Ann" with "" gives "Ann".
        if (!TextUtils.isEmpty(lastName)) {
            return firstName + " " + lastName;
        }
        return firstName;
    }

    /**
     * Returns null only when no user id is stored. Names default to "" when absent.
     */
    static User getSavedUser(Context context) {
        long id = getUserIdFromPrefs(context);
        if (id != NO_USER) {
            User user = new User(id);
            user.authToken = AuthUtils.readEncryptedPref(context, PREFS_AUTH_TOKEN_KEY, PREFS_AUTH_TOKEN_CIPHER);

            user.firstName = Prefs.with(context).read(PREFS_FIRST_NAME, "");
            user.lastName = Prefs.with(context).read(PREFS_LAST_NAME, "");
            user.orgId = getUserOrgFromPrefs(context);
            return user;
        }
        return null;
    }

    @SuppressWarnings("WrongConstant")
    private static long getUserOrgFromPrefs(Context context) {
        long id = 0;
        Prefs prefs = Prefs.with(context);
        try {
            id = prefs.read(PREFS_ORG_ID, -1L);
        } catch (ClassCastException e) {
            id = prefs.read(PREFS_ORG_ID, -1);
            prefs.remove(PREFS_ORG_ID);
            prefs.write(PREFS_ORG_ID, id);
        }
        return id;
    }

    @SuppressWarnings("WrongConstant")
    private static long getUserIdFromPrefs(Context context) {
        long id = 0;
        Prefs prefs = Prefs.with(context);
        try {
            id = prefs.read(PREFS_ID, -1L);
        } catch (ClassCastException e) {
            id = prefs.read(PREFS_ID, -1);
            prefs.remove(PREFS_ID);
            prefs.write(PREFS_ID, id);
        }
        return id;
    }

    /**
     * An empty first name is not written, so a first name stored earlier stays in place.
     */
    private static void saveUser(Context context, User user) {
        Prefs.with(context).write(PREFS_ID, user.getId());
        if (!TextUtils.isEmpty(user.firstName)) {
            Prefs.with(context).write(PREFS_FIRST_NAME, user.firstName);
        }
        Prefs.with(context).write(PREFS_LAST_NAME, user.lastName == null ? "" : user.lastName);
        Prefs.with(context).write(PREFS_ORG_ID, user.orgId);

        AuthUtils.writeEncryptedPref(context, user.getAuthToken(), PREFS_AUTH_TOKEN_KEY, PREFS_AUTH_TOKEN_CIPHER);
    }

    public String getAuthToken() {
        return authToken;
    }

    /**
     * Create or retrieve the current ZensaRix user for the lifetime of the application on the current device. This method
     * is intended to hand off the username to ZensaRix mobile for authorization.
     * @param context The application context.
     * @param username The username by which the user should be identified.
     * @return Observable which calls back when the user is created or retrieved.
     */
    public static Observable<User> create(final Context context, String username) {
        Validate.notNull(context, "context");

        // if user already exists.
        User user = getSavedUser(context);
        // An existing saved user is returned without a network call, and the username is then
        // ignored.
        if (user != null) {
            return Observable.just(user);
        }

        final UserWebService webService = new UserWebService(context);

        // Any id of 0 or below, including NO_ORG, is sent as null.
        Long orgId = ZensaRixSDK.getInstance().getOrganizationId() <= 0 ? null : ZensaRixSDK.getInstance().getOrganizationId();
        return Observable.just(username)
                .flatMap(new Func1<String, Observable<User>>() {
                    @Override public Observable<User> call(String username) {
                        return webService.createUser(username, orgId);
                    }
                })
                .doOnNext(new Action1<User>() {
                    @Override public void call(User user) {
                        // Persists before subscribers receive the user, so getSavedUser sees it
                        // straight away.
                        saveUser(context, user);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Remove any registered user locally, remove the registration from the ZensaRix services, and deletes any objects representing the user.
     * After calling this method, you must create a new user in order to continue using the ZensaRix SDK.
     */
    public Observable<Void> destroy(Context context) {
        // Local state and the stored token are cleared before the server request is built, so the
        // device is logged out whatever the request does.
        clearUser(context);
        AuthUtils.clearEncryptedPref(context, PREFS_AUTH_TOKEN_KEY, PREFS_AUTH_TOKEN_CIPHER);

        UserWebService service = new UserWebService(context);
        return service.delete();
    }

    /**
     * Unlike destroy, leaves the locally stored user and token as they are.
     */
    public Observable<Void> deleteUserAccount(Context context) {
        UserWebService service = new UserWebService(context);
        return service.deleteUserAccount();
    }

    /**
     * Set the phone number for the current user. The user will receive a text message with a verification code to confirm
     * that he is receiving calls at this number.
     * @param context The application context.
     * @param phoneNumber The phone number to associate with the user.
     * @return An observable which receieves a response from the ZensaRix back end confirming the phone number.
     */
    public Observable<Integer> setPhoneNumber(Context context, PhoneNumber phoneNumber) {
        Validate.notNull(context, "context");
        Validate.notNull(phoneNumber, "phoneNumber");
        final UserWebService webService = new UserWebService(context);
        return webService.addPhone(phoneNumber)
                .doOnError(new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Verify the code that was supplied to the user via text message.
     * @param context The application context.
     * @param phoneId The id of the phone number to confirm, returned by #AddUserPhone observable.
     * @param code The verification code from the text message; i.e. '1234"
     * @return An observable which receives a response from the ZensaRix back end confirming the phone verification
     * code was correct and that the user will receive text messages.
     */
    public Observable<User> submitPhoneVerificationCode(Context context, int phoneId, String code) {
        Validate.notNull(context, "context");
        final UserWebService webService = new UserWebService(context);
        return webService.verifyPhone(phoneId, code)
                .doOnNext(new Action1<Name>() {
                    @Override public void call(Name name) {
                        updateUserData(name);
                    }
                })
                .map(new Func1<Name, User>() {
                    @Override public User call(Name name) {
                        return User.this;
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Null name parts become "" so that getName and isZensaRixUser see blanks rather than null.
     * Saves through the SDK's context, not the caller's.
     */
    private void updateUserData(Name name) {
        if (name != null) {

            if (name.getFirstName() == null) {
                firstName = "";
            } else {
                firstName = name.getFirstName();
            }

            if (name.getLastName() == null) {
                lastName = "";
            } else {
                lastName = name.getLastName();
            }
            saveUser(ZensaRixSDK.getInstance().getContext(), this);
        }
    }

    /**
     * Sets the preferred name for the current user.
     * @param context The application context.
     * @param firstName The user's first name.
     * @param lastName The user's last name, may be blank or null;
     * @return An observable which receives a response from the ZensaRix back end wiht the user's new name.
     */
    public Observable<Name> setName(Context context, String firstName, String lastName) {
        Validate.notNull(context, "context");
        // First name must be non-empty; last name may be null or blank.
        Validate.bool(!TextUtils.isEmpty(firstName), "firstName");
        final UserWebService webService = new UserWebService(context);
        return webService.updateUser(firstName, lastName)
                .doOnNext(new Action1<Name>() {
                    @Override public void call(Name name) {
                        updateUserData(name);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    static void clearUser(Context context) {
        // keep the hashed key across the clear
        String hashedKey = Prefs.with(context).read("hashedKey");
        // Wipes every stored preference, including the saved organization and its id.
        Prefs.with(context).clear();
        Prefs.with(context).write("hashedKey", hashedKey);
    }

    //API to trigger a user update
    @SuppressWarnings("unused")
    public static void updateUser() {
        ZensaRixSDK.getInstance().updateUser();
    }
}
