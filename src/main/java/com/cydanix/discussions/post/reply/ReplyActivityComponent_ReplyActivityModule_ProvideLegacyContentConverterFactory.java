/*
 * Supplies a LegacyContentConverter to Dagger through the reply activity module. get resolves the
 * request provider and the image resizer. It then passes them with the module to the static
 * provideLegacyContentConverter, which calls the module and rejects a null result. create and the
 * constructor only store the module and the providers.
 */
package com.cydanix.discussions.post.reply;

import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.data.mapper.LegacyContentConverter;
import com.cydanix.discussions.utils.ImageResizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReplyActivityComponent_ReplyActivityModule_ProvideLegacyContentConverterFactory implements Factory<LegacyContentConverter> {
  private final ReplyActivityComponent.ReplyActivityModule module;

  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  private final Provider<ImageResizer> imageResizerProvider;

  public ReplyActivityComponent_ReplyActivityModule_ProvideLegacyContentConverterFactory(
      ReplyActivityComponent.ReplyActivityModule module,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<ImageResizer> imageResizerProvider) {
    this.module = module;
    this.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
    this.imageResizerProvider = imageResizerProvider;
  }

  @Override
  public LegacyContentConverter get() {
    // Both dependencies are fetched again on every call. This class keeps no instance, so any
    // reuse of a converter must come from the module or from a scoped wrapper around this factory.
    return provideLegacyContentConverter(module, mediaWikiDiscussionRequestProvider.get(), imageResizerProvider.get());
  }

  public static ReplyActivityComponent_ReplyActivityModule_ProvideLegacyContentConverterFactory create(
      ReplyActivityComponent.ReplyActivityModule module,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<ImageResizer> imageResizerProvider) {
    return new ReplyActivityComponent_ReplyActivityModule_ProvideLegacyContentConverterFactory(module, mediaWikiDiscussionRequestProvider, imageResizerProvider);
  }

  public static LegacyContentConverter provideLegacyContentConverter(
      ReplyActivityComponent.ReplyActivityModule instance,
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider,
      ImageResizer imageResizer) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null converter never reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyContentConverter(mediaWikiDiscussionRequestProvider, imageResizer));
  }
}
