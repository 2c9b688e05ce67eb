/*
 * Supplies ProfileModerationStateProvider instances, each built around a DiscussionSessionManager
 * taken from the stored provider. create() only stores that provider. Each get() resolves the
 * session manager and passes it to newInstance, which calls the constructor.
 */
package com.midelin.app.profile.activity.domain;

import com.cydanix.discussions.session.DiscussionSessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileModerationStateProvider_Factory
    implements Factory<ProfileModerationStateProvider> {
  private final Provider<DiscussionSessionManager> discussionSessionManagerProvider;

  public ProfileModerationStateProvider_Factory(
      Provider<DiscussionSessionManager> discussionSessionManagerProvider) {
    this.discussionSessionManagerProvider = discussionSessionManagerProvider;
  }

  /**
   * Returns a fresh ProfileModerationStateProvider per call. Whether these instances share a
   * session manager depends on how that manager's provider is bound.
   */
  @Override
  public ProfileModerationStateProvider get() {
    return newInstance(discussionSessionManagerProvider.get());
  }

  public static ProfileModerationStateProvider_Factory create(
      Provider<DiscussionSessionManager> discussionSessionManagerProvider) {
    return new ProfileModerationStateProvider_Factory(discussionSessionManagerProvider);
  }

  /**
   * Builds the provider directly from a session manager the caller already holds.
   */
  public static ProfileModerationStateProvider newInstance(
      DiscussionSessionManager discussionSessionManager) {
    return new ProfileModerationStateProvider(discussionSessionManager);
  }
}
