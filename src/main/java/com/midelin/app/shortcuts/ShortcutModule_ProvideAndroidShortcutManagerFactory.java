/*
 * Exposes ShortcutModule's AndroidShortcutManager binding to Dagger. On each get() it resolves a
 * Context and passes it to the module instance held by this factory.
 */
package com.midelin.app.shortcuts;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortcutModule_ProvideAndroidShortcutManagerFactory implements Factory<AndroidShortcutManager> {
  private final ShortcutModule module;

  private final Provider<Context> contextProvider;

  public ShortcutModule_ProvideAndroidShortcutManagerFactory(ShortcutModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidShortcutManager get() {
    return provideAndroidShortcutManager(module, contextProvider.get());
  }

  public static ShortcutModule_ProvideAndroidShortcutManagerFactory create(ShortcutModule module,
      Provider<Context> contextProvider) {
    return new ShortcutModule_ProvideAndroidShortcutManagerFactory(module, contextProvider);
  }

  public static AndroidShortcutManager provideAndroidShortcutManager(ShortcutModule instance,
      Context context) {
    // A null from provideAndroidShortcutManager makes checkNotNullFromProvides throw a
    // NullPointerException, so no holder of this factory ever receives a null manager through it.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidShortcutManager(context));
  }
}
