package com.cydanix.discussions.post.creation.di;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.categories.CategoryManager;
import com.cydanix.discussions.domain.ReplyResultHandler;
import com.cydanix.discussions.user.DiscussionUserProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Adapts the module's provideResultHandler method to a Dagger Factory for ReplyResultHandler.
 * get() resolves a LocalBroadcastManager, a DiscussionUserProvider, a SchedulerProvider and a
 * CategoryManager from the stored providers. It passes them, with the module, to the static
 * provideResultHandler, which calls the module and rejects a null result. Its output type is the
 * one the reply creator factory in this package takes as input.
 */
public final class PostCreationActivityComponent_PostCreationActivityModule_ProvideResultHandlerFactory implements Factory<ReplyResultHandler> {
  private final PostCreationActivityComponent.PostCreationActivityModule module;

  /**
   * Supplies the androidx LocalBroadcastManager handed to the module; this factory does not obtain
   * one itself.
   */
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<DiscussionUserProvider> discussionUserProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CategoryManager> categoryManagerProvider;

  /**
   * Stores the module and providers unchanged; nothing is resolved at construction.
   */
  public PostCreationActivityComponent_PostCreationActivityModule_ProvideResultHandlerFactory(
      PostCreationActivityComponent.PostCreationActivityModule module,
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

  /**
   * All four providers are called again on every get(), so this class never reuses a result
   * handler; any reuse comes from the module or the providers.
   */
  @Override
  public ReplyResultHandler get() {
    return provideResultHandler(module, localBroadcastManagerProvider.get(), discussionUserProvider.get(), schedulerProvider.get(), categoryManagerProvider.get());
  }

  public static PostCreationActivityComponent_PostCreationActivityModule_ProvideResultHandlerFactory create(
      PostCreationActivityComponent.PostCreationActivityModule module,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<DiscussionUserProvider> discussionUserProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CategoryManager> categoryManagerProvider) {
    return new PostCreationActivityComponent_PostCreationActivityModule_ProvideResultHandlerFactory(module, localBroadcastManagerProvider, discussionUserProvider, schedulerProvider, categoryManagerProvider);
  }

  /**
   * Calls the module by position with a non-null check, so a null return surfaces here as a
   * NullPointerException.
   */
  public static ReplyResultHandler provideResultHandler(
      PostCreationActivityComponent.PostCreationActivityModule instance,
      LocalBroadcastManager localBroadcastManager,
      DiscussionUserProvider discussionUserProvider,
      SchedulerProvider schedulerProvider,
      CategoryManager categoryManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideResultHandler(localBroadcastManager, discussionUserProvider, schedulerProvider, categoryManager));
  }
}
