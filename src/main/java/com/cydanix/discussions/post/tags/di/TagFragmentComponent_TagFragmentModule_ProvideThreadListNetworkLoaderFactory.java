/*
 * Creates the ThreadListNetworkLoader from five inputs: a request provider, a
 * PrivacySettingsProvider, a network state provider, a ThreadListMapper and a DiscussionTracker.
 * get() takes them from their providers and forwards them to the module's
 * provideThreadListNetworkLoader. The constructor and create store the providers only. The static
 * provideThreadListNetworkLoader makes the same module call for callers that already hold the
 * instances. Both routes reject a null result.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.discussions.api.DiscussionNetworkStateProvider;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.data.mapper.ThreadListMapper;
import app.moderation.PrivacySettingsProvider;
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader;
import com.cydanix.discussions.tracker.DiscussionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvideThreadListNetworkLoaderFactory implements Factory<ThreadListNetworkLoader> {
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  /**
   * Holds a Provider of PrivacySettingsProvider under the name threadsSortTypeStorageProvider. The
   * declared type decides what is injected, and its value goes to the module method as the second
   * argument.
   */
  private final Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider;

  private final Provider<DiscussionNetworkStateProvider> discussionNetworkStateProvider;

  private final Provider<ThreadListMapper> mapperProvider;

  private final Provider<DiscussionTracker> discussionsTrackerProvider;

  public TagFragmentComponent_TagFragmentModule_ProvideThreadListNetworkLoaderFactory(
      TagFragmentComponent.TagFragmentModule module,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider,
      Provider<DiscussionNetworkStateProvider> discussionNetworkStateProvider,
      Provider<ThreadListMapper> mapperProvider,
      Provider<DiscussionTracker> discussionsTrackerProvider) {
    this.module = module;
    this.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
    this.threadsSortTypeStorageProvider = threadsSortTypeStorageProvider;
    this.discussionNetworkStateProvider = discussionNetworkStateProvider;
    this.mapperProvider = mapperProvider;
    this.discussionsTrackerProvider = discussionsTrackerProvider;
  }

  @Override
  public ThreadListNetworkLoader get() {
    // The providers are asked left to right on each call. A throw from one stops the later ones
    // and skips the module call. No instance is kept between calls.
    return provideThreadListNetworkLoader(module, mediaWikiDiscussionRequestProvider.get(), threadsSortTypeStorageProvider.get(), discussionNetworkStateProvider.get(), mapperProvider.get(), discussionsTrackerProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvideThreadListNetworkLoaderFactory create(
      TagFragmentComponent.TagFragmentModule module,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider,
      Provider<DiscussionNetworkStateProvider> discussionNetworkStateProvider,
      Provider<ThreadListMapper> mapperProvider,
      Provider<DiscussionTracker> discussionsTrackerProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvideThreadListNetworkLoaderFactory(module, mediaWikiDiscussionRequestProvider, threadsSortTypeStorageProvider, discussionNetworkStateProvider, mapperProvider, discussionsTrackerProvider);
  }

  /**
   * The parameter threadsSortTypeStorage receives the PrivacySettingsProvider. Argument positions
   * must match the module signature, because this name does not describe the type.
   */
  public static ThreadListNetworkLoader provideThreadListNetworkLoader(
      TagFragmentComponent.TagFragmentModule module,
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider,
      PrivacySettingsProvider threadsSortTypeStorage,
      DiscussionNetworkStateProvider discussionNetworkStateProvider, ThreadListMapper mapper,
      DiscussionTracker discussionsTracker) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideThreadListNetworkLoader(mediaWikiDiscussionRequestProvider, threadsSortTypeStorage, discussionNetworkStateProvider, mapper, discussionsTracker));
  }
}
