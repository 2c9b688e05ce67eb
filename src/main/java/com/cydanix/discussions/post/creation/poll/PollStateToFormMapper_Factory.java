/*
 * Produces a new PollStateToFormMapper each time get() runs, and create() always returns one
 * shared factory.
 */
package com.cydanix.discussions.post.creation.poll;

import dagger.internal.Factory;

public final class PollStateToFormMapper_Factory implements Factory<PollStateToFormMapper> {
  @Override
  public PollStateToFormMapper get() {
    return newInstance();
  }

  public static PollStateToFormMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PollStateToFormMapper newInstance() {
    return new PollStateToFormMapper();
  }

  /**
   * The nested class defers creating the singleton factory until create() is first called, with
   * JVM-guaranteed safe initialization.
   */
  private static final class InstanceHolder {
    private static final PollStateToFormMapper_Factory INSTANCE = new PollStateToFormMapper_Factory();
  }
}
