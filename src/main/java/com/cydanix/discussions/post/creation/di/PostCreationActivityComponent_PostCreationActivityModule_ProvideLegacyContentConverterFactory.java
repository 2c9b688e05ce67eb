/*
 * Adapts the module's provideLegacyContentConverter method to a Dagger Factory. On every call,
 * get() pulls a MediaWikiDiscussionRequestProvider and an ImageResizer from the stored providers.
 * It passes them, together with the module instance, to the static provideLegacyContentConverter,
 * which calls the module and rejects a null result. Nothing is cached, so each get() calls the
 * module method again.
 */
package com.cydanix.discussions.post.creation.di;

import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.data.mapper.LegacyContentConverter;
import com.cydanix.discussions.utils.ImageResizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostCreationActivityComponent_PostCreationActivityModule_ProvideLegacyContentConverterFactory implements Factory<LegacyContentConverter> {
  private final PostCreationActivityComponent.PostCreationActivityModule module;

  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  private final Provider<ImageResizer> imageResizerProvider;

  public PostCreationActivityComponent_PostCreationActivityModule_ProvideLegacyContentConverterFactory(
      PostCreationActivityComponent.PostCreationActivityModule module,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<ImageResizer> imageResizerProvider) {
    this.module = module;
    this.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
    this.imageResizerProvider = imageResizerProvider;
  }

  /**
   * Resolves both inputs before the module call; a provider that throws stops the call before the
   * module is reached.
   */
  @Override
  public LegacyContentConverter get() {
    return provideLegacyContentConverter(module, mediaWikiDiscussionRequestProvider.get(), imageResizerProvider.get());
  }

  public static PostCreationActivityComponent_PostCreationActivityModule_ProvideLegacyContentConverterFactory create(
      PostCreationActivityComponent.PostCreationActivityModule module,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<ImageResizer> imageResizerProvider) {
    return new PostCreationActivityComponent_PostCreationActivityModule_ProvideLegacyContentConverterFactory(module, mediaWikiDiscussionRequestProvider, imageResizerProvider);
  }

  /**
   * Callable without a factory instance; checkNotNullFromProvides throws NullPointerException when
   * the module method returns null, so callers never receive null from here.
   */
  public static LegacyContentConverter provideLegacyContentConverter(
      PostCreationActivityComponent.PostCreationActivityModule instance,
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider,
      ImageResizer imageResizer) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyContentConverter(mediaWikiDiscussionRequestProvider, imageResizer));
  }
}
