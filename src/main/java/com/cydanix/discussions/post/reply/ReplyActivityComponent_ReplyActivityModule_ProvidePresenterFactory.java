/*
 * Supplies the ReplyPresenter to Dagger through the reply activity module. get pulls the reply
 * creator, session manager, scheduler provider and legacy content converter from their providers,
 * in that order. It hands them with the module to the static providePresenter, which calls the
 * module method and throws if it returns null. The static method also serves callers that already
 * hold the four dependencies.
 */
package com.cydanix.discussions.post.reply;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.data.mapper.LegacyContentConverter;
import com.cydanix.discussions.domain.ReplyCreator;
import com.cydanix.discussions.session.DiscussionSessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReplyActivityComponent_ReplyActivityModule_ProvidePresenterFactory implements Factory<ReplyPresenter> {
  private final ReplyActivityComponent.ReplyActivityModule module;

  private final Provider<ReplyCreator> replyCreatorProvider;

  private final Provider<DiscussionSessionManager> discussionSessionManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LegacyContentConverter> legacyContentConverterProvider;

  public ReplyActivityComponent_ReplyActivityModule_ProvidePresenterFactory(
      ReplyActivityComponent.ReplyActivityModule module,
      Provider<ReplyCreator> replyCreatorProvider,
      Provider<DiscussionSessionManager> discussionSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LegacyContentConverter> legacyContentConverterProvider) {
    this.module = module;
    this.replyCreatorProvider = replyCreatorProvider;
    this.discussionSessionManagerProvider = discussionSessionManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.legacyContentConverterProvider = legacyContentConverterProvider;
  }

  @Override
  public ReplyPresenter get() {
    // Each get resolves all four providers before anything is built, so an exception from any of
    // them propagates and no presenter is made; the argument order must match providePresenter's
    // parameter list.
    return providePresenter(module, replyCreatorProvider.get(), discussionSessionManagerProvider.get(), schedulerProvider.get(), legacyContentConverterProvider.get());
  }

  public static ReplyActivityComponent_ReplyActivityModule_ProvidePresenterFactory create(
      ReplyActivityComponent.ReplyActivityModule module,
      Provider<ReplyCreator> replyCreatorProvider,
      Provider<DiscussionSessionManager> discussionSessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LegacyContentConverter> legacyContentConverterProvider) {
    return new ReplyActivityComponent_ReplyActivityModule_ProvidePresenterFactory(module, replyCreatorProvider, discussionSessionManagerProvider, schedulerProvider, legacyContentConverterProvider);
  }

  public static ReplyPresenter providePresenter(ReplyActivityComponent.ReplyActivityModule instance,
      ReplyCreator replyCreator, DiscussionSessionManager discussionSessionManager,
      SchedulerProvider schedulerProvider, LegacyContentConverter legacyContentConverter) {
    // A null from the module's providePresenter becomes a NullPointerException here instead of a
    // null presenter being injected into the activity.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(replyCreator, discussionSessionManager, schedulerProvider, legacyContentConverter));
  }
}
