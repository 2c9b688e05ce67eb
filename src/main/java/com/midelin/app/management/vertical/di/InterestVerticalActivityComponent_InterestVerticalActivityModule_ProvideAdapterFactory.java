/*
 * Supplies the Adapter for the interest vertical screen by pulling a Vignette, an
 * InterestVerticalPresenter and a DurationProvider from their providers and handing them to the
 * module's provideAdapter method. The instance get() path and the static provideAdapter path both
 * end in the same module call, so the module alone decides how the three parts are combined into
 * an adapter.
 */
package com.midelin.app.management.vertical.di;

import com.midelin.app.vignette.Vignette;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvideAdapterFactory implements Factory<Adapter> {
  /**
   * Module instance whose provideAdapter method does the real construction; this class only
   * gathers its arguments.
   */
  private final InterestVerticalActivityComponent.InterestVerticalActivityModule module;

  private final Provider<Vignette> vignetteProvider;

  private final Provider<InterestVerticalPresenter> presenterProvider;

  private final Provider<DurationProvider> durationProvider;

  public InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvideAdapterFactory(
      InterestVerticalActivityComponent.InterestVerticalActivityModule module,
      Provider<Vignette> vignetteProvider,
      Provider<InterestVerticalPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider) {
    this.module = module;
    this.vignetteProvider = vignetteProvider;
    this.presenterProvider = presenterProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public Adapter get() {
    // Every call asks all three providers again, so whether parts are shared between adapters
    // depends on how those providers are bound, not on this factory.
    return provideAdapter(module, vignetteProvider.get(), presenterProvider.get(), durationProvider.get());
  }

  public static InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvideAdapterFactory create(
      InterestVerticalActivityComponent.InterestVerticalActivityModule module,
      Provider<Vignette> vignetteProvider,
      Provider<InterestVerticalPresenter> presenterProvider,
      Provider<DurationProvider> durationProvider) {
    return new InterestVerticalActivityComponent_InterestVerticalActivityModule_ProvideAdapterFactory(module, vignetteProvider, presenterProvider, durationProvider);
  }

  public static Adapter provideAdapter(
      InterestVerticalActivityComponent.InterestVerticalActivityModule instance,
      Vignette vignette,
      InterestVerticalPresenter presenter,
      DurationProvider durationProvider) {
    // A null return from the module's method is turned into a NullPointerException here, so
    // callers never receive a null Adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(vignette, presenter, durationProvider));
  }
}
