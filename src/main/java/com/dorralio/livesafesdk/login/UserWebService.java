/*
 * Wraps the Retrofit UserService interface, built by ZensaRixRestAdapter, and exposes each user
 * REST call as an RxJava Observable. Each returned Observable subscribes on the io scheduler and
 * delivers on the Android main thread, so callers can update views in their callbacks. Every call
 * except createUser and deleteUserAccount puts the current SDK user's id in the path, so a user
 * must already exist. Request and response shapes are private nested classes, and responses are
 * mapped to plain values such as a verification id, the organization id or a Name.
 */
package com.dorralio.livesafesdk.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fullstory.instrumentation.InstrumentInjector;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.User;
import com.dorralio.livesafesdk.common.Name;
import com.dorralio.livesafesdk.common.PhoneNumber;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.utils.ActivityHelper;
import com.dorralio.livesafesdk.utils.Validate;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class UserWebService {

    private static final String TAG = UserWebService.class.getSimpleName();
    /**
     * Built once per instance from the adapter's Retrofit object and shared by every call.
     */
    private final UserService userService;
    /**
     * Read once in the constructor and sent in both the create and the device-token bodies.
     */
    private String appVersion;

    public UserWebService(Context context) {
        ZensaRixRestAdapter restAdapter = new ZensaRixRestAdapter();
        userService = restAdapter.build(context).create(UserService.class);
        appVersion = ActivityHelper.getAppVersion(context);
    }

    /**
     * orgId is a boxed Long and is not checked here, so it may be null.
     */
    public Observable<User> createUser(String deviceToken, Long orgId) {
        final CreateUserBody createUserBody = new CreateUserBody();
        createUserBody.deviceToken = deviceToken;
        createUserBody.organizationId = orgId;
        createUserBody.appVersion = appVersion;

        createUserBody.os = new OS();
        createUserBody.os.version = Build.VERSION.RELEASE;

        // Parsed on each call; "5.1.30" gives major 5, minor 1 and patch 30.
        createUserBody.sdkVersionNumber = SdkVersion.fromString("5.1.30");

        // subscribeOn moves the network call off the main thread, and observeOn brings results
        // back to it.
        return userService.createUser(createUserBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> addPhone(PhoneNumber phoneNumber) {
        // Checked before any request is built, so a null number fails at call time.
        Validate.notNull(phoneNumber, "phoneNumber");

        return userService.addPhone(
                ZensaRixSDK.getInstance().getUser().getId(),
                phoneNumber)
                .map(new Func1<VerificationId, Integer>() {
                    @Override
                    public Integer call(VerificationId verificationId) {
                        return verificationId.verificationId;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Name> verifyPhone(int verificationId, String verificationCode) {
        // Both checks run when the method is called, before an Observable exists.
        Validate.bool(!TextUtils.isEmpty(verificationCode), "verificationCode cannot be null or empty!");
        Validate.bool(verificationId > 0, "invalid verification id: " + verificationId);
        final VerificationCodeBody codeBody = new VerificationCodeBody();
        codeBody.code = verificationCode;

        return userService.verifyPhone(ZensaRixSDK.getInstance().getUser().getId(), verificationId, codeBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The endpoint returns no body, so map emits the requested orgId to tell subscribers which
     * organization was set.
     */
    public Observable<Long> setOrganization(final long orgId) {
        Validate.bool(orgId > 0, "invalid organization id: " + orgId);

        return userService.setOrganization(ZensaRixSDK.getInstance().getUser().getId(), orgId)
                .map(new Func1<Void, Long>() {
                    @Override
                    public Long call(Void aVoid) {
                        return orgId;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Void> updateDeviceToken(String deviceToken) {
        Validate.bool(!TextUtils.isEmpty(deviceToken), "deviceToken cannot be null or empty!");

        // Reuses the create body but leaves organizationId unset, sending only device, app, OS and
        // SDK details.
        final CreateUserBody updateDeviceTokenBody = new CreateUserBody();
        updateDeviceTokenBody.deviceToken = deviceToken;
        updateDeviceTokenBody.appVersion = appVersion;
        updateDeviceTokenBody.os = new OS();
        updateDeviceTokenBody.os.version = Build.VERSION.RELEASE;
        updateDeviceTokenBody.sdkVersionNumber = SdkVersion.fromString("5.1.30");

        return userService.updateDeviceToken(ZensaRixSDK.getInstance().getUser().getId(), updateDeviceTokenBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only firstName is checked; lastName may be empty. Because the endpoint returns Void, map
     * emits a new Name built from the values that were sent.
     */
    public Observable<Name> updateUser(final String firstName, final String lastName) {
        Validate.bool(!TextUtils.isEmpty(firstName), "firstName cannot be null or empty!");

        return userService
                .updateName(ZensaRixSDK.getInstance().getUser().getId(), new Name(firstName, lastName))
                .map(new Func1<Void, Name>() {
                    @Override
                    public Name call(Void aVoid) {
                        return new Name(firstName, lastName);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Void> delete() {
        // Deletes by the current user's id in the path.
        return userService.delete(ZensaRixSDK.getInstance().getUser().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Void> deleteUserAccount() {
        // Unlike delete, this request carries no user id and targets the collection path.
        return userService.deleteAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The outer class can set these private fields directly, which nested classes allow. They are
     * read when the body is serialized.
     */
    private static class CreateUserBody {
        private String deviceToken;

        private Long organizationId;

        private OS os;

        private String appVersion;

        private SdkVersion sdkVersionNumber;
    }

    private static class OS {
        /**
         * Always "android"; only the version varies, taken from Build.VERSION.RELEASE.
         */
        private String type = "android";
        private String version;
    }

    /**
     * Response shape of addPhone; addPhone maps it to its int field.
     */
    private static class VerificationId {
        private int verificationId;
    }

    private static class VerificationCodeBody {
        /**
         * Written in verifyPhone but never read in Java; only serialization reads it, hence the
         * suppressed warning.
         */
        @SuppressWarnings("unused")
        private String code;
    }

    static class SdkVersion {
        /**
         * Serialized as three separate integers rather than as the original string.
         */
        private int major, minor, patch;

        SdkVersion(int major, int minor, int patch) {
            this.major = major;
            this.minor = minor;
            this.patch = patch;
        }

        /**
         * Safely parse a string value into an SdkVersion. If parsing fails,
         * will fall back to a version of 5.0.0.
         *
         * @param version The version string to parse to SdkVersion
         * @return SdkVersion defined by version string
         */
        public static SdkVersion fromString(String version) {
            SdkVersion result;
            // split takes a regex, so the dot is escaped. "5.1.30" gives ["5","1","30"], and any
            // parts after the third are ignored.
            String[] versionComponents = version.split("\\.");
            try {
                int major = Integer.parseInt(versionComponents[0]);
                int minor = Integer.parseInt(versionComponents[1]);
                int patch = Integer.parseInt(versionComponents[2]);
                result = new SdkVersion(major, minor, patch);
            } catch (Exception e) {
                InstrumentInjector.log_d(TAG, "Malformed SDK version string " + version + "; falling back to 5.0.0");
                result = new SdkVersion(5, 0, 0);
            }
            return result;
        }

        @Override
        public boolean equals(Object object) {
            // Two versions are equal only when all three components match; other types, including
            // null, are never equal.
            if (!(object instanceof SdkVersion)) {
                return false;
            }

            SdkVersion other = (SdkVersion) object;
            return this.major == other.major && this.minor == other.minor && this.patch == other.patch;
        }
    }

    /**
     * Endpoint declarations for Retrofit; the paths are relative to the Retrofit instance's base
     * URL.
     */
    public interface UserService {
        @POST("users")
        Observable<User> createUser(@Body CreateUserBody createUserBody);

        @POST("users/{userId}/phone")
        Observable<VerificationId> addPhone(
                @Path("userId") long userId,
                @Body PhoneNumber phone);

        /**
         * verificationId is declared long here, so the int from verifyPhone is widened.
         */
        @POST("users/{userId}/phone/verify/{verificationId}")
        Observable<Name> verifyPhone(@Path("userId") long userId,
                                     @Path("verificationId") long verificationId,
                                     @Body VerificationCodeBody body);

        @POST("users/{userId}/organizations/{orgId}")
        Observable<Void> setOrganization(@Path("userId") long userId,
                                         @Path("orgId") long orgId);

        @PUT("users/{userId}/devices")
        Observable<Void> updateDeviceToken(@Path("userId") long userId, @Body CreateUserBody body);

        @PUT("users/{userId}")
        Observable<Void> updateName(@Path("userId") long userId, @Body Name name);

        @DELETE("users/{userId}")
        Observable<Void> delete(@Path("userId") long userId);

        @DELETE("users")
        Observable<Void> deleteAccount();

    }
}
