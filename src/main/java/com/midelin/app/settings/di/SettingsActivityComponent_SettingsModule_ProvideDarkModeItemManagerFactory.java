/*
 * Produces the ViewHolderManager contributed by provideDarkModeItemManager, which the module
 * builds as an ApplicationThemeItemManager around the presenter's action-click observer. get
 * resolves the presenter through its provider, while the static method takes one directly.
 */
package com.midelin.app.settings.di;

import com.midelin.app.settings.SettingsPresenter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivityComponent_SettingsModule_ProvideDarkModeItemManagerFactory implements Factory<ViewHolderManager> {
  private final SettingsActivityComponent.SettingsModule module;

  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivityComponent_SettingsModule_ProvideDarkModeItemManagerFactory(
      SettingsActivityComponent.SettingsModule module,
      Provider<SettingsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewHolderManager get() {
    // Each call creates a new manager; whether it reuses the presenter depends on the provider
    // passed in, and the module marks the presenter @SettingsScope.
    return provideDarkModeItemManager(module, presenterProvider.get());
  }

  public static SettingsActivityComponent_SettingsModule_ProvideDarkModeItemManagerFactory create(
      SettingsActivityComponent.SettingsModule module,
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivityComponent_SettingsModule_ProvideDarkModeItemManagerFactory(module, presenterProvider);
  }

  public static ViewHolderManager provideDarkModeItemManager(
      SettingsActivityComponent.SettingsModule instance, SettingsPresenter presenter) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDarkModeItemManager(presenter));
  }
}
