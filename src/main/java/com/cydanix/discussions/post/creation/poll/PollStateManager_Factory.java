/*
 * Gives a new PollStateManager on each get(); create() returns a single shared factory instance.
 */
package com.cydanix.discussions.post.creation.poll;

import dagger.internal.Factory;

public final class PollStateManager_Factory implements Factory<PollStateManager> {
  @Override
  public PollStateManager get() {
    return newInstance();
  }

  public static PollStateManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PollStateManager newInstance() {
    return new PollStateManager();
  }

  /**
   * Lazy holder: INSTANCE is built once, thread-safely, when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final PollStateManager_Factory INSTANCE = new PollStateManager_Factory();
  }
}
