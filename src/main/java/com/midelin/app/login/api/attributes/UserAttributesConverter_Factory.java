/*
 * Supplies UserAttributesConverter instances through one shared, stateless factory; each get()
 * builds a new converter.
 */
package com.midelin.app.login.api.attributes;

import dagger.internal.Factory;

public final class UserAttributesConverter_Factory implements Factory<UserAttributesConverter> {
  @Override
  public UserAttributesConverter get() {
    return newInstance();
  }

  public static UserAttributesConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserAttributesConverter newInstance() {
    return new UserAttributesConverter();
  }

  /**
   * The holder class puts off creating the shared factory until create() first touches it, and
   * class initialization runs that setup only once.
   */
  private static final class InstanceHolder {
    private static final UserAttributesConverter_Factory INSTANCE =
        new UserAttributesConverter_Factory();
  }
}
