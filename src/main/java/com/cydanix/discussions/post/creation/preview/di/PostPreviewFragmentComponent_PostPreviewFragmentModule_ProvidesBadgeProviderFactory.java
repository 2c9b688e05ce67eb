/*
 * Supplies the BadgeProvider interface through the module's providesBadgeProvider, passing it a
 * ServicesDiscussionRequestProvider, an AvatarResourceProvider and a SchedulerProvider. Its three
 * dependency Providers match those of BadgeProviderImpl_Factory. The object built, however, is
 * whatever the module returns, and that return value is null-checked. The module and the Providers
 * are stored at construction, and each get() resolves all three providers before calling the
 * module.
 */
package com.cydanix.discussions.post.creation.preview.di;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider;
import com.cydanix.discussions.avatar.AvatarResourceProvider;
import com.cydanix.discussions.post.creation.preview.BadgeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesBadgeProviderFactory implements Factory<BadgeProvider> {
  private final PostPreviewFragmentComponent.PostPreviewFragmentModule module;

  /**
   * Resolved only when get() runs, not at construction.
   */
  private final Provider<ServicesDiscussionRequestProvider> discussionRequestProvider;

  private final Provider<AvatarResourceProvider> avatarResourceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesBadgeProviderFactory(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<ServicesDiscussionRequestProvider> discussionRequestProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.discussionRequestProvider = discussionRequestProvider;
    this.avatarResourceProvider = avatarResourceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BadgeProvider get() {
    // The Providers are resolved left to right; if one of them throws, the module method is never
    // reached.
    return providesBadgeProvider(module, discussionRequestProvider.get(), avatarResourceProvider.get(), schedulerProvider.get());
  }

  public static PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesBadgeProviderFactory create(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<ServicesDiscussionRequestProvider> discussionRequestProvider,
      Provider<AvatarResourceProvider> avatarResourceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvidesBadgeProviderFactory(module, discussionRequestProvider, avatarResourceProvider, schedulerProvider);
  }

  /**
   * A static entry point for callers that already hold the dependencies; the argument order
   * follows the module method, and a null result throws a NullPointerException.
   */
  public static BadgeProvider providesBadgeProvider(
      PostPreviewFragmentComponent.PostPreviewFragmentModule instance,
      ServicesDiscussionRequestProvider discussionRequestProvider,
      AvatarResourceProvider avatarResourceProvider, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesBadgeProvider(discussionRequestProvider, avatarResourceProvider, schedulerProvider));
  }
}
