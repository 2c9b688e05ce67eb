/*
 * Supplies the moderator-settings item's view-holder manager from the theme decorator and the
 * thread-list presenter. The constructor stores the module and both providers. get() resolves the
 * decorator, then the presenter, and delegates to the static providesModeratorSettingsItemManager,
 * which calls the module and forbids a null return.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.commons.recycler.adapter.ViewHolderManager;
import com.cydanix.discussions.post.threadlist.ThreadListPresenter;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesModeratorSettingsItemManagerFactory implements Factory<ViewHolderManager<?>> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider;

  private final Provider<ThreadListPresenter> threadListPresenterProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesModeratorSettingsItemManagerFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider) {
    this.module = module;
    this.discussionThemeDecoratorProvider = discussionThemeDecoratorProvider;
    this.threadListPresenterProvider = threadListPresenterProvider;
  }

  @Override
  public ViewHolderManager<?> get() {
    // The module is called again on every get(). Nothing here keeps the manager it returned, so
    // any reuse depends on the caller.
    return providesModeratorSettingsItemManager(
        module, discussionThemeDecoratorProvider.get(), threadListPresenterProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesModeratorSettingsItemManagerFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<DiscussionThemeDecorator> discussionThemeDecoratorProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider) {
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvidesModeratorSettingsItemManagerFactory(
        module, discussionThemeDecoratorProvider, threadListPresenterProvider);
  }

  /**
   * The parameter order is decorator then presenter, matching the module method.
   * checkNotNullFromProvides throws a NullPointerException if that method returns null.
   */
  public static ViewHolderManager<?> providesModeratorSettingsItemManager(
      ThreadListFragmentComponent.ThreadListFragmentModule instance,
      DiscussionThemeDecorator discussionThemeDecorator,
      ThreadListPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesModeratorSettingsItemManager(discussionThemeDecorator, presenter));
  }
}
