/*
 * Builds a UserLoader from a MediaWiki discussion request provider and a scheduler provider. The
 * factory holds only the two Provider wrappers and resolves them on each get(), so every call
 * constructs a new loader. newInstance performs the same construction for callers that already
 * have the dependencies.
 */
package com.cydanix.discussions.post.creation.helper;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLoader_Factory implements Factory<UserLoader> {
  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public UserLoader_Factory(
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public UserLoader get() {
    // The request provider is resolved before the scheduler provider, matching the UserLoader
    // constructor's parameter order.
    return newInstance(mediaWikiDiscussionRequestProvider.get(), schedulerProvider.get());
  }

  public static UserLoader_Factory create(
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new UserLoader_Factory(mediaWikiDiscussionRequestProvider, schedulerProvider);
  }

  /**
   * Constructs the loader directly; nulls are passed through unchecked.
   */
  public static UserLoader newInstance(
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider,
      SchedulerProvider schedulerProvider) {
    return new UserLoader(mediaWikiDiscussionRequestProvider, schedulerProvider);
  }
}
