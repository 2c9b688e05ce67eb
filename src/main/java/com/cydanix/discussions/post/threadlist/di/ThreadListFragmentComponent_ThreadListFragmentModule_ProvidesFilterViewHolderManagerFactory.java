/*
 * Supplies the view-holder manager for the filter item by resolving a theme decorator, a scheduler
 * provider and a duration provider and passing them to the thread-list fragment module. get()
 * fetches values from the three providers on every call. It forwards them to the static
 * providesFilterViewHolderManager, which makes the module call and the null check.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFilterViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  /**
   * Despite the name, this is a Provider of SchedulerProvider; get() unwraps one level and hands
   * the module the SchedulerProvider itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DurationProvider> durationProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFilterViewHolderManagerFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DurationProvider> durationProvider) {
    this.module = module;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.schedulerProvider = schedulerProvider;
    this.durationProvider = durationProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // The providers are resolved in argument order (theme decorator, scheduler provider, duration
    // provider), and the module is called again on each invocation.
    return providesFilterViewHolderManager(
        module, themeDecoratorProvider.get(), schedulerProvider.get(), durationProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFilterViewHolderManagerFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DurationProvider> durationProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesFilterViewHolderManagerFactory(
        module, themeDecoratorProvider, schedulerProvider, durationProvider);
  }

  /**
   * The argument order here must match the module method's parameters. A null return from the
   * module becomes a NullPointerException from checkNotNullFromProvides instead of reaching the
   * caller.
   */
  public static ViewHolderManager<?> providesFilterViewHolderManager(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      DiscussionThemeDecorator themeDecorator,
      SchedulerProvider schedulerProvider,
      DurationProvider durationProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesFilterViewHolderManager(
            themeDecorator, schedulerProvider, durationProvider));
  }
}
