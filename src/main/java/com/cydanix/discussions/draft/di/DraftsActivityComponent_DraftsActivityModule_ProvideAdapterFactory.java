/*
 * Supplies the drafts screen's Adapter for injection: get pulls a DraftsPresenter from its
 * provider and hands it to the module's provideAdapter. The static provideAdapter wraps that
 * module call in a null check. The factory caches nothing, so each get runs the module method
 * again.
 */
package com.cydanix.discussions.draft.di;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.draft.ui.DraftsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DraftsActivityComponent_DraftsActivityModule_ProvideAdapterFactory implements Factory<Adapter> {
  private final DraftsActivityComponent.DraftsActivityModule module;

  private final Provider<DraftsPresenter> presenterProvider;

  public DraftsActivityComponent_DraftsActivityModule_ProvideAdapterFactory(
      DraftsActivityComponent.DraftsActivityModule module, Provider<DraftsPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Adapter get() {
    return provideAdapter(module, presenterProvider.get());
  }

  public static DraftsActivityComponent_DraftsActivityModule_ProvideAdapterFactory create(
      DraftsActivityComponent.DraftsActivityModule module, Provider<DraftsPresenter> presenterProvider) {
    return new DraftsActivityComponent_DraftsActivityModule_ProvideAdapterFactory(module, presenterProvider);
  }

  public static Adapter provideAdapter(DraftsActivityComponent.DraftsActivityModule instance,
      DraftsPresenter presenter) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
    // null, so a null adapter fails here and never reaches an injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(presenter));
  }
}
