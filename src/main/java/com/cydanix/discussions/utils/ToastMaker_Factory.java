/*
 * Dagger factory for ToastMaker, which takes no dependencies. create returns one shared factory
 * held in a lazily loaded holder class, while get() builds a new ToastMaker on every call.
 */
package com.cydanix.discussions.utils;

import dagger.internal.Factory;

public final class ToastMaker_Factory implements Factory<ToastMaker> {
  @Override
  public ToastMaker get() {
    return newInstance();
  }

  public static ToastMaker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ToastMaker newInstance() {
    return new ToastMaker();
  }

  private static final class InstanceHolder {
    private static final ToastMaker_Factory INSTANCE = new ToastMaker_Factory();
  }
}
