/*
 * Supplies an Interrupt that the thread-list fragment module builds from a
 * RecentlyChangedArticlesProvider. get() resolves that provider and delegates to the static
 * providesRecentlyChangedArticlesInterrupt, which makes the module call and rejects null.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.interrupt.Interrupt;
import com.cydanix.discussions.post.threadlist.interrupt.recentlychanged.domain.RecentlyChangedArticlesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesInterruptFactory implements Factory<Interrupt> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  /**
   * A javax.inject.Provider wrapping a RecentlyChangedArticlesProvider; get() unwraps it once, so
   * the module sees the RecentlyChangedArticlesProvider and not this wrapper.
   */
  private final Provider<RecentlyChangedArticlesProvider> recentlyChangedArticlesProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesInterruptFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<RecentlyChangedArticlesProvider> recentlyChangedArticlesProvider) {
    this.module = module;
    this.recentlyChangedArticlesProvider = recentlyChangedArticlesProvider;
  }

  @Override
  public Interrupt get() {
    // A new module call happens on every get(); nothing in this class holds on to the Interrupt it
    // returns.
    return providesRecentlyChangedArticlesInterrupt(module, recentlyChangedArticlesProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesInterruptFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<RecentlyChangedArticlesProvider> recentlyChangedArticlesProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesRecentlyChangedArticlesInterruptFactory(
        module, recentlyChangedArticlesProvider);
  }

  /**
   * Usable with an already resolved RecentlyChangedArticlesProvider. checkNotNullFromProvides
   * turns a null Interrupt from the module into a NullPointerException.
   */
  public static Interrupt providesRecentlyChangedArticlesInterrupt(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      RecentlyChangedArticlesProvider recentlyChangedArticlesProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesRecentlyChangedArticlesInterrupt(recentlyChangedArticlesProvider));
  }
}
