/*
 * Builds an OpenGraphLoader from a discussion request provider and a scheduler provider. Both
 * dependencies arrive as Provider wrappers and are resolved only when get() runs. Each call
 * constructs a new loader through newInstance, which can also be used directly when the
 * dependencies are already at hand.
 */
package com.cydanix.discussions.post.creation.helper;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenGraphLoader_Factory implements Factory<OpenGraphLoader> {
  private final Provider<ServicesDiscussionRequestProvider> discussionRequestProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public OpenGraphLoader_Factory(
      Provider<ServicesDiscussionRequestProvider> discussionRequestProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.discussionRequestProvider = discussionRequestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OpenGraphLoader get() {
    // Both providers are asked in argument order on every call; no loader is reused between calls.
    return newInstance(discussionRequestProvider.get(), schedulerProvider.get());
  }

  public static OpenGraphLoader_Factory create(
      Provider<ServicesDiscussionRequestProvider> discussionRequestProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new OpenGraphLoader_Factory(discussionRequestProvider, schedulerProvider);
  }

  /**
   * Plain constructor call with no null checks, unlike the module-backed factories that use
   * Preconditions.
   */
  public static OpenGraphLoader newInstance(
      ServicesDiscussionRequestProvider discussionRequestProvider,
      SchedulerProvider schedulerProvider) {
    return new OpenGraphLoader(discussionRequestProvider, schedulerProvider);
  }
}
