/*
 * Dagger factory for LanguageSelectionDialogProvider, which needs no dependencies. create() always
 * returns one shared factory, while each get() builds a new dialog provider.
 */
package com.midelin.app.interest.language;

import dagger.internal.Factory;

public final class LanguageSelectionDialogProvider_Factory implements Factory<LanguageSelectionDialogProvider> {
  @Override
  public LanguageSelectionDialogProvider get() {
    return newInstance();
  }

  public static LanguageSelectionDialogProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguageSelectionDialogProvider newInstance() {
    return new LanguageSelectionDialogProvider();
  }

  /**
   * The holder class is loaded on the first create() call, which creates the single factory lazily
   * and thread-safely through JVM class initialization.
   */
  private static final class InstanceHolder {
    private static final LanguageSelectionDialogProvider_Factory INSTANCE = new LanguageSelectionDialogProvider_Factory();
  }
}
