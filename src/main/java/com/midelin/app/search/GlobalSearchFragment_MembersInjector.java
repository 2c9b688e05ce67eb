/*
 * Supplies the four injected fields of a GlobalSearchFragment, which cannot receive them through
 * its constructor. The constructor stores one Provider per dependency, and injectMembers pulls a
 * value from each and passes it to a static setter that writes the matching field. The static
 * setters can also be called on their own to set a single field, for example from a test.
 */
package com.midelin.app.search;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.utils.DurationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSearchFragment_MembersInjector implements MembersInjector<GlobalSearchFragment> {
  private final Provider<GlobalSearchPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DurationProvider> durationProvider;

  public GlobalSearchFragment_MembersInjector(
      Provider<GlobalSearchPresenter> presenterProvider,
      Provider<Adapter> adapterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DurationProvider> durationProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
    this.schedulerProvider = schedulerProvider;
    this.durationProvider = durationProvider;
  }

  public static MembersInjector<GlobalSearchFragment> create(
      Provider<GlobalSearchPresenter> presenterProvider,
      Provider<Adapter> adapterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DurationProvider> durationProvider) {
    return new GlobalSearchFragment_MembersInjector(
        presenterProvider, adapterProvider, schedulerProvider, durationProvider);
  }

  @Override
  public void injectMembers(GlobalSearchFragment instance) {
    // Fields are set in the order presenter, adapter, scheduler provider, duration provider, and
    // each get() runs here; if one Provider throws, injection stops and the later fields stay
    // unset.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectDurationProvider(instance, durationProvider.get());
  }

  /**
   * The four setters write fields by name, so renaming any of them or making it private in
   * GlobalSearchFragment breaks this class.
   */
  public static void injectPresenter(GlobalSearchFragment instance, GlobalSearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(GlobalSearchFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectSchedulerProvider(GlobalSearchFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectDurationProvider(GlobalSearchFragment instance, DurationProvider durationProvider) {
    instance.durationProvider = durationProvider;
  }
}
