/*
 * Provides ProfileUrlConverter objects, which take no dependencies. create returns one shared
 * factory, yet get still builds a new converter on each call.
 */
package com.midelin.app.api.feed;

import dagger.internal.Factory;

public final class ProfileUrlConverter_Factory implements Factory<ProfileUrlConverter> {
  @Override
  public ProfileUrlConverter get() {
    return newInstance();
  }

  public static ProfileUrlConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileUrlConverter newInstance() {
    return new ProfileUrlConverter();
  }

  /**
   * Holding the instance in a nested class delays creating the shared factory until create first
   * reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final ProfileUrlConverter_Factory INSTANCE = new ProfileUrlConverter_Factory();
  }
}
