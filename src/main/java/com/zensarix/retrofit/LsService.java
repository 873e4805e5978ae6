/*
 * Declares the Retrofit endpoints for the signed-in user: profile and verification, subscribed
 * organizations, geofences and places, news, vehicles, events, credentials and app status. Every
 * method is a GET, and the intended operation is carried by a fixed action value in the path (get,
 * put, post or delete). Retrofit appends the method arguments to that path as further query
 * parameters. Boxed arguments that are null are left out of the URL, while primitive int and long
 * arguments are always sent.
 */
package com.zensarix.retrofit;

import com.zensarix.retrofit.response.CommonRsp;
import com.zensarix.retrofit.response.app.AppStatusRsp;
import com.zensarix.retrofit.response.app.CredentialRsp;
import com.zensarix.retrofit.response.inbox.NewsRsp;
import com.zensarix.retrofit.response.map.ZipVehicleRsp;
import com.zensarix.retrofit.response.organization.OrgGeoFenceRsp;
import com.zensarix.retrofit.response.organization.OrgPlaceRsp;
import com.zensarix.retrofit.response.organization.OrganizationRsp;
import com.zensarix.retrofit.response.user.BearerRsp;
import com.zensarix.retrofit.response.user.UpdateUserRsp;
import com.zensarix.retrofit.response.user.UserExistRsp;
import com.zensarix.retrofit.response.user.UserRsp;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface LsService {

    @GET("user/?action=get")
    Observable<UserRsp> getUser(
            @Query("userid") Long userId,
            @Query("orgid") Long orgId
    );

    // News
    @GET("news/?action=get")
    Observable<NewsRsp> getNews(
            @Query("orgid") Long orgId,
            @Query("edatelastupdated") Long dateLastUpdated,
            @Query("userid") String uid
    );

    /**
     * Several methods share user/?action=put and differ only in which parameters they send; here
     * any null argument is omitted, so only the non-null fields appear in the request.
     */
    @GET("user/?action=put")
    Observable<UpdateUserRsp> updateUser(
            @Query("userid") String userid,
            @Query("firstname") String firstname,
            @Query("lastname") String lastname,
            @Query("pass") String pass,
            @Query("emailaddress") String emailaddress,
            @Query("phonenumber") String phonenumber,
            @Query("isocountrycode") String isocountrycode,
            @Query("selectedanswers") String selectedanswers);

    /**
     * showpage is a primitive int, so it is always present in the query.
     */
    @GET("user/verification/?action=put")
    Observable<UserRsp> verifyPhone(
            @Query("userid") String userid,
            @Query("vtxt") String vtxt,
            @Query("showpage") int showpage);

    @GET("user/organization/contact/?action=get")
    Observable<UserExistRsp> getOrgEmailVerified(
            @Query("userid") String userid,
            @Query("orgid") String orgid);

    @GET("user/?action=put")
    Observable<UpdateUserRsp> resendVerificationEmail(
            @Query("userid") String userid,
            @Query("emailaddress") String email);

    @GET("user/?action=put")
    Observable<UpdateUserRsp> resendVerificationPhone(
            @Query("userid") String userid,
            @Query("phonenumber") String phoneNumber,
            @Query("isocountrycode") String isoCountryCode
    );

    /**
     * The geofencetypeid values are fixed in the path and differ from those in getOrgPlaces.
     * ispublished is a primitive int here and is always sent, whereas getOrgPlaces takes an
     * Integer that can be null to leave it out.
     */
    @GET("geofence/?action=get&geofencetypeid=0,1")
    Observable<OrgGeoFenceRsp> getOrgGeofences(
            @Query("orgid") long orgId,
            @Query("ispublished") int isPublished
    );

    @GET("geofence/?action=get&geofencetypeid=2,3,4,5")
    Observable<OrgPlaceRsp> getOrgPlaces(
            @Query("orgid") long orgId,
            @Query("ispublished") Integer isPublished
    );

    @GET("user/?action=put")
    Observable<CommonRsp> updateTermsAccepted(
            @Query("userid") String userid,
            @Query("termsaccepted") int termsaccepted);

    @GET("user/contact/?action=delete")
    Observable<CommonRsp> deleteContact(
            @Query("userid") String userId,
            @Query("contactid") String contactId
    );

    @GET("user/?action=put")
    Observable<UpdateUserRsp> updateOrg(
            @Query("userid") String userid,
            @Query("orgid") String orgid,
            @Query("pin") String pin);

    @GET("user/?action=put")
    Observable<UpdateUserRsp> updateSsoOrg(
            @Query("userid") String userid,
            @Query("orgid") long orgid,
            @Query("ssoauthtoken") String ssoauthtoken);

    @GET("user/organization/contact/?action=post")
    Observable<CommonRsp> updateOrgEmail(
            @Query("userid") String userid,
            @Query("orgid") String orgid,
            @Query("emailaddress") String emailaddress);

    @GET("user/organization/?action=delete")
    Observable<CommonRsp> deleteSubscribedOrg(
            @Query("userid") String userId,
            @Query("orgid") String orgId
    );

    @GET("user/organization/?action=get")
    Observable<OrganizationRsp> getSubscribedOrgs(
            @Query("userid") String userId
    );

    /**
     * sourceid is fixed in the path and every argument is boxed, so any argument left null is
     * dropped. For example, passing only orgId sends just orgid besides action and sourceid.
     */
    @GET("vehicle/location/?action=get&sourceid=37")
    Observable<ZipVehicleRsp> getBuses(
            @Query("orgid") Long orgId,
            @Query("limit") Integer limit,
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude,
            @Query("radius") Integer radius
    );

    /**
     * Takes no arguments, so the request URL is exactly this path with app=android fixed.
     */
    @GET("credentials/?action=get&app=android")
    Observable<CredentialRsp> getCredentials();

    @GET("user/location/?action=put")
    Observable<CommonRsp> updateUserLocation(
            @Query("userid") String userId,
            @Query("orgid") long orgId
    );

    /**
     * eventId is a String, but userId and orgId are primitive longs, so both ids are always sent;
     * a null String id elsewhere would be omitted.
     */
    @GET("event/location/?action=post")
    Observable<CommonRsp> addEventLocation(
            @Query("eventid") String eventId,
            @Query("userid") long userId,
            @Query("orgid") long orgId
    );

    @GET("event/response/?action=post")
    Observable<CommonRsp> respondCheckIn(
            @Query("userid") String userId,
            @Query("eventid") String eventId,
            @Query("responsecode") String responseCode
    );

    @GET("user/token/?action=post")
    Observable<BearerRsp> getBearerToken(
            @Query("userid") String userid
    );

    /**
     * A null orgId drops orgid, leaving only action and app in the query.
     */
    @GET("user/appstatus/?action=get&app=android")
    Observable<AppStatusRsp> getAppActions(@Query("orgid") Long orgId);

}
