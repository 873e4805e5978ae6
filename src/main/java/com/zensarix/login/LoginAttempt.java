/*
 * Runs the login flows against the backend: email or phone sign-up or login, Facebook, a
 * session-token exchange, and a safe-walk guest login. Each flow is an Rx chain that sends
 * credentials through the Api and applies the shared updateUserInfo action to persist the token,
 * user data and login state. The three Observable flows also record the inbox last-opened time and
 * then resolve an Organization, through the subscription list or straight from the organization
 * id. The Verified passed to the constructor selects sign-up versus login and gates the
 * subscription lookup.
 */
package com.zensarix.login;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zensarix.app.ZensaRixApplication;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.controller.utils.UtilFunctions;
import com.zensarix.model.objects.user.SocialNetworkProfile;
import com.zensarix.model.preferences.objects.LoginState;
import com.zensarix.model.preferences.objects.PrefAppInfo;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.model.user.User;
import com.zensarix.model.user.UserLogin;
import com.zensarix.model.user.Verified;
import com.zensarix.organization.OrganizationDataSource;
import com.zensarix.organization.OrganizationWebService;
import com.zensarix.organization.subscription.OrganizationSubscription;
import com.zensarix.retrofit.Api;
import com.zensarix.retrofit.response.login.LoginRsp;
import com.dorralio.livesafesdk.base.AuthUtils;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.login.UserWebService;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * LoginAttempt is used to authenticate the User against ZensaRix APIs.
 */
public class LoginAttempt {

    // User's info
    @Inject
    PrefAppInfo prefAppInfo;
    @Inject
    PrefUserInfo prefUserInfo;
    // User's Authentication
    @Inject Api api;
    // Used for organizationDataSource information
    @Inject OrganizationDataSource organizationDataSource;
    /**
     * Used only to request credentials after each successful login.
     */
    @Inject ZensaRixApplication app;
    /**
     * Receives the secret key and user id in updateUserInfo and the login status in the guest
     * session callback.
     */
    @Inject LoginState loginState;
    /**
     * Read only by loginSideKick to build its LoginWebService.
     */
    @Inject ZensaRixRestAdapter zensaRixRestAdapter;
    /**
     * Built in the constructor with this attempt's context; fetches organization details by id.
     */
    private OrganizationWebService organizationWebService;
    /**
     * Side effect shared by every flow. It stores the secret key and user id, sets the
     * terms-condition preference and writes the token encrypted under the two named preference
     * keys. Then it flags the token as received, saves the user, refreshes login-state properties,
     * asks the app for credentials and resends the device token. It reads this.context only when
     * invoked, after the constructor has set it.
     */
    private Action1<User> updateUserInfo = user -> {
        // Prepare the token parts of the user
        loginState.setSecretKey(user.secretkey);
        loginState.setUserId(user.userid);
        prefUserInfo.setTermCondition(this.context);
        AuthUtils.writeEncryptedPref(this.context,
                                     user.getToken(),
                                     "pkUserAuthKey",
                                     "pkCipherText");
        prefAppInfo.setTokenReceivedByBackEndFlag(true);
        user.saveToPrefs(this.context);
        loginState.updateUserProps();
        app.makeGetCredentialsCall();
        updateDeviceToken();
    };
    /**
     * Narrows the user's subscriptions to those whose organization id matches the first
     * organization in the response. A null Verified (sign-up) or a fully unverified user gets an
     * empty list instead, which later yields a null organization.
     */
    private Func1<LoginRsp, Observable<List<OrganizationSubscription>>> getSubscriptionFunc =
            rsp -> {
                if (this.userVerified != null && !this.userVerified.isBothUnverified()) {
                    return organizationDataSource
                            .getSubscriptions()
                            .flatMapIterable(it->it)
                            .filter(organizationSubscription -> {
                                // The response must list at least one organization; otherwise
                                // get(0) throws and the stream ends with an error.
                                return organizationSubscription.getOrganizationId()
                                        == rsp.payload.org.get(0).organizationid;
                            })
                            .toList();
                } else {
                    return Observable.just(new ArrayList<>());
                }
            };
    private Context context;
    private Verified userVerified;

