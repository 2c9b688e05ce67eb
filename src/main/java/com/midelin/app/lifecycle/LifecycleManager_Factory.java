/*
 * Hands Dagger one shared factory that builds a new LifecycleManager, with no dependencies, on
 * every get call.
 */
package com.midelin.app.lifecycle;

import dagger.internal.Factory;

public final class LifecycleManager_Factory implements Factory<LifecycleManager> {
  @Override
  public LifecycleManager get() {
    return newInstance();
  }

  public static LifecycleManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LifecycleManager newInstance() {
    return new LifecycleManager();
  }

  /**
   * Nested holder delays building the shared factory until create first runs, using lazy class
   * loading.
   */
  private static final class InstanceHolder {
    private static final LifecycleManager_Factory INSTANCE = new LifecycleManager_Factory();
  }
}
