/*
 * Supplies the ReplyResultHandler to Dagger from the reply activity module, passing it a
 * LocalBroadcastManager, the user provider, the scheduler provider and the category manager. The
 * factory stores only providers. get resolves the four dependencies on each call and routes them
 * through the static provideResultHandler, which invokes the module and throws on a null result.
 * ReplyResultHandler is also a dependency of the ReplyCreator factory in this package.
 */
package com.cydanix.discussions.post.reply;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.domain.ReplyResultHandler;
import com.cydanix.discussions.user.DiscussionUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReplyActivityComponent_ReplyActivityModule_ProvideResultHandlerFactory implements Factory<ReplyResultHandler> {
  private final ReplyActivityComponent.ReplyActivityModule module;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<DiscussionUserProvider> discussionUserProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CategoryManager> categoryManagerProvider;

  public ReplyActivityComponent_ReplyActivityModule_ProvideResultHandlerFactory(
      ReplyActivityComponent.ReplyActivityModule module,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<DiscussionUserProvider> discussionUserProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CategoryManager> categoryManagerProvider) {
    this.module = module;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.discussionUserProvider = discussionUserProvider;
    this.schedulerProvider = schedulerProvider;
    this.categoryManagerProvider = categoryManagerProvider;
  }

  @Override
  public ReplyResultHandler get() {
    // Argument order here must match provideResultHandler and the module method. A swap would be
    // caught by the compiler only because all four parameter types differ.
    return provideResultHandler(module, localBroadcastManagerProvider.get(), discussionUserProvider.get(), schedulerProvider.get(), categoryManagerProvider.get());
  }

  public static ReplyActivityComponent_ReplyActivityModule_ProvideResultHandlerFactory create(
      ReplyActivityComponent.ReplyActivityModule module,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<DiscussionUserProvider> discussionUserProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CategoryManager> categoryManagerProvider) {
    return new ReplyActivityComponent_ReplyActivityModule_ProvideResultHandlerFactory(module, localBroadcastManagerProvider, discussionUserProvider, schedulerProvider, categoryManagerProvider);
  }

  public static ReplyResultHandler provideResultHandler(
      ReplyActivityComponent.ReplyActivityModule instance,
      LocalBroadcastManager localBroadcastManager,
      DiscussionUserProvider discussionUserProvider, SchedulerProvider schedulerProvider,
      CategoryManager categoryManager) {
    // Throws a NullPointerException instead of returning a null handler.
    return Preconditions.checkNotNullFromProvides(instance.provideResultHandler(localBroadcastManager, discussionUserProvider, schedulerProvider, categoryManager));
  }
}
