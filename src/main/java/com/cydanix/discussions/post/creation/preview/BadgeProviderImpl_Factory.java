/*
 * Builds BadgeProviderImpl objects on demand from three dependency Providers that are stored at
 * construction. Each get() pulls one value from each provider and passes them, in the same order,
 * through newInstance to the BadgeProviderImpl constructor, so every call yields a new
 * BadgeProviderImpl.
 */
package com.cydanix.discussions.post.creation.preview;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider;
import com.cydanix.discussions.avatar.AvatarResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BadgeProviderImpl_Factory implements Factory<BadgeProviderImpl> {
  private final Provider<ServicesDiscussionRequestProvider> discussionRequestProvider;

  private final Provider<AvatarResourceProvider> avatarResourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BadgeProviderImpl_Factory(
      Provider<ServicesDiscussionRequestProvider> discussionRequestProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.discussionRequestProvider = discussionRequestProvider;
    this.avatarResourceProvider = avatarResourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BadgeProviderImpl get() {
    // The Providers are resolved here rather than in the constructor, so a dependency that fails
    // or is costly to build is only touched when a BadgeProviderImpl is actually requested.
    return newInstance(discussionRequestProvider.get(), avatarResourceProvider.get(), schedulerProvider.get());
  }

  public static BadgeProviderImpl_Factory create(
      Provider<ServicesDiscussionRequestProvider> discussionRequestProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new BadgeProviderImpl_Factory(discussionRequestProvider, avatarResourceProvider, schedulerProvider);
  }

  /**
   * Callers that already hold the three dependencies can use this directly and skip the Provider
   * indirection; the argument order matches the BadgeProviderImpl constructor.
   */
  public static BadgeProviderImpl newInstance(
      ServicesDiscussionRequestProvider discussionRequestProvider,
      AvatarResourceProvider avatarResourceProvider, SchedulerProvider schedulerProvider) {
    return new BadgeProviderImpl(discussionRequestProvider, avatarResourceProvider, schedulerProvider);
  }
}
