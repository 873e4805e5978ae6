/*
 * Dagger factory for TipStorage that keeps providers for plain storage, secured storage and the
 * Moshi adapter. The constructor and create only store the providers and resolve nothing. Each get
 * asks every provider for a value and passes the three to the TipStorage constructor through
 * newInstance. Whether repeated calls share dependencies depends on what the providers return.
 */
package com.zensarix.nxttips;

import com.dorralio.nxtenterprise.lsmodules.LsSecuredStorage;
import com.dorralio.nxtenterprise.lsmodules.LsStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipStorage_Factory implements Factory<TipStorage> {
  private final Provider<LsStorage> storageProvider;

  private final Provider<LsSecuredStorage> secureStorageProvider;

  private final Provider<TipMoshiAdapter> moshiAdapterProvider;

  public TipStorage_Factory(Provider<LsStorage> storageProvider,
      Provider<LsSecuredStorage> secureStorageProvider,
      Provider<TipMoshiAdapter> moshiAdapterProvider) {
    this.storageProvider = storageProvider;
    this.secureStorageProvider = secureStorageProvider;
    this.moshiAdapterProvider = moshiAdapterProvider;
  }

  @Override
  public TipStorage get() {
    // Arguments are passed in constructor order: storage, then secured storage, then the adapter;
    // each call builds a new TipStorage.
    return newInstance(storageProvider.get(), secureStorageProvider.get(), moshiAdapterProvider.get());
  }

  public static TipStorage_Factory create(Provider<LsStorage> storageProvider,
      Provider<LsSecuredStorage> secureStorageProvider,
      Provider<TipMoshiAdapter> moshiAdapterProvider) {
    return new TipStorage_Factory(storageProvider, secureStorageProvider, moshiAdapterProvider);
  }

  public static TipStorage newInstance(LsStorage storage, LsSecuredStorage secureStorage,
      TipMoshiAdapter moshiAdapter) {
    return new TipStorage(storage, secureStorage, moshiAdapter);
  }
}
