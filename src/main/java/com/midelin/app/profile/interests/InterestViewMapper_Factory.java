/*
 * Supplies InterestViewMapper instances to Dagger without holding any state, so one shared factory
 * can serve every request.
 */
package com.midelin.app.profile.interests;

import dagger.internal.Factory;

public final class InterestViewMapper_Factory implements Factory<InterestViewMapper> {
  @Override
  public InterestViewMapper get() {
    return newInstance();
  }

  public static InterestViewMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InterestViewMapper newInstance() {
    return new InterestViewMapper();
  }

  /**
   * The nested holder delays building the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    private static final InterestViewMapper_Factory INSTANCE = new InterestViewMapper_Factory();
  }
}
