/*
 * Builds EmailSignInRepository objects for Dagger. Each get() makes a fresh repository, while
 * create() always returns one shared factory.
 */
package com.zensarix.authentication.ui.emailSignIn;

import dagger.internal.Factory;

public final class EmailSignInRepository_Factory implements Factory<EmailSignInRepository> {
  @Override
  public EmailSignInRepository get() {
    return newInstance();
  }

  public static EmailSignInRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmailSignInRepository newInstance() {
    return new EmailSignInRepository();
  }

  /**
   * The holder class delays building that single factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final EmailSignInRepository_Factory INSTANCE = new EmailSignInRepository_Factory();
  }
}
