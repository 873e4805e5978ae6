package com.zensarix.organization;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.zensarix.app.di.components.NetComponent;
import com.zensarix.model.preferences.objects.PrefUserInfo;
import com.zensarix.organization.subscription.OrganizationSubscription;
import com.zensarix.organization.subscription.OrganizationSubscriptionPost;
import com.zensarix.organization.subscription.SubscriptionState;
import com.dorralio.livesafesdk.base.ZensaRixSDK;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.tip.list.TipEvent;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wraps the app's organization endpoints plus the SDK's organization web service. Most calls
 * deliver results on the main thread; submitSubscription and getVendorCartel do not.
 */
public class OrganizationWebService {

    @Inject
    ZensaRixRestAdapter zensaRixRestAdapter;

    @Inject
    PrefUserInfo prefUserInfo;

    private final String typeCartel = "cartel";

    private OrganizationService organizationService;

    private Context context;

    private com.dorralio.livesafesdk.organization.OrganizationWebService sdkOrganizationWebService;

    interface OrganizationService {

        @GET("organizations")
        Observable<OrgListRsp> getCartels(@Query("distanceto") String distanceto,@Query("type") String type);

        @GET("organizations/{organizationId}/leaves")
        Observable<OrgListRsp> getLeaves(@Path("organizationId") long id,@Query("distanceto")String distanceto);

        @GET("organizations/{organizationId}/events")
        Observable<OrgEventRsp> getEvents(@Path("organizationId") long id,@Query("limit") int limit,@Query("offset")int offset);

        @GET("users/{userId}/organizations")
        Observable<OrganizationSubscriptionListRsp> getSubscriptions(@Path("userId") long id);

        @DELETE("users/{userId}/organizations/{organizationId}")
        Observable<Void> deleteSubscription(@Path("userId") long userId, @Path("organizationId") long organizationId);

        @POST("users/{userId}/organizations")
        Observable<Void> submitSubscription(@Path("userId") long userId, @Body RequestBody subscription);

        @GET("vendor/organizations/default")
        Observable<VendorOrgRsp> getVendorOrganization();
    }

    public OrganizationWebService(Context context) {
        // Injection must run first. zensaRixRestAdapter is null until then, and it is used on the
        // next line.
        NetComponent.getInstance().inject(this);

        organizationService = zensaRixRestAdapter.build(context).create(OrganizationService.class);
        sdkOrganizationWebService = new com.dorralio.livesafesdk.organization.OrganizationWebService(context);
        this.context = context;
    }

