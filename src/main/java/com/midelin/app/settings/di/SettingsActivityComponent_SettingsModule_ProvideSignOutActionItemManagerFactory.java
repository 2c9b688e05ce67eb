/*
 * Produces the sign-out ViewHolderManager, which the module builds from the presenter's
 * action-click observer. get resolves the presenter through its provider, while the static method
 * takes one directly; both paths share the null check.
 */
package com.midelin.app.settings.di;

import com.midelin.app.settings.SettingsPresenter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivityComponent_SettingsModule_ProvideSignOutActionItemManagerFactory implements Factory<ViewHolderManager> {
  private final SettingsActivityComponent.SettingsModule module;

  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivityComponent_SettingsModule_ProvideSignOutActionItemManagerFactory(
      SettingsActivityComponent.SettingsModule module,
      Provider<SettingsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewHolderManager get() {
    // Each call creates a new manager; whether the presenter is reused depends on the provider
    // handed in.
    return provideSignOutActionItemManager(module, presenterProvider.get());
  }

  public static SettingsActivityComponent_SettingsModule_ProvideSignOutActionItemManagerFactory create(
      SettingsActivityComponent.SettingsModule module,
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivityComponent_SettingsModule_ProvideSignOutActionItemManagerFactory(module, presenterProvider);
  }

  public static ViewHolderManager provideSignOutActionItemManager(
      SettingsActivityComponent.SettingsModule instance, SettingsPresenter presenter) {
    // Throws a NullPointerException if the module returns null for this manager.
    return Preconditions.checkNotNullFromProvides(instance.provideSignOutActionItemManager(presenter));
  }
}
