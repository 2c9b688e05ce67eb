/*
 * Fills the presenter and adapter fields of a DraftsActivity. injectMembers pulls one value from
 * each provider and assigns it straight to the field, presenter first and then adapter. The static
 * inject methods let a caller set one field on its own. Because the fields are written directly
 * from this class, they cannot be private.
 */
package com.cydanix.discussions.draft.ui;

import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DraftsActivity_MembersInjector implements MembersInjector<DraftsActivity> {
  private final Provider<DraftsPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  public DraftsActivity_MembersInjector(Provider<DraftsPresenter> presenterProvider,
      Provider<Adapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<DraftsActivity> create(Provider<DraftsPresenter> presenterProvider,
      Provider<Adapter> adapterProvider) {
    return new DraftsActivity_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(DraftsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(DraftsActivity instance, DraftsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(DraftsActivity instance, Adapter adapter) {
    instance.adapter = adapter;
  }
}
