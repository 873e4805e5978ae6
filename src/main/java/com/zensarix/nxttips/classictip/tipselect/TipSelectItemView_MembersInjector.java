/*
 * A Dagger MembersInjector for TipSelectItemView that sets the view's imageLoader field from a
 * Provider of LsRemoteImageLoader.
 */
package com.zensarix.nxttips.classictip.tipselect;

import com.dorralio.nxtenterprise.media.LsRemoteImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipSelectItemView_MembersInjector implements MembersInjector<TipSelectItemView> {
  private final Provider<LsRemoteImageLoader> imageLoaderProvider;

  public TipSelectItemView_MembersInjector(Provider<LsRemoteImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<TipSelectItemView> create(
      Provider<LsRemoteImageLoader> imageLoaderProvider) {
    return new TipSelectItemView_MembersInjector(imageLoaderProvider);
  }

  @Override
  public void injectMembers(TipSelectItemView instance) {
    // The provider is asked for an instance on every injectMembers call, so whether views share
    // one loader depends on the provider's scope.
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectImageLoader(TipSelectItemView instance,
      LsRemoteImageLoader imageLoader) {
    // Writes the field directly, which needs imageLoader to be reachable from this package.
    instance.imageLoader = imageLoader;
  }
}
