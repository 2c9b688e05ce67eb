/*
 * Hands out a SpannedParser by calling AppModule.provideSpannedParser on every get(), with no
 * dependencies of its own. A null from the module is turned into a NullPointerException by
 * checkNotNullFromProvides instead of being returned.
 */
package com.midelin.app;

import com.cydanix.commons.utils.SpannedParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSpannedParserFactory implements Factory<SpannedParser> {
  private final AppModule module;

  public AppModule_ProvideSpannedParserFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SpannedParser get() {
    return provideSpannedParser(module);
  }

  public static AppModule_ProvideSpannedParserFactory create(AppModule module) {
    return new AppModule_ProvideSpannedParserFactory(module);
  }

  public static SpannedParser provideSpannedParser(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSpannedParser());
  }
}
