/*
 * Produces the featured-discussion Interrupt by giving the module a DiscussionFeaturedProvider and
 * a DiscussionFeaturedMapper. Interrupt is the element type of the Set<Interrupt> that the
 * InterrupterLoader factory takes. This factory's output can therefore serve as an entry in the
 * set that loader is built from. The Providers are resolved in get(), and the static method
 * forwards their values to the module and null-checks the result.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.discussions.post.threadlist.interrupt.featured.DiscussionFeaturedMapper;
import com.cydanix.discussions.post.threadlist.interrupt.featured.domain.DiscussionFeaturedProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesDiscussionFeaturedInterruptFactory implements Factory<Interrupt> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<DiscussionFeaturedProvider> providerProvider;

  private final Provider<DiscussionFeaturedMapper> mapperProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesDiscussionFeaturedInterruptFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionFeaturedProvider> providerProvider,
      Provider<DiscussionFeaturedMapper> mapperProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public Interrupt get() {
    // The provider is resolved before the mapper. Both are fetched anew from their Providers on
    // each call, so sharing depends on how they are bound.
    return providesDiscussionFeaturedInterrupt(module, providerProvider.get(), mapperProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesDiscussionFeaturedInterruptFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionFeaturedProvider> providerProvider,
      Provider<DiscussionFeaturedMapper> mapperProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesDiscussionFeaturedInterruptFactory(module, providerProvider, mapperProvider);
  }

  public static Interrupt providesDiscussionFeaturedInterrupt(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      DiscussionFeaturedProvider provider, DiscussionFeaturedMapper mapper) {
    // A null Interrupt from the module throws NullPointerException here, so this binding never
    // supplies null.
    return Preconditions.checkNotNullFromProvides(module.providesDiscussionFeaturedInterrupt(provider, mapper));
  }
}
