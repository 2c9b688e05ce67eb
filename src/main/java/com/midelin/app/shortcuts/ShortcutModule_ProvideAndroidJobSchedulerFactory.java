/*
 * Exposes ShortcutModule's AndroidJobScheduler binding to Dagger. get() resolves a Context and
 * delegates to the module's provideAndroidJobScheduler, whose result is checked for null.
 */
package com.midelin.app.shortcuts;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortcutModule_ProvideAndroidJobSchedulerFactory implements Factory<AndroidJobScheduler> {
  private final ShortcutModule module;

  private final Provider<Context> contextProvider;

  public ShortcutModule_ProvideAndroidJobSchedulerFactory(ShortcutModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AndroidJobScheduler get() {
    return provideAndroidJobScheduler(module, contextProvider.get());
  }

  public static ShortcutModule_ProvideAndroidJobSchedulerFactory create(ShortcutModule module,
      Provider<Context> contextProvider) {
    return new ShortcutModule_ProvideAndroidJobSchedulerFactory(module, contextProvider);
  }

  public static AndroidJobScheduler provideAndroidJobScheduler(ShortcutModule instance,
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing scheduler fails here at injection time rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidJobScheduler(context));
  }
}
