/*
 * Turns the collected set of view holder managers into an Adapter. It resolves the set on each
 * get() and delegates to the module's provideAdapter, and the static helper rejects a null result.
 */
package com.midelin.app.topic.di;

import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class TopicFragmentModule_ProvideAdapterFactory implements Factory<Adapter> {
  private final TopicFragmentModule module;

  private final Provider<Set<ViewHolderManager>> managersProvider;

  public TopicFragmentModule_ProvideAdapterFactory(TopicFragmentModule module,
      Provider<Set<ViewHolderManager>> managersProvider) {
    this.module = module;
    this.managersProvider = managersProvider;
  }

  @Override
  public Adapter get() {
    // Each call resolves the set again, and the module copies it into a fresh list, so every
    // Adapter returned is a new instance.
    return provideAdapter(module, managersProvider.get());
  }

  public static TopicFragmentModule_ProvideAdapterFactory create(TopicFragmentModule module,
      Provider<Set<ViewHolderManager>> managersProvider) {
    return new TopicFragmentModule_ProvideAdapterFactory(module, managersProvider);
  }

  public static Adapter provideAdapter(TopicFragmentModule instance,
      Set<ViewHolderManager> managers) {
    // A null Adapter from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter(managers));
  }
}
