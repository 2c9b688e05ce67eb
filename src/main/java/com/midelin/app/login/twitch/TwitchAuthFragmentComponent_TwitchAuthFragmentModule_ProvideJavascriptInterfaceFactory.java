/*
 * Supplies a GenericJavascriptInterface by asking the module to build one around a
 * TwitchAuthPresenter. get() forwards to provideInstance, which takes a presenter from its
 * Provider at call time and hands it to proxyProvideJavascriptInterface, and that method calls the
 * module. Nothing is cached here, so each get() asks the presenter provider and the module again.
 */
package com.midelin.app.login.twitch;

import com.cydanix.commons.utils.GenericJavascriptInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvideJavascriptInterfaceFactory implements Factory<GenericJavascriptInterface> {
  private final TwitchAuthFragmentComponent.TwitchAuthFragmentModule module;

  private final Provider<TwitchAuthPresenter> presenterProvider;

  public TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvideJavascriptInterfaceFactory(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule module,
      Provider<TwitchAuthPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public GenericJavascriptInterface get() {
    return provideInstance(module, presenterProvider);
  }

  public static GenericJavascriptInterface provideInstance(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule module,
      Provider<TwitchAuthPresenter> presenterProvider) {
    // The presenter is resolved first, so a failure while building it surfaces before the module
    // method runs.
    return proxyProvideJavascriptInterface(module, presenterProvider.get());
  }

  public static TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvideJavascriptInterfaceFactory create(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule module,
      Provider<TwitchAuthPresenter> presenterProvider) {
    return new TwitchAuthFragmentComponent_TwitchAuthFragmentModule_ProvideJavascriptInterfaceFactory(module, presenterProvider);
  }

  public static GenericJavascriptInterface proxyProvideJavascriptInterface(
      TwitchAuthFragmentComponent.TwitchAuthFragmentModule instance, TwitchAuthPresenter presenter) {
    // A null from the module throws NullPointerException with this message, so callers of this
    // factory never receive null.
    return Preconditions.checkNotNull(instance.provideJavascriptInterface(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
