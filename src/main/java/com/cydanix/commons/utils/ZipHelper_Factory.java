/*
 * Dagger Factory for ZipHelper: create returns one shared factory, and get or newInstance builds a
 * fresh ZipHelper on every call.
 */
package com.cydanix.commons.utils;

import dagger.internal.Factory;

@SuppressWarnings("JavaDoc")
public final class ZipHelper_Factory implements Factory<ZipHelper> {
  @Override
  public ZipHelper get() {
    return newInstance();
  }

  public static ZipHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZipHelper newInstance() {
    return new ZipHelper();
  }

  /**
   * Holder class loaded on first create call, so the shared factory is built lazily and
   * thread-safely.
   */
  private static final class InstanceHolder {
    private static final ZipHelper_Factory INSTANCE = new ZipHelper_Factory();
  }
}
