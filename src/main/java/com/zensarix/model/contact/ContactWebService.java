/*
 * Declares Retrofit calls to the contact endpoint. Both calls use GET with an action query
 * parameter that selects post or get, and both return RxJava Observables of the parsed responses.
 */
package com.zensarix.model.contact;

import com.zensarix.retrofit.response.contact.AddContactRsp;
import com.zensarix.retrofit.response.contact.ContactRsp;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ContactWebService {

    /**
     * Adding a contact also goes through GET, so every field travels as a query parameter in the
     * URL.
     */
    @GET("user/contact/?action=post")
    Observable<AddContactRsp> addContact(
            @Query("userid") String userId,
            @Query("firstname") String firstName,
            @Query("lastname") String lastName,
            @Query("phonenumber") String number,
            @Query("isocountrycode") String countryCode);

    @GET("user/contact/?action=get")
    Observable<ContactRsp> getContacts(@Query("userid") long userId);
}
