/*
 * Supplies the ad interrupt for the topic feed's interrupt set. get() resolves the ad provider,
 * converter and scheduler provider and passes them, in that order, to the module's
 * provideAdInterrupt. The static helper accepts those values already resolved.
 */
package com.midelin.app.topic.di;

import com.midelin.app.ad.AdConverter;
import com.midelin.app.ad.AdProvider;
import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.interrupt.Interrupt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicFragmentModule_ProvideAdInterruptFactory implements Factory<Interrupt> {
  private final TopicFragmentModule module;

  private final Provider<AdProvider> adProvider;

  private final Provider<AdConverter> adConverterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TopicFragmentModule_ProvideAdInterruptFactory(TopicFragmentModule module,
      Provider<AdProvider> adProvider, Provider<AdConverter> adConverterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.adProvider = adProvider;
    this.adConverterProvider = adConverterProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Interrupt get() {
    // A new FeedAdInterrupt is built on each call, because neither this factory nor the module
    // method keeps one.
    return provideAdInterrupt(module, adProvider.get(), adConverterProvider.get(), schedulerProvider.get());
  }

  public static TopicFragmentModule_ProvideAdInterruptFactory create(TopicFragmentModule module,
      Provider<AdProvider> adProvider, Provider<AdConverter> adConverterProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Equivalent to the constructor; it stores the three providers without calling any of them.
    return new TopicFragmentModule_ProvideAdInterruptFactory(module, adProvider, adConverterProvider, schedulerProvider);
  }

  public static Interrupt provideAdInterrupt(TopicFragmentModule instance, AdProvider adProvider,
      AdConverter adConverter, SchedulerProvider schedulerProvider) {
    // A null returned by the module fails here as a NullPointerException instead of entering the
    // interrupt set.
    return Preconditions.checkNotNullFromProvides(instance.provideAdInterrupt(adProvider, adConverter, schedulerProvider));
  }
}
