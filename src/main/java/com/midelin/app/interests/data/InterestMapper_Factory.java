/*
 * Dagger factory for InterestMapper, which needs no dependencies. create() returns one shared
 * factory held in a lazily loaded holder class, and every get() builds a new mapper.
 */
package com.midelin.app.interests.data;

import dagger.internal.Factory;

public final class InterestMapper_Factory implements Factory<InterestMapper> {
  @Override
  public InterestMapper get() {
    return newInstance();
  }

  public static InterestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InterestMapper newInstance() {
    return new InterestMapper();
  }

  private static final class InstanceHolder {
    private static final InterestMapper_Factory INSTANCE = new InterestMapper_Factory();
  }
}
