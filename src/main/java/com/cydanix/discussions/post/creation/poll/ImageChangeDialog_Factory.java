/*
 * Returns a new ImageChangeDialog on every get(), while create() hands out one shared factory.
 */
package com.cydanix.discussions.post.creation.poll;

import dagger.internal.Factory;

public final class ImageChangeDialog_Factory implements Factory<ImageChangeDialog> {
  @Override
  public ImageChangeDialog get() {
    return newInstance();
  }

  public static ImageChangeDialog_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageChangeDialog newInstance() {
    return new ImageChangeDialog();
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE thread-safely on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ImageChangeDialog_Factory INSTANCE = new ImageChangeDialog_Factory();
  }
}