    /**
     * Verified null makes login() sign a new user up; non-null makes it log in.
     */
    public LoginAttempt(Context context,
                        Verified userVerified) {
        // Inject all of Dagger's dependencies into this instance
        NetComponent.getInstance().inject(this);
        this.context = context;
        this.organizationWebService = new OrganizationWebService(this.context);
        this.userVerified = userVerified;
        // Needs the injected data source, so it must follow the inject call; every new attempt
        // resets it.
        organizationDataSource.reset();
    }
    /**
     * @param phone    (if email == null)
     * @param email    (if phone == null)
     * @param isoCode  (only necessary if phone is specified)
     * @param password
     */
    public Observable<Organization> login(String email,
                                          String phone,
                                          String isoCode,
                                          String password) {

        // Emits one Organization, or null when no subscription matches; concatMap keeps the steps
        // in order, so credentials are stored before subscriptions are queried.
        return UserLogin.createObservable(context,
                                          email,
                                          phone,
                                          isoCode,
                                          password)
                // This concatMap gets the server token
                .concatMap(login -> {
                    // The device token carried in the login request is saved before the call.
                    prefAppInfo.setDeviceToken(login.getDeviceToken());
                    if (userVerified == null) {
                        return api.signUp(login);
                    } else {
                        return api.login(login);
                    }
                })
                .doOnNext(rsp -> updateUserInfo.call(rsp.getUser()))
                // Set the last time the inbox was opened
                .doOnNext(rsp -> {
                    // edate is in seconds; multiplying by 1000L gives milliseconds in long
                    // arithmetic, e.g. 1500000000 becomes 1500000000000.
                    Date lastOpened = new Date(rsp.getEdate() * 1000L);
                    prefUserInfo.setInboxLastOpened(context, lastOpened);
                })
                .concatMap(rsp -> getSubscriptionFunc.call(rsp))
                .concatMap(organizationSubscriptions -> getOrganizationDetails(organizationSubscriptions));
    }

