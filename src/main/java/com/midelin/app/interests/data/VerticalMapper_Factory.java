/*
 * Dagger factory for VerticalMapper, which needs no dependencies. create() returns one lazily
 * created shared factory, and every get() builds a new mapper.
 */
package com.midelin.app.interests.data;

import dagger.internal.Factory;

public final class VerticalMapper_Factory implements Factory<VerticalMapper> {
  @Override
  public VerticalMapper get() {
    return newInstance();
  }

  public static VerticalMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerticalMapper newInstance() {
    return new VerticalMapper();
  }

  private static final class InstanceHolder {
    private static final VerticalMapper_Factory INSTANCE = new VerticalMapper_Factory();
  }
}