    /**
     * Returns a flattened list of child {@link Organization}s from the parent result of ({@link OrgListRsp}).
     *
     * @param currentLocation <code>LatLng</code> indicating the users current location.
     * @return <code>List&ltOrganization&gt</code>
     */
    Observable<List<Organization>> getCartels(LatLng currentLocation) {
        String location = null;
        if(currentLocation != null) {
            // Double.toString always uses '.' as the decimal separator, so the value stays
            // "lat,lng" in any locale. For example, 12.5 and -3.25 give "12.5,-3.25". With no
            // location the parameter stays null and Retrofit leaves it out of the URL.
            location = String.format("%s,%s", Double.toString(currentLocation.latitude), Double.toString(currentLocation.longitude));
        }
        return organizationService.getCartels(location,typeCartel)
                .map(rsp -> rsp.organizations)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns a flattened list of child {@link Organization}s from the parent result of ({@link OrgListRsp}).
     *
     * @param organizationId the response includes the leaves of the organization with the given organizationId
     * @param currentLocation <code>LatLng</code> indicating the users current location.
     * @return <code>List&ltOrganization&gt</code>
     */
    Observable<List<Organization>> getLeaves(long organizationId, LatLng currentLocation) {
        String location = null;
        if(currentLocation != null) {
            // Same "lat,lng" format as getCartels. A null location omits the distanceto parameter.
            location = String.format("%s,%s", Double.toString(currentLocation.latitude), Double.toString(currentLocation.longitude));
        }
        return organizationService.getLeaves(organizationId,location)
                .map(rsp->rsp.organizations)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns a flattened list of child {@link TipEvent}s from the parent result of ({@link OrgEventRsp}).
     *
     * @param organizationId The id of the org for which you to retrive events
     * @param limit Use for pagination. Maximum number of events the response should include
     * @param offset Use for pagination. The offset index of the event list
     * @return {@code List<TipEvent>}
     */
    Observable<List<TipEvent>> getEvents(long organizationId, int limit, int offset) {
        return organizationService.getEvents(organizationId, limit, offset)
                .map(rsp -> rsp.events)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the organization details and customization
     *
     * @param organizationId long id of the organization to get detailed information from
     * @return @{link Organization}
     */
    public Observable<Organization> getOrganizationDetails(long organizationId){
        return sdkOrganizationWebService.getOrganizationCustomization(organizationId);
    }

    /**
     * Returns an observable containing the organization subscription list response.
     * While the response is older than userLastKnownDate, the request is retried up to
     * three times with a growing delay.
     */
    public Observable<OrganizationSubscriptionListRsp> getSubscriptionsExponentialBackoff(long userId, Date userLastKnownDate) {
        return organizationService.getSubscriptions(userId)
                .concatMap( rsp -> {
                    // A response dated before userLastKnownDate is turned into a message-less
                    // error so that retryWhen fires. A date equal to it is accepted.
                    if (rsp.getDateCreated().after(userLastKnownDate)
                            || rsp.getDateCreated().equals(userLastKnownDate)) {
                        return Observable.just(rsp);
                    }
                    return Observable.error(new Throwable());
                })
                .retryWhen(observable -> observable
                        .zipWith(Observable.range(1, 4), (e, integer) -> integer < 4
                                ? Observable.timer((long)Math.pow(5, integer), TimeUnit.SECONDS)
                                : Observable.<Long>error(e))
                        .flatMap(timer -> timer))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns an observable containing the user's organization subscriptions
     */
    public Observable<List<OrganizationSubscription>> getSubscriptions(long userId) {
        return organizationService.getSubscriptions(userId)
                .map(rsp -> rsp.organizationSubscriptions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Delete a subscription of an organization
     * @param organizationId id of the organization to remove
     */
    public Observable<Void> deleteSubscription(long organizationId) {
        // The user id comes from the current SDK user, not from a parameter.
        return organizationService.deleteSubscription(
                    ZensaRixSDK.getInstance().getUser().getId(),
                    organizationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * submit a request to subscribe to a organization, this method is meant for submitting a
     * manual subscription request
     * @param userId id of the user that is subscribing to the org
     * @param organizationId id of the organization to subscribe to
     * @return <code>Observable<Void></code>
     */
    public Observable<Void> submitSubscription(long userId, long organizationId) {
        return submitSubscription(userId, organizationId, OrganizationSubscription.SubscriptionType.MANUAL);
    }

    /**
     * submit a request to subscribe to a organization
     * @param userId id of the user that is subscribing to the org
     * @param organizationId id of the organization to subscribe to
     * @param type of subscription that the user is subscribe to.
     * @return <code>Observable<Void></code>
     */
    public Observable<Void> submitSubscription(long userId, long organizationId, OrganizationSubscription.SubscriptionType type) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The body is JSON built by Gson from OrganizationSubscriptionPost, with UTF-8 declared in
        // its content type.
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                gsonBuilder.create().toJson(
                        new OrganizationSubscriptionPost(organizationId, type, false),
                        OrganizationSubscriptionPost.class));
        // There is no observeOn here, so results arrive on an io thread. Callers that touch the UI
        // must switch threads themselves.
        return organizationService.submitSubscription(userId, body)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Return the cartel id of the user's vendor organization
     * @return <code>Observable<Long></code> containing the cartel id of the vendor organization
     */
    public Observable<Long> getVendorCartel() {
        // map comes after subscribeOn, so the cartel id is extracted and delivered on an io
        // thread.
        return organizationService.getVendorOrganization()
                .subscribeOn(Schedulers.io())
                .map(VendorOrgRsp::getCartel);
    }

    /**
     * Response from the server with the list of child {@link Organization}s.
     */
    private class OrgListRsp {

        @SerializedName("organizations")
        List<Organization> organizations;
    }

    private class OrgEventRsp {
        @SerializedName("events")
        List<TipEvent> events;
    }

    public class OrganizationSubscriptionListRsp {

        @SerializedName("locationTimestamp")
        long locationTimestampInSeconds;

        @SerializedName("organizations")
        List<OrganizationSubscription> organizationSubscriptions;

        /**
         * Returns the response's location timestamp as a date
         */
        public Date getDateCreated() {
            // The server field is in seconds and Date needs milliseconds, so 90 becomes 90000. The
            // multiplication is done in long, so large second counts do not overflow an int.
            return new Date(locationTimestampInSeconds * 1000);
        }

        /**
         * Gets an Observable of the subscription state built from the leaf subscriptions
         */
        public Observable<SubscriptionState> getSubscriptionState() {
            // Cartel info is set on each subscription before its leaf subscriptions are flattened,
            // so every leaf carries it when collected. toList emits exactly one list, which is
            // empty when there are no subscriptions, so exactly one SubscriptionState is produced.
            return Observable.from(organizationSubscriptions)
                    .doOnNext(OrganizationSubscription::setLeavesCartelInfo)
                    .flatMap(subscription -> Observable.from(subscription.getLeaveSubscriptions()))
                    .toList()
                    .flatMap(list -> Observable.just(
                            new SubscriptionState(list)
                    ));
        }
    }

    /**
     * Response from the server containing the list of organizationIds that correspond to the
     * vendor organization
     */
    private class VendorOrgRsp {

        private long cartel;
        private long leaf;

        /**
         * @return cartel id of the vendor organization
         */
        public long getCartel() {
            return cartel;
        }
    }
}
