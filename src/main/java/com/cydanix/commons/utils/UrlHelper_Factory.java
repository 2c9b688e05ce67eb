/*
 * Dagger Factory for UrlHelper: create returns one shared factory, and get or newInstance builds a
 * fresh UrlHelper on every call.
 */
package com.cydanix.commons.utils;

import dagger.internal.Factory;

@SuppressWarnings("JavaDoc")
public final class UrlHelper_Factory implements Factory<UrlHelper> {
  @Override
  public UrlHelper get() {
    return newInstance();
  }

  public static UrlHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlHelper newInstance() {
    return new UrlHelper();
  }

  /**
   * Holder class loaded on first create call, so the shared factory is built lazily and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final UrlHelper_Factory INSTANCE = new UrlHelper_Factory();
  }
}
