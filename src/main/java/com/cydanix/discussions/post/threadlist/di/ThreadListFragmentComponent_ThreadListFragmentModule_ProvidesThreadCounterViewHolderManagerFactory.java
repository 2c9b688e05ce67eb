/*
 * Supplies the thread-counter view-holder manager, which takes the most inputs among these
 * factories: the thread-list presenter, the theme decorator, a counter decorator, a
 * SectionManagerProvider and a RecyclerView.RecycledViewPool. The constructor stores the module
 * and five providers. get() resolves all five in declaration order and passes them to the static
 * providesThreadCounterViewHolderManager. That method calls the module and throws if the module
 * returns null.
 */
package com.cydanix.discussions.post.threadlist.di;

import androidx.recyclerview.widget.RecyclerView;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.post.section.adapter.SectionManagerProvider;
import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.shared.CounterDecorator;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadCounterViewHolderManagerFactory implements Factory<ViewHolderManager<?>> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<ThreadListPresenter> threadListPresenterProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<CounterDecorator> counterDecoratorProvider;

  /**
   * Provider of a SectionManagerProvider; the module receives the unwrapped
   * SectionManagerProvider, not this provider.
   */
  private final Provider<SectionManagerProvider> sectionManagersProvider;

  /**
   * Whatever pool this provider returns is passed straight to the module on each get(). Whether
   * the same pool comes back each time is decided by the provider, not here.
   */
  private final Provider<RecyclerView.RecycledViewPool> sharedPoolProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadCounterViewHolderManagerFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ThreadListPresenter> threadListPresenterProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<CounterDecorator> counterDecoratorProvider,
      Provider<SectionManagerProvider> sectionManagersProvider,
      Provider<RecyclerView.RecycledViewPool> sharedPoolProvider) {
    this.module = module;
    this.threadListPresenterProvider = threadListPresenterProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.counterDecoratorProvider = counterDecoratorProvider;
    this.sectionManagersProvider = sectionManagersProvider;
    this.sharedPoolProvider = sharedPoolProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // All five providers are queried in order on every call, so a manager built on a later call
    // gets whatever instances the providers return at that time. If any provider throws, the
    // module is not reached.
    return providesThreadCounterViewHolderManager(
        module,
        threadListPresenterProvider.get(),
        themeDecoratorProvider.get(),
        counterDecoratorProvider.get(),
        sectionManagersProvider.get(),
        sharedPoolProvider.get());
  }

  /**
   * Equivalent to the constructor and performs no null checks, so a missing provider only shows up
   * as a NullPointerException inside get().
   */
  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadCounterViewHolderManagerFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<ThreadListPresenter> threadListPresenterProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<CounterDecorator> counterDecoratorProvider,
      Provider<SectionManagerProvider> sectionManagersProvider,
      Provider<RecyclerView.RecycledViewPool> sharedPoolProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesThreadCounterViewHolderManagerFactory(
        module,
        threadListPresenterProvider,
        themeDecoratorProvider,
        counterDecoratorProvider,
        sectionManagersProvider,
        sharedPoolProvider);
  }

  /**
   * Takes the five inputs already resolved. The order presenter, theme decorator, counter
   * decorator, section managers, pool must match the module method. checkNotNullFromProvides
   * throws a NullPointerException when the module returns null.
   */
  public static ViewHolderManager<?> providesThreadCounterViewHolderManager(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      ThreadListPresenter threadListPresenter,
      DiscussionThemeDecorator themeDecorator,
      CounterDecorator counterDecorator,
      SectionManagerProvider sectionManagers,
      RecyclerView.RecycledViewPool sharedPool) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesThreadCounterViewHolderManager(
            threadListPresenter,
            themeDecorator,
            counterDecorator,
            sectionManagers,
            sharedPool));
  }
}
