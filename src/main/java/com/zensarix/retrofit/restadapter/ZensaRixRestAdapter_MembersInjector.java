/*
 * Dagger members injector that copies values from three Providers into the package-visible @Inject
 * fields of ZensaRixRestAdapter. injectMembers calls get on each provider once per instance and
 * assigns the results through the static inject methods, which can also be called on their own.
 */
package com.zensarix.retrofit.restadapter;

import com.zensarix.model.webservice.ZensarixServerApi;
import com.zensarix.retrofit.client.ClientProvider;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.Interceptor;

public final class ZensaRixRestAdapter_MembersInjector implements MembersInjector<ZensaRixRestAdapter> {
  private final Provider<ZensarixServerApi> zensarixServerApiProvider;
  private final Provider<ClientProvider> clientProvider;
  private final Provider<Set<Interceptor>> injectedInterceptorsProvider;

  public ZensaRixRestAdapter_MembersInjector(Provider<ZensarixServerApi> zensarixServerApiProvider, Provider<ClientProvider> clientProvider, Provider<Set<Interceptor>> injectedInterceptorsProvider) {  
    this.zensarixServerApiProvider = zensarixServerApiProvider;
    this.clientProvider = clientProvider;
    this.injectedInterceptorsProvider = injectedInterceptorsProvider;
  }

  /**
   * Factory that wraps the given providers in a new injector. No provider is called until
   * injectMembers runs.
   */
  public static MembersInjector<ZensaRixRestAdapter> create(Provider<ZensarixServerApi> zensarixServerApiProvider, Provider<ClientProvider> clientProvider, Provider<Set<Interceptor>> injectedInterceptorsProvider) {  
      return new ZensaRixRestAdapter_MembersInjector(zensarixServerApiProvider, clientProvider, injectedInterceptorsProvider);
  }

  @Override
  public void injectMembers(ZensaRixRestAdapter instance) {  
    // Each get happens per injection, so whether instances are shared depends on how each provider
    // is scoped. The three assignments are independent, and their order has no effect.
    injectZensarixServerApi(instance, zensarixServerApiProvider.get());
    injectClientProvider(instance, clientProvider.get());
    injectInjectedInterceptors(instance, injectedInterceptorsProvider.get());
  }

  public static void injectZensarixServerApi(ZensaRixRestAdapter instance, ZensarixServerApi zensarixServerApi) {  
    instance.zensarixServerApi = zensarixServerApi;
  }

  public static void injectClientProvider(ZensaRixRestAdapter instance, ClientProvider clientProvider) {  
    instance.clientProvider = clientProvider;
  }

  @Named("network")
  public static void injectInjectedInterceptors(ZensaRixRestAdapter instance, Set<Interceptor> injectedInterceptors) {  
    instance.injectedInterceptors = injectedInterceptors;
  }
}
