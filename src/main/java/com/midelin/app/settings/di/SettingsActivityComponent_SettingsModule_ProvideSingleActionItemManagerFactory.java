/*
 * Builds the view-holder manager for single-action settings rows by handing the settings module a
 * presenter taken from the presenter provider. The constructor and create() only store the module
 * and the provider. get() asks the provider for a presenter on every call and passes it, with the
 * stored module, to the static provideSingleActionItemManager.
 */
package com.midelin.app.settings.di;

import com.midelin.app.settings.SettingsPresenter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsActivityComponent_SettingsModule_ProvideSingleActionItemManagerFactory
    implements Factory<ViewHolderManager> {
  private final SettingsActivityComponent.SettingsModule module;

  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsActivityComponent_SettingsModule_ProvideSingleActionItemManagerFactory(
      SettingsActivityComponent.SettingsModule module,
      Provider<SettingsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewHolderManager get() {
    return provideSingleActionItemManager(module, presenterProvider.get());
  }

  public static SettingsActivityComponent_SettingsModule_ProvideSingleActionItemManagerFactory
      create(
          SettingsActivityComponent.SettingsModule module,
          Provider<SettingsPresenter> presenterProvider) {
    return new SettingsActivityComponent_SettingsModule_ProvideSingleActionItemManagerFactory(module, presenterProvider);
  }

  public static ViewHolderManager provideSingleActionItemManager(
      SettingsActivityComponent.SettingsModule instance, SettingsPresenter presenter) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null manager.
    return Preconditions.checkNotNullFromProvides(instance.provideSingleActionItemManager(presenter));
  }
}
