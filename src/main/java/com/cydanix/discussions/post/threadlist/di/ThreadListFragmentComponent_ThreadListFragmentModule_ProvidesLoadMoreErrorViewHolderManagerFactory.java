/*
 * Produces the view-holder manager for the load-more error row, which the thread-list fragment
 * module builds from the presenter, a duration provider and the theme decorator. The constructor
 * only stores the module and three providers. get() resolves them and routes through the static
 * providesLoadMoreErrorViewHolderManager, which adds a non-null check on the module's result.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<ThreadListPresenter> threadListPresenterProvider;

  /**
   * Holds a Provider of DurationProvider; get() unwraps it once, so the module receives the
   * DurationProvider instance.
   */
  private final Provider<DurationProvider> durationProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ThreadListPresenter> threadListPresenterProvider,
      Provider<DurationProvider> durationProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    this.module = module;
    this.threadListPresenterProvider = threadListPresenterProvider;
    this.durationProvider = durationProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // The presenter is resolved first, then the duration provider, then the theme decorator; each
    // get() on the factory repeats all three lookups and calls the module again.
    return providesLoadMoreErrorViewHolderManager(
        module,
        threadListPresenterProvider.get(),
        durationProvider.get(),
        themeDecoratorProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ThreadListPresenter> threadListPresenterProvider,
      Provider<DurationProvider> durationProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesLoadMoreErrorViewHolderManagerFactory(
        module, threadListPresenterProvider, durationProvider, themeDecoratorProvider);
  }

  /**
   * Takes already resolved instances, so the module can be invoked without providers. If the
   * module returns null, checkNotNullFromProvides throws a NullPointerException.
   */
  public static ViewHolderManager<?> providesLoadMoreErrorViewHolderManager(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      ThreadListPresenter threadListPresenter,
      DurationProvider durationProvider,
      DiscussionThemeDecorator themeDecorator) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesLoadMoreErrorViewHolderManager(
            threadListPresenter, durationProvider, themeDecorator));
  }
}
