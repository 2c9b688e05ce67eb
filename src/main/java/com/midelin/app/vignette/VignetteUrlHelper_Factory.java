/*
 * Builds a new VignetteUrlHelper each time get() is called, using newInstance(), from one factory
 * object that every caller shares.
 */
package com.midelin.app.vignette;

import dagger.internal.Factory;

public final class VignetteUrlHelper_Factory implements Factory<VignetteUrlHelper> {
  @Override
  public VignetteUrlHelper get() {
    return newInstance();
  }

  public static VignetteUrlHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VignetteUrlHelper newInstance() {
    return new VignetteUrlHelper();
  }

  /**
   * Holding the factory here lets the JVM create it lazily and thread-safely the first time
   * create() is used.
   */
  private static final class InstanceHolder {
    private static final VignetteUrlHelper_Factory INSTANCE = new VignetteUrlHelper_Factory();
  }
}
