/*
 * Sets UploadsAdapter's package-visible zensaRixDB field from a Provider. injectMembers asks the
 * provider for a value on each call and passes it to the static injectZensaRixDB, which assigns
 * the field directly.
 */
package com.zensarix.adapter;

import com.zensarix.model.database.ZensaRixDB;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadsAdapter_MembersInjector implements MembersInjector<UploadsAdapter> {
  private final Provider<ZensaRixDB> zensaRixDBProvider;

  public UploadsAdapter_MembersInjector(Provider<ZensaRixDB> zensaRixDBProvider) {
    this.zensaRixDBProvider = zensaRixDBProvider;
  }

  public static MembersInjector<UploadsAdapter> create(Provider<ZensaRixDB> zensaRixDBProvider) {
    return new UploadsAdapter_MembersInjector(zensaRixDBProvider);
  }

  @Override
  public void injectMembers(UploadsAdapter instance) {
    injectZensaRixDB(instance, zensaRixDBProvider.get());
  }

  public static void injectZensaRixDB(UploadsAdapter instance, ZensaRixDB zensaRixDB) {
    instance.zensaRixDB = zensaRixDB;
  }
}
