/*
 * Supplies FeedClickPositionMapper objects through Dagger's Factory interface, with one shared
 * factory held in a nested holder class.
 */
package com.midelin.app.feed;

import dagger.internal.Factory;

public final class FeedClickPositionMapper_Factory implements Factory<FeedClickPositionMapper> {
  @Override
  public FeedClickPositionMapper get() {
    // Each call builds a new mapper; only the factory itself is shared.
    return newInstance();
  }

  public static FeedClickPositionMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeedClickPositionMapper newInstance() {
    return new FeedClickPositionMapper();
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final FeedClickPositionMapper_Factory INSTANCE = new FeedClickPositionMapper_Factory();
  }
}
