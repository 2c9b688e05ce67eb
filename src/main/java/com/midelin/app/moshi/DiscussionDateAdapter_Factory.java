/*
 * Dagger factory for DiscussionDateAdapter with no dependencies: create() hands back one factory
 * instance, built the first time InstanceHolder is loaded, and every get() or newInstance() call
 * constructs a new adapter.
 */
package com.midelin.app.moshi;

import dagger.internal.Factory;

public final class DiscussionDateAdapter_Factory implements Factory<DiscussionDateAdapter> {
  @Override
  public DiscussionDateAdapter get() {
    return newInstance();
  }

  public static DiscussionDateAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DiscussionDateAdapter newInstance() {
    return new DiscussionDateAdapter();
  }

  private static final class InstanceHolder {
    private static final DiscussionDateAdapter_Factory INSTANCE = new DiscussionDateAdapter_Factory();
  }
}
