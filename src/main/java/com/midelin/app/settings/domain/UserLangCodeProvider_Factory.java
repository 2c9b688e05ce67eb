/*
 * Supplies a new UserLangCodeProvider on every get() through newInstance, while create() always
 * returns the same shared factory.
 */
package com.midelin.app.settings.domain;

import dagger.internal.Factory;

public final class UserLangCodeProvider_Factory implements Factory<UserLangCodeProvider> {
  @Override
  public UserLangCodeProvider get() {
    return newInstance();
  }

  public static UserLangCodeProvider_Factory create() {
    // The holder class is initialized only on first access, so the shared factory is built lazily
    // and once.
    return InstanceHolder.INSTANCE;
  }

  public static UserLangCodeProvider newInstance() {
    return new UserLangCodeProvider();
  }

  private static final class InstanceHolder {
    private static final UserLangCodeProvider_Factory INSTANCE = new UserLangCodeProvider_Factory();
  }
}
