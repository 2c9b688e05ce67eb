/*
 * Provides the ThreadListPresenter by resolving a ThreadListLoader and passing it to the
 * thread-list fragment module's providesPresenter. Each get() queries the loader provider once and
 * calls the module again. The static helper wraps that call in a non-null check.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.post.threadlist.domain.ThreadListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesPresenterFactory implements Factory<ThreadListPresenter> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<ThreadListLoader> threadListLoaderProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesPresenterFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ThreadListLoader> threadListLoaderProvider) {
    this.module = module;
    this.threadListLoaderProvider = threadListLoaderProvider;
  }

  @Override
  public ThreadListPresenter get() {
    // Because the loader is resolved inside get(), each presenter is built with whatever loader
    // the provider returns at that call.
    return providesPresenter(module, threadListLoaderProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesPresenterFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ThreadListLoader> threadListLoaderProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesPresenterFactory(
        module, threadListLoaderProvider);
  }

  /**
   * Lets a caller that already has a loader build the presenter directly. A null from the module
   * surfaces as a NullPointerException from checkNotNullFromProvides.
   */
  public static ThreadListPresenter providesPresenter(
      ThreadListFragmentComponent.ThreadListFragmentModule instance, ThreadListLoader loader) {
    return Preconditions.checkNotNullFromProvides(instance.providesPresenter(loader));
  }
}
