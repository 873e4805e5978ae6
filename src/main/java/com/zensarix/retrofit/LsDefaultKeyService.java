/*
 * Declares the Retrofit endpoints for logging in, signing up, checking whether a user exists and
 * resetting a password; the interface comment says these use the default security key. Most
 * operations come in two forms: a GET that puts every argument in the query string, and a
 * form-encoded POST that sends the same values as body fields, some with an extra hash field. Each
 * method returns an Observable whose request runs when it is subscribed, against the base URL of
 * the Retrofit instance that builds the service.
 */
package com.zensarix.retrofit;

import com.zensarix.retrofit.response.CommonRsp;
import com.zensarix.retrofit.response.login.LoginRsp;
import com.zensarix.retrofit.response.user.UserExistRsp;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Api service that indicates it is using a default security key, rather than a key that is based on login credentials
 */
public interface LsDefaultKeyService {

    /**
     * The fixed action=post stays in the path and Retrofit appends the four arguments after it;
     * orgId is a primitive long, so it is always sent.
     */
    @GET("user/login/?action=post")
    Observable<LoginRsp> loginSafeWalk(
            @Query("contactid") String contactId,
            @Query("extsourceid") String extSourceId,
            @Query("devicetoken") String deviceToken,
            @Query("orgid") long orgId
    );

    @FormUrlEncoded
    @POST("user/signup/")
    Observable<LoginRsp> loginSafeWalkFormUrlEncoded(
            @Field("contactid") String contactId,
            @Field("extsourceid") String extSourceId,
            @Field("devicetoken") String deviceToken,
            @Field("orgid") long orgId,
            @Field("hash") String hash
    );

    /**
     * Retrofit leaves out any query parameter whose argument is null, so a null email or phone is
     * simply absent from the URL.
     */
    @GET("user/login/")
    Observable<LoginRsp> login(
            @Query("email") String email,
            @Query("phone") String phoneNumber,
            @Query("isocountrycode") String isoCountryCode,
            @Query("pass") String password,
            @Query("devicetoken") String deviceToken
    );

    /**
     * Sends the same values as login, but as a form body to user/login2/; null fields are likewise
     * dropped from the body.
     */
    @FormUrlEncoded
    @POST("user/login2/")
    Observable<LoginRsp> loginFormUrlEncoded(
            @Field("email") String email,
            @Field("phone") String phoneNumber,
            @Field("isocountrycode") String isoCountryCode,
            @Field("pass") String password,
            @Field("devicetoken") String deviceToken
    );

    @GET("user/login/")
    Observable<LoginRsp> loginFacebook(
            @Query("fname") String firstName,
            @Query("lname") String lastName,
            @Query("email") String email,
            @Query("extuserid") String facebookId,
            @Query("extsourceid") String extSourceId,
            @Query("extpass") String extPass,
            @Query("isocountrycode") String isoCountryCode
    );

    @FormUrlEncoded
    @POST("user/login2/")
    Observable<LoginRsp> loginFacebookFormURlEncoded(
            @Field("fname") String firstName,
            @Field("lname") String lastName,
            @Field("email") String email,
            @Field("extuserid") String facebookId,
            @Field("extsourceid") String extSourceId,
            @Field("extpass") String extPass,
            @Field("isocountrycode") String isoCountryCode
    );

    @GET("user/login/?action=post")
    Observable<LoginRsp> signUp(
            @Query("email") String email,
            @Query("phone") String phoneNumber,
            @Query("isocountrycode") String isoCountryCode,
            @Query("pass") String password,
            @Query("devicetoken") String deviceToken
    );


    /**
     * Unlike the GET signUp, this form sends a hash field alongside the credentials.
     */
    @FormUrlEncoded
    @POST("user/signup/")
    Observable<LoginRsp> signUpFormUrlEncoded(
            @Field("email") String email,
            @Field("phone") String phoneNumber,
            @Field("isocountrycode") String isoCountryCode,
            @Field("pass") String password,
            @Field("devicetoken") String deviceToken,
            @Field("hash") String hash
    );

    /**
     * The query names differ from the login calls: emailaddress and phonenumber instead of email
     * and phone.
     */
    @GET("user/exists/?action=get")
    Observable<UserExistRsp> userExist(
            @Query("emailaddress") String email,
            @Query("phonenumber") String phoneNumber
    );

    @GET("resetpassword.php?action=get")
    Observable<CommonRsp> resetPassword(
            @Query("emailaddress") String email,
            @Query("phone") String phoneNumber,
            @Query("isocountrycode") String isoCountryCode
    );
}
