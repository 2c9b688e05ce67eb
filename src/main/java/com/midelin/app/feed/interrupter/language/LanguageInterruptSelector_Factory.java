/*
 * Dagger factory for LanguageInterruptSelector, which needs no dependencies: create() returns one
 * lazily created factory instance, and each get() builds a fresh selector through newInstance().
 */
package com.midelin.app.feed.interrupter.language;

import dagger.internal.Factory;

public final class LanguageInterruptSelector_Factory implements Factory<LanguageInterruptSelector> {
  @Override
  public LanguageInterruptSelector get() {
    return newInstance();
  }

  public static LanguageInterruptSelector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageInterruptSelector newInstance() {
    return new LanguageInterruptSelector();
  }

  private static final class InstanceHolder {
    private static final LanguageInterruptSelector_Factory INSTANCE = new LanguageInterruptSelector_Factory();
  }
}
