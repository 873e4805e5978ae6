/*
 * Fetches an organization's customization over REST as an RxJava Observable. The constructor
 * builds a Gson with custom deserializers for Organization and TipType and hands it to the rest
 * adapter as the converter. It then creates the Retrofit service from the private interface, and
 * every call goes through that one service instance.
 */
package com.dorralio.livesafesdk.organization;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorralio.livesafesdk.base.Organization;
import com.dorralio.livesafesdk.base.OrganizationDeSerializer;
import com.dorralio.livesafesdk.rest.ZensaRixRestAdapter;
import com.dorralio.livesafesdk.rest.converters.TipTypeDeserializer;
import com.dorralio.livesafesdk.tip.TipType;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;
import rx.schedulers.Schedulers;

public final class OrganizationWebService {

  private final OrganizationService organizationService;

  public OrganizationWebService(final Context context) {
    final Gson gson = new GsonBuilder()
    .registerTypeAdapter(Organization.class,
        new OrganizationDeSerializer())
      .registerTypeAdapter(TipType.class, new TipTypeDeserializer())
      .create();

    final ZensaRixRestAdapter restAdapter = new ZensaRixRestAdapter(GsonConverterFactory.create(gson));
    this.organizationService = restAdapter.build(context).create(OrganizationService.class);
  }

  /**
   * The request runs on the io scheduler, and nothing here adds observeOn, so results and errors
   * also arrive on that thread; UI callers must switch threads themselves.
   */
  public Observable<Organization> getOrganizationCustomization(final long orgId) {
    return organizationService.getOrganizationCustomization(orgId)
      .subscribeOn(Schedulers.io());
  }

  private interface OrganizationService {

    @GET("organizations/{orgId}") Observable<Organization> getOrganizationCustomization(
        @Path("orgId") long orgId);
  }
}
