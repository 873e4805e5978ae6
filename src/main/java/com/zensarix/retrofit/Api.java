/*
 * Wraps the server's REST endpoints for accounts, verification, organizations, login and signup,
 * news, buses and app actions, returning RxJava 1 Observables. The constructor injects its
 * collaborators through NetComponent, reads the host URL, then builds four Retrofit service
 * proxies. These differ either in OkHttp client or in the location flag, and each public method
 * delegates to one of them. Some methods convert booleans to 1/0 or reshape the response. Several
 * subscribe on the io scheduler and observe on the Android main thread; the rest return the
 * service Observable unchanged. getErrorString turns a failure into a localized message.
 */
package com.zensarix.retrofit;

import android.content.Context;

import com.zensarix.activities.R;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.utils.EncodingUtills;
import com.zensarix.model.configurables.DynamicScreens;
import com.zensarix.model.object.message.NotificationItem;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.user.UserLogin;
import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.retrofit.client.ClientProvider;
import com.zensarix.retrofit.client.ClientProviderWithoutHashing;
import com.zensarix.retrofit.exception.LSResponseError;
import com.zensarix.retrofit.response.CommonRsp;
import com.zensarix.retrofit.response.app.CredentialRsp;
import com.zensarix.retrofit.response.login.LoginRsp;
import com.zensarix.retrofit.response.organization.OrgGeoFenceRsp;
import com.zensarix.retrofit.response.organization.OrgPlaceRsp;
import com.zensarix.retrofit.response.organization.OrganizationRsp;
import com.zensarix.retrofit.response.user.BearerRsp;
import com.zensarix.retrofit.response.user.UpdateUserRsp;
import com.zensarix.retrofit.response.user.UserExistRsp;
import com.zensarix.retrofit.response.user.UserRsp;
import com.zensarix.retrofit.restadapter.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.broadcast.Broadcast;
import com.dorralio.safetymap.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Api {

    /**
     * Service built with includeLocation false; the account, organization, user, bus, token and
     * contact calls go through it.
     */
    LsService lsService;
    /**
     * Same interface built with includeLocation true; the location update, event location,
     * check-in response, news and app-action calls use it.
     */
    LsService lsLocationService;
    /**
     * Bound to clientProvider's default-key client; used by userExist and resetPassword.
     */
    LsDefaultKeyService lsDefaultKeyService;
    /**
     * Bound to the default-key client of clientProviderWithoutHashing; used by login, SafeWalk
     * login, Facebook login and signup.
     */
    LsDefaultKeyService lsDefaultKeyServiceWithoutHashing;
    /**
     * Read by both default-key adapter builders, so it must be assigned before they run.
     */
    String baseURL;
    /**
     * Kept so getNews can pass a context to prefUserInfo when it records the inbox-opened date.
     */
    private Context mContext;
    List<OkHttpClient> clients = new ArrayList<>();


    @Inject
    PrefUserInfo prefUserInfo;

    @Inject
    ClientProvider clientProvider;

    @Inject
    ZensarixServerApi zensarixServerApi;
    /**
     * Created directly in the constructor instead of being injected, and used only by
     * buildRestAdapterWithoutHashing.
     */
    private ClientProviderWithoutHashing clientProviderWithoutHashing;

    /**
     * Starts from the generic message and replaces it by exception type. For example, an
     * IOException gives the connection-timeout text, an HTTP 500 gives the unknown-timeout text,
     * and an HTTP 404 keeps the generic text.
     */
    public static String getErrorString(Context context, Throwable e) {
        String message = context.getString(R.string.generic_error);
        // LSResponseError is checked first and always keeps the generic message.
        if (e instanceof LSResponseError) {
           /*do nothing*/
        } else if (e instanceof IOException) {
            message = context.getString(R.string.er_connection_timeout);
        } else if (e instanceof retrofit2.adapter.rxjava.HttpException) {
            int httpErrorCode = ((retrofit2.adapter.rxjava.HttpException)e).code();
            // Only code 500 changes the message; every other HTTP code falls through with the
            // generic text.
            if (httpErrorCode == 500) {
                message = context.getString(R.string.er_unknown_timeout);
            }
        } else {
            // Any throwable not matched above is also logged through the application instance.
            message = context.getString(R.string.er_unknown_timeout);
            ZensaRixApplication.getInstance().logException(e);
        }
        return message;
    }

    public Api(Context mContext) {

        this.mContext = mContext;
        // Needs only the context, so it can be built before injection; it must exist before the
        // no-hashing adapter is built.
        this.clientProviderWithoutHashing = new ClientProviderWithoutHashing(mContext);

        //Dagger injection of the client provider, server settings and preferences
        NetComponent.getInstance().inject(this);

        // Must come after the injection above, because zensarixServerApi and clientProvider are
        // null until then. Retrofit rejects a base URL that does not end in a slash.
        baseURL = String.format("%s", zensarixServerApi.getZensarixHostUrl());

        // The two LsService instances differ only in the includeLocation flag passed to
        // ZensaRixRestAdapter; each call below uses one or the other.
        lsService = buildRestAdapter(false).create(LsService.class);
        // Default-key adapters read baseURL and the client providers, so they are built only after
        // injection and the URL assignment.
        lsDefaultKeyService = buildRestAdapterForDefaultKey().create(LsDefaultKeyService.class);
        lsLocationService = buildRestAdapter(true).create(LsService.class);
        lsDefaultKeyServiceWithoutHashing = buildRestAdapterWithoutHashing().create(LsDefaultKeyService.class);
    }

    /**
     * The flag goes to ZensaRixRestAdapter, which builds its own Retrofit; this.baseURL is not
     * passed to it.
     */
    private Retrofit buildRestAdapter(boolean includeLocation) {
        return new ZensaRixRestAdapter(includeLocation).build();
    }

    /**
     * Gson decodes response bodies and the RxJava adapter lets service methods return Observables;
     * the client is clientProvider's default-key client.
     */
    private retrofit2.Retrofit buildRestAdapterForDefaultKey() {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(this.baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(clientProvider.getOkHttpClientDefaultKey())
                .build();
    }

    /**
     * Identical to the default-key adapter except that the OkHttp client comes from
     * clientProviderWithoutHashing.
     */
    private retrofit2.Retrofit buildRestAdapterWithoutHashing() {
        return new retrofit2.Retrofit.Builder()
                .baseUrl(this.baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(clientProviderWithoutHashing.getOkHttpClientDefaultKey())
                .build();
    }

    /**
     * The request runs on the io scheduler and its result arrives on the main thread; methods
     * without these operators leave threading to the subscriber.
     */
    public Observable<UserExistRsp> userExist(String email, String phone) {
        return lsDefaultKeyService.userExist(email, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UpdateUserRsp> updateUser(String userid, String firstname, String lastname, String password, String phone, String email, String isoCode, String answers) {
        return lsService.updateUser(userid, firstname, lastname, password, email, phone, isoCode, answers);
    }

    public Observable<UpdateUserRsp> updateQuestions(String UserID, String answers) {
        // Reuses the updateUser endpoint with every field except the user ID and answers set to
        // null.
        return lsService.updateUser(UserID, null, null, null, null, null, null, answers);
    }

    public Observable<CommonRsp> updateTermsAccepted(String userID, boolean termsAccepted) {
        // The boolean is sent as 1 for true and 0 for false.
        return lsService.updateTermsAccepted(userID, termsAccepted ? 1 : 0);
    }

    public Observable<UpdateUserRsp> resendVerificationEmail(String UserID, String Email) {
        return lsService.resendVerificationEmail(UserID, Email);
    }

    public Observable<UpdateUserRsp> resendVerificationPhone(String userID, String phone, String countryCode) {
        return lsService.resendVerificationPhone(userID, phone, countryCode);
    }

    public Observable<CommonRsp> updateUserLocation(String userID, long orgId) {
        return lsLocationService.updateUserLocation(userID, orgId);
    }

    public Observable<UpdateUserRsp> updateOrg(String UserID, String orgId, String pin) {
        return lsService.updateOrg(UserID, orgId, pin);
    }

    public Observable<UpdateUserRsp> updateSsoOrg(String userID, long organizationId, String authToken) {
        return lsService.updateSsoOrg(userID, organizationId, authToken);
    }

    public Observable<CommonRsp> resetPassword(String Email, String PhoneNumber, String CountryCode) {
        return lsDefaultKeyService.resetPassword(Email, PhoneNumber, CountryCode);
    }

    public Observable<UserRsp> verifyPhone(String userID, String pin, boolean showPin) {
        // showPin is sent as 1 for true and 0 for false.
        return lsService.verifyPhone(userID, pin, showPin ? 1 : 0);
    }

    public Observable<CommonRsp> updateOrgEmail(String userID, String orgId, String email) {
        return lsService.updateOrgEmail(userID, orgId, email);
    }

    public Observable<CommonRsp> resendOrgEmailVerification(String userID, String orgId, String email) {
        return lsService.updateOrgEmail(userID, orgId, email);
    }

    public Observable<UserExistRsp> getOrgEmailVerified(String userID, String orgId) {
        return lsService.getOrgEmailVerified(userID, orgId);
    }

    public Observable<OrgGeoFenceRsp> getOrgGeofences(long orgId) {
        // Always passes a fixed second argument of 1 to the service.
        return lsService.getOrgGeofences(orgId, 1);
    }

    public Observable<OrgPlaceRsp> getOrgPlaces(long orgId) {
        // Always passes null as the second service argument.
        return lsService.getOrgPlaces(orgId, null);
    }

    public Observable<CommonRsp> addEventLocation(String eventId, long userId, long orgId) {
        return lsLocationService.addEventLocation(eventId, userId, orgId);
    }

    public Observable<CredentialRsp> getCredentials() {
        return lsService.getCredentials();
    }

    public Observable<OrganizationRsp> getSubscribedOrgs(String userId) {
        return lsService.getSubscribedOrgs(userId);
    }

    public Observable<CommonRsp> deleteSubscribedOrg(String userId, String orgId) {
        return lsService.deleteSubscribedOrg(userId, orgId);
    }

    public Observable<CommonRsp> respondCheckIn(String userId, String eventId, boolean isOK) {
        // true sends the status "Ok" and false sends "Help".
        String status = isOK ? "Ok" : "Help";
        return lsLocationService.respondCheckIn(userId, eventId, status);
    }

    public Observable<UserRsp> getUser(long userId, long organizationId) {
        return lsService.getUser(userId, organizationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * icon is not part of the request; it is applied locally to every returned vehicle.
     */
    public Observable<List<Place>> getBuses(Long orgId, Integer limit, Double latitude, Double longitude, Integer radius, String icon) {
        // The chain maps the response to its vehicles, emits each one, sets its icon, converts it
        // to a Place and collects the Places into one list. The list is emitted once the request
        // completes, and a response with no vehicles yields an empty list. Because these steps
        // follow observeOn, they run on the main thread.
        return lsService.getBuses(orgId, limit, latitude, longitude, radius)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(rsp -> rsp.vehicles)
                .flatMapIterable(vehicles -> vehicles)
                .doOnNext(zipVehicle -> zipVehicle.setIcon(icon))
                .flatMap(zipVehicle -> Observable.just(zipVehicle.toPlace()))
                .toList();
    }

    public Observable<BearerRsp> getBearerToken(String userId) {
        return lsService.getBearerToken(userId);
    }

    /**
     * Sends the five UserLogin fields form-encoded; unlike signUp and loginSafeWalk, no signup
     * hash is attached.
     */
    public Observable<LoginRsp> login(UserLogin userLogin) {
        return lsDefaultKeyServiceWithoutHashing.loginFormUrlEncoded(
                userLogin.getEmail(),
                userLogin.getPhone(),
                userLogin.getIsoCode(),
                userLogin.getPassword(),
                userLogin.getDeviceToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LoginRsp> loginSafeWalk(String contactId,
                                              String externalSourceId,
                                              String deviceToken,
                                              long organizationId) {
        // Appends the same signup hash that signUp sends as the last form argument.
        return lsDefaultKeyServiceWithoutHashing.loginSafeWalkFormUrlEncoded(
                contactId,
                externalSourceId,
                deviceToken,
                organizationId,
                getHashForSignup())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LoginRsp> loginFacebook(String firstName,
                                              String lastName,
                                              String emailAddress,
                                              String externalUserId,
                                              String externalSourceId,
                                              String externalPassword,
                                              String isoCode) {
        return lsDefaultKeyServiceWithoutHashing.loginFacebookFormURlEncoded(
                firstName,
                lastName,
                emailAddress,
                externalUserId,
                externalSourceId,
                externalPassword,
                isoCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LoginRsp> signUp(UserLogin userLogin) {
        return lsDefaultKeyServiceWithoutHashing.signUpFormUrlEncoded(userLogin.getEmail(),
                userLogin.getPhone(),
                userLogin.getIsoCode(),
                userLogin.getPassword(),
                userLogin.getDeviceToken(),
                getHashForSignup())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes the signup relative path and a fixed key string to EncodingUtills.rfc2104HmacSha512
     * and returns the result. The value is sent by signUp and loginSafeWalk.
     */
    private String getHashForSignup() {
        //getting hash for sign up
        String signupRelativeUrl = "user/signup/";
        String secretKey = "YOUR_SIGNUP_SECRET";
        return EncodingUtills.rfc2104HmacSha512(signupRelativeUrl, secretKey);
    }

    /**
     * Emits one list of the response's notification items, restricted to the listed news type IDs,
     * and delivers it on the main thread.
     */
    public Observable<List<NotificationItem>> getNews(Long organizationId, Long mostRecentTime, String userId) {
        // doOnNext stores the response's edate as the inbox last-opened time before any filtering,
        // so the date is saved even when no item survives. concatMap keeps the items in response
        // order. The filter keeps only the listed IDs; for example, items of types 100 and 999
        // yield a one-item list.
        return lsLocationService.getNews(organizationId, mostRecentTime, userId)
                .doOnNext(r -> prefUserInfo.setInboxLastOpened(mContext, new Date(r.getEdate())))
                .concatMap(r -> Observable.from(r.getNotificationItems())) // flatten to single emissions
                .filter(notificationItem ->
                        (notificationItem.getNewsTypeId() == 110L)
                                || (notificationItem.getNewsTypeId() == 100L)
                                || (notificationItem.getNewsTypeId() == 120L)
                                || (notificationItem.getNewsTypeId() == Broadcast.NOTIFICATION_TYPE_CHECK_IN)
                                || (notificationItem.getNewsTypeId() == Broadcast.NOTIFICATION_TYPE_CHECK_IN_DRILL)
                                || (notificationItem.getNewsTypeId() == 1050L)
                                || (notificationItem.getNewsTypeId() == 1040L)
                                || (notificationItem.getNewsTypeId() == 1070L)
                ).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CommonRsp> deleteContact(String userId, String contactId) {
        return lsService.deleteContact(userId, contactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<DynamicScreens> getAppActions(Long orgId) {
        // The mapping to dynamicScreens follows observeOn, so it runs on the main thread.
        return lsLocationService.getAppActions(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(r -> r.dynamicScreens);
    }

}
