/*
 * Produces the header ViewHolderManager. The module method takes no arguments, so the factory
 * holds only the module instance and needs no providers.
 */
package com.midelin.app.settings.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsActivityComponent_SettingsModule_ProvideHeaderItemManagerFactory implements Factory<ViewHolderManager> {
  private final SettingsActivityComponent.SettingsModule module;

  public SettingsActivityComponent_SettingsModule_ProvideHeaderItemManagerFactory(
      SettingsActivityComponent.SettingsModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderManager get() {
    // Each call creates a new HeaderItemManager, since the binding has no scope.
    return provideHeaderItemManager(module);
  }

  public static SettingsActivityComponent_SettingsModule_ProvideHeaderItemManagerFactory create(
      SettingsActivityComponent.SettingsModule module) {
    return new SettingsActivityComponent_SettingsModule_ProvideHeaderItemManagerFactory(module);
  }

  public static ViewHolderManager provideHeaderItemManager(
      SettingsActivityComponent.SettingsModule instance) {
    // A null from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderItemManager());
  }
}
