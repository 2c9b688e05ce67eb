/*
 * Dagger factory that hands out a new CorrelatorGenerator on every get(), while the factory itself
 * is one shared instance.
 */
package com.midelin.app.ad.prerolls;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CorrelatorGenerator_Factory implements Factory<CorrelatorGenerator> {
  @Override
  public CorrelatorGenerator get() {
    return newInstance();
  }

  public static CorrelatorGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CorrelatorGenerator newInstance() {
    return new CorrelatorGenerator();
  }

  // The holder class loads lazily on the first create() call, so the single stateless factory is
  // built once without locking.
  private static final class InstanceHolder {
    private static final CorrelatorGenerator_Factory INSTANCE = new CorrelatorGenerator_Factory();
  }
}
