/*
 * Supplies a TagsManager by calling the module's provideTagsManager with a
 * MediaWikiDiscussionRequestProvider and a SchedulerProvider, each pulled from its Provider on
 * every get(). Nothing is cached here, so each get() calls the module again; whether repeated
 * calls share one TagsManager is decided by the module.
 */
package com.cydanix.discussions.post.creation.preview.di;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.post.creation.preview.TagsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideTagsManagerFactory implements Factory<TagsManager> {
  private final PostPreviewFragmentComponent.PostPreviewFragmentModule module;

  /**
   * This holds a Provider wrapping the request provider, not the request provider itself; it is
   * only resolved inside get().
   */
  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideTagsManagerFactory(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TagsManager get() {
    // The request provider is resolved before the scheduler provider, and the module is only
    // called once both have been obtained.
    return provideTagsManager(module, mediaWikiDiscussionRequestProvider.get(), schedulerProvider.get());
  }

  public static PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideTagsManagerFactory create(
      PostPreviewFragmentComponent.PostPreviewFragmentModule module,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PostPreviewFragmentComponent_PostPreviewFragmentModule_ProvideTagsManagerFactory(module, mediaWikiDiscussionRequestProvider, schedulerProvider);
  }

  public static TagsManager provideTagsManager(
      PostPreviewFragmentComponent.PostPreviewFragmentModule instance,
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider,
      SchedulerProvider schedulerProvider) {
    // Throws a NullPointerException if the module method returns null; otherwise it returns the
    // module's object unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideTagsManager(mediaWikiDiscussionRequestProvider, schedulerProvider));
  }
}
