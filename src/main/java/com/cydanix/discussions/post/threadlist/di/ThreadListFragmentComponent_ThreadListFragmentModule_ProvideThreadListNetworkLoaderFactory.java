/*
 * Builds the ThreadListNetworkLoader from five collaborators: the MediaWiki discussion request
 * provider, a PrivacySettingsProvider, the network state provider, the thread list mapper and the
 * discussion tracker. Each is held behind its own Provider. get() resolves them in declaration
 * order and passes them through the static provideThreadListNetworkLoader to the module. The
 * module's return value is null-checked before it reaches the graph.
 */
package com.cydanix.discussions.post.threadlist.di;

import com.cydanix.discussions.api.DiscussionNetworkStateProvider;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.data.mapper.ThreadListMapper;
import app.moderation.PrivacySettingsProvider;
import com.cydanix.discussions.post.threadlist.domain.ThreadListNetworkLoader;
import com.cydanix.discussions.tracker.DiscussionTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadListFragmentComponent_ThreadListFragmentModule_ProvideThreadListNetworkLoaderFactory implements Factory<ThreadListNetworkLoader> {
  private final ThreadListFragmentComponent.ThreadListFragmentModule module;

  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  /**
   * Holds the PrivacySettingsProvider binding under the name threadsSortTypeStorageProvider; its
   * value fills the second argument of the module call.
   */
  private final Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider;

  private final Provider<DiscussionNetworkStateProvider> discussionNetworkStateProvider;

  private final Provider<ThreadListMapper> mapperProvider;

  private final Provider<DiscussionTracker> discussionsTrackerProvider;

  public ThreadListFragmentComponent_ThreadListFragmentModule_ProvideThreadListNetworkLoaderFactory(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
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
    // Every get() asks all five Providers again. Unscoped bindings therefore yield new
    // collaborators for each loader, while scoped ones are shared.
    return provideThreadListNetworkLoader(module, mediaWikiDiscussionRequestProvider.get(), threadsSortTypeStorageProvider.get(), discussionNetworkStateProvider.get(), mapperProvider.get(), discussionsTrackerProvider.get());
  }

  public static ThreadListFragmentComponent_ThreadListFragmentModule_ProvideThreadListNetworkLoaderFactory create(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider,
      Provider<DiscussionNetworkStateProvider> discussionNetworkStateProvider,
      Provider<ThreadListMapper> mapperProvider,
      Provider<DiscussionTracker> discussionsTrackerProvider) {
    // Only stores the Providers. Building the factory resolves none of the collaborators, so it
    // triggers nothing in them until get() is called.
    return new ThreadListFragmentComponent_ThreadListFragmentModule_ProvideThreadListNetworkLoaderFactory(module, mediaWikiDiscussionRequestProvider, threadsSortTypeStorageProvider, discussionNetworkStateProvider, mapperProvider, discussionsTrackerProvider);
  }

  public static ThreadListNetworkLoader provideThreadListNetworkLoader(
      ThreadListFragmentComponent.ThreadListFragmentModule module,
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider,
      PrivacySettingsProvider threadsSortTypeStorage,
      DiscussionNetworkStateProvider discussionNetworkStateProvider, ThreadListMapper mapper,
      DiscussionTracker discussionsTracker) {
    // Throws NullPointerException if the module returns null, so callers of get() never receive a
    // null loader.
    return Preconditions.checkNotNullFromProvides(module.provideThreadListNetworkLoader(mediaWikiDiscussionRequestProvider, threadsSortTypeStorage, discussionNetworkStateProvider, mapper, discussionsTracker));
  }
}