    public Observable<Organization> loginFacebookUser(SocialNetworkProfile socialNetworkProfile) {
        // getToken() runs when this method is called; subscribeOn moves only the later steps onto
        // the io scheduler.
        return Observable.just(FirebaseInstanceId.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .concatMap(token -> {
                    prefAppInfo.setDeviceToken(token);
                    // The SHA-512 argument hashes the Facebook user id followed by a fixed salt
                    // string.
                    return api.loginFacebook(socialNetworkProfile.getFirstName(),
                                             socialNetworkProfile.getLastName(),
                                             socialNetworkProfile.getEmail(),
                                             socialNetworkProfile.getUserId(),
                                             "1",
                                             UtilFunctions.createSHA512(String.format(
                                                     "%s%s",
                                                     socialNetworkProfile.getUserId(),
                                                     "FACEBOOK_LOGIN_SALT")),
                                             socialNetworkProfile.getIsoCode()
                    );
                })
                .doOnNext(rsp -> updateUserInfo.call(rsp.getUser()))
                .doOnNext(rsp -> {
                    Date lastOpened = new Date(rsp.getEdate() * 1000L);
                    prefUserInfo.setInboxLastOpened(context, lastOpened);
                })
                .concatMap(rsp -> organizationDataSource
                                        .getSubscriptions()
                                        .flatMapIterable(it->it)
                                        .filter(organizationSubscription -> {
                                            // Unlike login, this path queries subscriptions
                                            // without checking verification; the response still
                                            // needs at least one organization.
                                            return organizationSubscription.getOrganizationId()
                                                    == rsp.payload.org.get(0).organizationid;
                                        })
                                        .toList())
                .concatMap(organizationSubscriptions -> getOrganizationDetails(organizationSubscriptions));
    }

    /**
     * Exchanges a session token for credentials, saves the secret and user id, then loads the full
     * user for orgId. That user gets the secret and bearer token from the session response before
     * updateUserInfo persists it, and is emitted.
     */
    public Single<User> loginSideKick(String sessionToken,
                                      long orgId){
        LoginWebService loginWebService = new LoginWebService(context,
                                                              zensaRixRestAdapter);
        return loginWebService.loginFromSideKick(sessionToken)
                              .map(response -> {
                                  prefAppInfo.setSecretKey(response.getSecret());
                                  // Stored through the SDK's context rather than this attempt's.
                                  prefUserInfo.setId(ZensaRixSDK.getInstance()
                                                                .getContext(),
                                                     String.valueOf(response.getUserId()));
                                  return response;
                              })
                              .flatMap(response -> {
                                  // toSingle fails the chain unless getUser emits exactly one
                                  // response, and the user list must not be empty.
                                  return Single.zip(Single.just(response),
                                                    api.getUser(response.getUserId(), orgId)
                                                       .toSingle(),
                                                    (response1, rsp) -> {
                                                        User user = rsp.userList.get(0);
                                                        user.secretkey = response.getSecret();
                                                        user.token = response.getBearerToken();
                                                        updateUserInfo.call(user);
                                                        return user;
                                                    });
                              });
    }

    /**
     * Logs a safe-walk guest in, loads the response's first organization directly and reports it
     * as a successful organization switch. It then starts an SDK session whose success sets the
     * login status to EMPTY and whose errors are ignored.
     */
    public Observable<Organization> loginSafeWalkGhost(String contactId,
                                                String externalSourceId, long organizationId) {
        return Observable
                .just(FirebaseInstanceId.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .concatMap(token -> {
                    prefAppInfo.setDeviceToken(token);
                    return api.loginSafeWalk(contactId,
                            externalSourceId,
                            token,
                            organizationId);
                })
                .doOnNext(rsp -> updateUserInfo.call(rsp.getUser()))
                .doOnNext(rsp -> {
                    Date lastOpened = new Date(rsp.getEdate() * 1000L);
                    prefUserInfo.setInboxLastOpened(context, lastOpened);
                })
                .concatMap(rsp -> getOrganizationDetailsGhostUser(rsp.payload.org.get(0).organizationid))
                .doOnNext(organization -> organizationDataSource.onSuccessfulOrgSwitch.call(organization))
                .doOnNext(organization -> {
                    ZensaRixSDK.getInstance().startSession(
                            v -> loginState.setLoginStatus(LoginState.LoginStatus.EMPTY),
                            e -> {
                            },
                            FirebaseInstanceId.getInstance().getToken());
                });
    }

    /**
     * Fire-and-forget resend of the current Firebase token through the SDK user service; token
     * errors are ignored and request errors are only printed.
     */
    public void updateDeviceToken() {
        Observable.just(FirebaseInstanceId.getInstance().getToken())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String refreshedToken) {
                        new UserWebService(context)
                                .updateDeviceToken(refreshedToken)
                                .subscribe(rsp -> {

                                }, e -> e.printStackTrace());
                    }
                });

    }

    /**
     * Only the first subscription counts: it sets the current cartel and its organization's
     * details are fetched; a null or empty list emits null instead.
     */
    private Observable<Organization> getOrganizationDetails(List<OrganizationSubscription> organizationSubscriptions) {
        if (organizationSubscriptions != null && !organizationSubscriptions.isEmpty()) {
            final OrganizationSubscription organizationSubscription = organizationSubscriptions.get(
                    0);
            organizationDataSource.setCurrentCartel(new Organization(organizationSubscription.getCartelId(),
                                                           organizationSubscription.getCartelName()));
            return organizationWebService.getOrganizationDetails(organizationSubscription.getOrganizationId());
        }
        return Observable.just(null);
    }

    /**
     * Skips the subscription lookup and the cartel update used by the other flows.
     */
    private Observable<Organization> getOrganizationDetailsGhostUser(long organizationId) {
        return organizationWebService.getOrganizationDetails(organizationId);
    }
}
