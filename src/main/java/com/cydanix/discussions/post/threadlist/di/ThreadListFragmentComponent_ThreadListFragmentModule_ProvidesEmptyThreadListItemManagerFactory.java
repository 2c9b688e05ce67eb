/*
 * Creates a ViewHolderManager for the empty thread list, built by the module from the theme
 * decorator and the thread list presenter. Its ViewHolderManager<?> type matches the element type
 * of the set the adapter factory consumes. get() resolves the decorator, then the presenter, and
 * passes both through the static method to the module.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesEmptyThreadListItemManagerFactory implements Factory<ViewHolderManager<?>> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  /**
   * The DiscussionThemeDecorator comes from its own binding;
   * ProvideDiscussionThemeDecoratorFactory supplies one from the same module.
   */
  private final Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider;

  private final Provider<ThreadListPresenter> threadListPresenterProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesEmptyThreadListItemManagerFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider) {
    this.module = module;
    this.discussionThemeDecoratorProvider = discussionThemeDecoratorProvider;
    this.threadListPresenterProvider = threadListPresenterProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // The SectionManagerProvider factory also takes a ThreadListPresenter. If that binding is
    // scoped, both receive the same presenter; otherwise each gets its own.
    return providesEmptyThreadListItemManager(module, discussionThemeDecoratorProvider.get(), threadListPresenterProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesEmptyThreadListItemManagerFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesEmptyThreadListItemManagerFactory(module, discussionThemeDecoratorProvider, threadListPresenterProvider);
  }

  public static ViewHolderManager<?> providesEmptyThreadListItemManager(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      DiscussionThemeDecorator discussionThemeDecorator, ThreadListPresenter threadListPresenter) {
    // A null manager from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.providesEmptyThreadListItemManager(discussionThemeDecorator, threadListPresenter));
  }
}
