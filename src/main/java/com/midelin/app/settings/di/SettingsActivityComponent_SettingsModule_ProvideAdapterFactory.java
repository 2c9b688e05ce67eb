/*
 * Supplies the settings screen's Adapter by fetching the multibound Set<ViewHolderManager> and
 * passing it to SettingsModule.provideAdapter.
 */
package com.midelin.app.settings.di;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class SettingsActivityComponent_SettingsModule_ProvideAdapterFactory implements Factory<Adapter> {
  private final SettingsActivityComponent.SettingsModule module;

  private final Provider<Set<ViewHolderManager>> managersProvider;

  public SettingsActivityComponent_SettingsModule_ProvideAdapterFactory(
      SettingsActivityComponent.SettingsModule module,
      Provider<Set<ViewHolderManager>> managersProvider) {
    this.module = module;
    this.managersProvider = managersProvider;
  }

  @Override
  public Adapter get() {
    // The set is resolved on every call, so each Adapter gets newly built managers, though those
    // that take the presenter share it within one component.
    return provideAdapter(module, managersProvider.get());
  }

  public static SettingsActivityComponent_SettingsModule_ProvideAdapterFactory create(
      SettingsActivityComponent.SettingsModule module,
      Provider<Set<ViewHolderManager>> managersProvider) {
    return new SettingsActivityComponent_SettingsModule_ProvideAdapterFactory(module, managersProvider);
  }

  public static Adapter provideAdapter(SettingsActivityComponent.SettingsModule instance,
      Set<ViewHolderManager> managers) {
    // Throws a NullPointerException if the module returns null for the adapter.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(managers));
  }
}
