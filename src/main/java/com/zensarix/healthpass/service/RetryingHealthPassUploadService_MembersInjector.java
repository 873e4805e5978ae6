/*
 * Fills the repo field of a RetryingHealthPassUploadService that already exists, instead of
 * passing it through a constructor. injectMembers fetches a HealthPassRepository from the provider
 * and hands it to injectRepo.
 */
package com.zensarix.healthpass.service;

import com.zensarix.healthpass.ui.HealthPassRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetryingHealthPassUploadService_MembersInjector implements MembersInjector<RetryingHealthPassUploadService> {
  private final Provider<HealthPassRepository> repoProvider;

  public RetryingHealthPassUploadService_MembersInjector(
      Provider<HealthPassRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RetryingHealthPassUploadService> create(
      Provider<HealthPassRepository> repoProvider) {
    return new RetryingHealthPassUploadService_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RetryingHealthPassUploadService instance) {
    // Each call overwrites any repo set earlier with whatever the provider returns now.
    injectRepo(instance, repoProvider.get());
  }

  /**
   * The field is written directly, so repo must be visible from this package; the value is stored
   * as given, with no null check.
   */
  public static void injectRepo(RetryingHealthPassUploadService instance,
      HealthPassRepository repo) {
    instance.repo = repo;
  }
}
