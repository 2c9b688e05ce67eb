/*
 * Supplies an InterestClickHandler by calling provideInterestClickHandler on the held
 * GlobalSearchFragmentModule. The module method takes no arguments, so this factory keeps only the
 * module.
 */
package com.midelin.app.search.di;

import com.midelin.app.search.di.GlobalSearchFragmentComponent.GlobalSearchFragmentModule;
import com.midelin.app.search.handler.InterestClickHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideInterestClickHandlerFactory implements Factory<InterestClickHandler> {
  private final GlobalSearchFragmentModule module;

  public GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideInterestClickHandlerFactory(
      GlobalSearchFragmentModule module) {
    this.module = module;
  }

  @Override
  public InterestClickHandler get() {
    // No caching here: each get() calls the module again, so sharing one handler must come from
    // the module or a scope around this factory.
    return provideInterestClickHandler(module);
  }

  public static GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideInterestClickHandlerFactory create(
      GlobalSearchFragmentModule module) {
    return new GlobalSearchFragmentComponent_GlobalSearchFragmentModule_ProvideInterestClickHandlerFactory(module);
  }

  public static InterestClickHandler provideInterestClickHandler(
      GlobalSearchFragmentModule instance) {
    // A null result from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideInterestClickHandler());
  }
}
