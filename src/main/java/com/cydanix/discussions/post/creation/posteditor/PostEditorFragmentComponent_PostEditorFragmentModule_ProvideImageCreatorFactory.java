/*
 * Supplies an ImageCreator to Dagger's graph by fetching an ImageResizer and a
 * MediaWikiDiscussionRequestProvider from their providers and handing both to
 * PostEditorFragmentModule.provideImageCreator. The instance get() and the static
 * provideImageCreator share that path, so callers that already hold plain values can skip the
 * providers. In both cases a null from the module is rejected before it leaves this class.
 */
package com.cydanix.discussions.post.creation.posteditor;

import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.domain.ImageCreator;
import com.cydanix.discussions.post.creation.posteditor.PostEditorFragmentComponent.PostEditorFragmentModule;
import com.cydanix.discussions.utils.ImageResizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostEditorFragmentComponent_PostEditorFragmentModule_ProvideImageCreatorFactory
    implements Factory<ImageCreator> {
  /**
   * Module whose provideImageCreator does the actual construction; this class only gathers its
   * arguments.
   */
  private final PostEditorFragmentModule module;

  private final Provider<ImageResizer> imageResizerProvider;

  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  public PostEditorFragmentComponent_PostEditorFragmentModule_ProvideImageCreatorFactory(
      PostEditorFragmentModule module,
      Provider<ImageResizer> imageResizerProvider,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider) {
    this.module = module;
    this.imageResizerProvider = imageResizerProvider;
    this.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
  }

  @Override
  public ImageCreator get() {
    // Both providers are queried on every call, resizer first, so any scoping or reuse comes from
    // the providers passed in, not from this factory.
    return provideImageCreator(module, imageResizerProvider.get(), mediaWikiDiscussionRequestProvider.get());
  }

  public static PostEditorFragmentComponent_PostEditorFragmentModule_ProvideImageCreatorFactory create(
      PostEditorFragmentModule module,
      Provider<ImageResizer> imageResizerProvider,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider) {
    return new PostEditorFragmentComponent_PostEditorFragmentModule_ProvideImageCreatorFactory(module, imageResizerProvider, mediaWikiDiscussionRequestProvider);
  }

  public static ImageCreator provideImageCreator(PostEditorFragmentModule instance,
      ImageResizer imageResizer, MediaWikiDiscussionRequestProvider discussionRequestProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // missing ImageCreator fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideImageCreator(imageResizer, discussionRequestProvider));
  }
}
