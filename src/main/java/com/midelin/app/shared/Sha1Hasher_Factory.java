/*
 * Supplies a new Sha1Hasher on every get(), while create() always returns one shared factory held
 * in a lazily loaded holder class.
 */
package com.midelin.app.shared;

import dagger.internal.Factory;

public final class Sha1Hasher_Factory implements Factory<Sha1Hasher> {
  @Override
  public Sha1Hasher get() {
    return newInstance();
  }

  public static Sha1Hasher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Sha1Hasher newInstance() {
    return new Sha1Hasher();
  }

  private static final class InstanceHolder {
    private static final Sha1Hasher_Factory INSTANCE = new Sha1Hasher_Factory();
  }
}
