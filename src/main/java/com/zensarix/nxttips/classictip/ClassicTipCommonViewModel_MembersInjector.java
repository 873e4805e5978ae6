/*
 * Sets the classic tip repository, the LS7 tips storage and the tip storage on a
 * ClassicTipCommonViewModel that already exists. The three providers are kept until injectMembers
 * runs. At that point it asks each provider for a value and writes the matching field through the
 * static inject methods. Those static methods also let a caller set one field on its own.
 */
package com.zensarix.nxttips.classictip;

import com.zensarix.nxttips.TipStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the repositories and storages on an already constructed ClassicTipCommonViewModel.
 */
public final class ClassicTipCommonViewModel_MembersInjector implements MembersInjector<ClassicTipCommonViewModel> {
  private final Provider<ClassicTipRepository> classicTipRepoProvider;

  private final Provider<Ls7TipsStorage> ls7TipsStorageProvider;

  private final Provider<TipStorage> tipStorageProvider;

  public ClassicTipCommonViewModel_MembersInjector(
      Provider<ClassicTipRepository> classicTipRepoProvider,
      Provider<Ls7TipsStorage> ls7TipsStorageProvider,
      Provider<TipStorage> tipStorageProvider) {
    this.classicTipRepoProvider = classicTipRepoProvider;
    this.ls7TipsStorageProvider = ls7TipsStorageProvider;
    this.tipStorageProvider = tipStorageProvider;
  }

  public static MembersInjector<ClassicTipCommonViewModel> create(
      Provider<ClassicTipRepository> classicTipRepoProvider,
      Provider<Ls7TipsStorage> ls7TipsStorageProvider,
      Provider<TipStorage> tipStorageProvider) {
    return new ClassicTipCommonViewModel_MembersInjector(classicTipRepoProvider, ls7TipsStorageProvider, tipStorageProvider);
  }

  @Override
  public void injectMembers(ClassicTipCommonViewModel instance) {
    // Fields are written in this order. A provider that throws stops the rest, so later fields
    // such as tipStorage stay unassigned.
    injectClassicTipRepo(instance, classicTipRepoProvider.get());
    injectLs7TipsStorage(instance, ls7TipsStorageProvider.get());
    injectTipStorage(instance, tipStorageProvider.get());
  }

  public static void injectClassicTipRepo(ClassicTipCommonViewModel instance, ClassicTipRepository classicTipRepo) {
    // Direct field assignment, so these fields cannot be private on the view model.
    instance.classicTipRepo = classicTipRepo;
  }

  public static void injectLs7TipsStorage(ClassicTipCommonViewModel instance, Ls7TipsStorage ls7TipsStorage) {
    instance.ls7TipsStorage = ls7TipsStorage;
  }

  public static void injectTipStorage(ClassicTipCommonViewModel instance, TipStorage tipStorage) {
    instance.tipStorage = tipStorage;
  }
}
