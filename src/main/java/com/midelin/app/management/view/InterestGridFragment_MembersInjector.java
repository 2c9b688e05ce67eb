/*
 * Fills an InterestGridFragment's empty-state helper, presenter and adapter fields from three
 * Dagger providers. injectMembers fetches one value per provider in order and hands each to a
 * public static setter that assigns the fragment's field directly, so the setters can also be used
 * alone with ready-made values.
 */
package com.midelin.app.management.view;

import com.midelin.app.management.data.EmptyStateInjector;
import com.cydanix.commons.recycler.adapter.Adapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterestGridFragment_MembersInjector implements MembersInjector<InterestGridFragment> {
  private final Provider<EmptyStateInjector> emptyStateInjectorProvider;

  private final Provider<InterestGridPresenter> presenterProvider;

  private final Provider<Adapter> adapterProvider;

  public InterestGridFragment_MembersInjector(
      Provider<EmptyStateInjector> emptyStateInjectorProvider,
      Provider<InterestGridPresenter> presenterProvider,
      Provider<Adapter> adapterProvider) {
    this.emptyStateInjectorProvider = emptyStateInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(InterestGridFragment instance) {
    // One get() per provider per injection, in this order; an exception from a provider leaves the
    // later fields unassigned.
    injectEmptyStateInjector(instance, emptyStateInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static MembersInjector<InterestGridFragment> create(
      Provider<EmptyStateInjector> emptyStateInjectorProvider,
      Provider<InterestGridPresenter> presenterProvider,
      Provider<Adapter> adapterProvider) {
    return new InterestGridFragment_MembersInjector(emptyStateInjectorProvider, presenterProvider, adapterProvider);
  }

  /**
   * Direct field assignment, so the fragment's field must be reachable from this package; the
   * other two setters work the same way.
   */
  public static void injectEmptyStateInjector(InterestGridFragment instance, EmptyStateInjector emptyStateInjector) {
    instance.emptyStateInjector = emptyStateInjector;
  }

  public static void injectPresenter(InterestGridFragment instance, InterestGridPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(InterestGridFragment instance, Adapter adapter) {
    instance.adapter = adapter;
  }
}
