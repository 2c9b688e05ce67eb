/*
 * Builds a TwitchAuthPresenter by passing a SchedulerProvider, a TwitchUrlProvider and a Moshi
 * instance to the module's providePresenter. The module and the three Providers are fixed at
 * construction. get() hands them to provideInstance, which resolves each Provider and passes the
 * values to proxyProvidePresenter for the module call and null check.
 */
package com.midelin.app.login.twitch;

import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvidePresenterFactory implements Factory<TwitchAuthPresenter> {
  private final TwitchAuthFragmentComponent.TwitchAuthFragmentModule module;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TwitchUrlProvider> twitchUrlProvider;

  private final Provider<Moshi> moshiProvider;

  public TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvidePresenterFactory(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule module,
      Provider<SchedulerProvider> schedulerProvider, Provider<TwitchUrlProvider> twitchUrlProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.twitchUrlProvider = twitchUrlProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TwitchAuthPresenter get() {
    return provideInstance(module, schedulerProvider, twitchUrlProvider, moshiProvider);
  }

  public static TwitchAuthPresenter provideInstance(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule module,
      Provider<SchedulerProvider> schedulerProvider, Provider<TwitchUrlProvider> twitchUrlProvider,
      Provider<Moshi> moshiProvider) {
    // Arguments are evaluated left to right, so the providers are asked in the order scheduler,
    // URL provider, Moshi. Nothing is cached, so every get() resolves all three again and calls
    // the module once.
    return proxyProvidePresenter(module, schedulerProvider.get(), twitchUrlProvider.get(), moshiProvider.get());
  }

  /**
   * Only stores the references; none of the providers is called until get() runs.
   */
  public static TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvidePresenterFactory create(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule module,
      Provider<SchedulerProvider> schedulerProvider, Provider<TwitchUrlProvider> twitchUrlProvider,
      Provider<Moshi> moshiProvider) {
    return new TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvidePresenterFactory(module, schedulerProvider, twitchUrlProvider, moshiProvider);
  }

  public static TwitchAuthPresenter proxyProvidePresenter(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule instance,
      SchedulerProvider schedulerProvider, TwitchUrlProvider twitchUrlProvider, Moshi moshi) {
    // A null presenter from the module throws NullPointerException here instead of reaching the
    // fragment.
    return Preconditions.checkNotNull(instance.providePresenter(schedulerProvider, twitchUrlProvider, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
