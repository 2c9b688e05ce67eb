/*
 * Supplies the ReplyCreator to Dagger by calling the reply activity module's provideReplyCreator
 * with seven resolved dependencies. These are the user provider, the reply result handler, the
 * MediaWiki and services request providers, the image resizer, the network state provider and the
 * JSON model parser. The constructor and create only keep the module and the seven providers, and
 * no dependency is resolved until get runs. get resolves them all, then defers to the static
 * provideReplyCreator, which calls the module and rejects a null result.
 */
package com.cydanix.discussions.post.reply;

import com.cydanix.discussions.api.DiscussionNetworkStateProvider;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.api.ServicesDiscussionRequestProvider;
import com.cydanix.discussions.data.mapper.JsonModelParser;
import com.cydanix.discussions.domain.ReplyCreator;
import com.cydanix.discussions.domain.ReplyResultHandler;
import com.cydanix.discussions.user.DiscussionUserProvider;
import com.cydanix.discussions.utils.ImageResizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReplyActivityComponent_ReplyActivityModule_ProvideReplyCreatorFactory implements Factory<ReplyCreator> {
  private final ReplyActivityComponent.ReplyActivityModule module;

  private final Provider<DiscussionUserProvider> discussionUserProvider;

  private final Provider<ReplyResultHandler> replyResultHandlerProvider;

  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  private final Provider<ServicesDiscussionRequestProvider> servicesDiscussionRequestProvider;

  private final Provider<ImageResizer> imageResizerProvider;

  private final Provider<DiscussionNetworkStateProvider> networkStateProvider;

  private final Provider<JsonModelParser> jsonModelParserProvider;

  public ReplyActivityComponent_ReplyActivityModule_ProvideReplyCreatorFactory(
      ReplyActivityComponent.ReplyActivityModule module,
      Provider<DiscussionUserProvider> discussionUserProvider,
      Provider<ReplyResultHandler> replyResultHandlerProvider,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<ServicesDiscussionRequestProvider> servicesDiscussionRequestProvider,
      Provider<ImageResizer> imageResizerProvider,
      Provider<DiscussionNetworkStateProvider> networkStateProvider,
      Provider<JsonModelParser> jsonModelParserProvider) {
    this.module = module;
    this.discussionUserProvider = discussionUserProvider;
    this.replyResultHandlerProvider = replyResultHandlerProvider;
    this.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
    this.servicesDiscussionRequestProvider = servicesDiscussionRequestProvider;
    this.imageResizerProvider = imageResizerProvider;
    this.networkStateProvider = networkStateProvider;
    this.jsonModelParserProvider = jsonModelParserProvider;
  }

  @Override
  public ReplyCreator get() {
    // Providers are resolved left to right in the module method's parameter order. Each get asks
    // every provider again, and whether that yields shared or new objects depends on how the graph
    // scopes them, since nothing here is cached.
    return provideReplyCreator(module, discussionUserProvider.get(), replyResultHandlerProvider.get(), mediaWikiDiscussionRequestProvider.get(), servicesDiscussionRequestProvider.get(), imageResizerProvider.get(), networkStateProvider.get(), jsonModelParserProvider.get());
  }

  /**
   * Static entry used when the component wires this factory; it only wraps the eight arguments and
   * resolves nothing yet.
   */
  public static ReplyActivityComponent_ReplyActivityModule_ProvideReplyCreatorFactory create(
      ReplyActivityComponent.ReplyActivityModule module,
      Provider<DiscussionUserProvider> discussionUserProvider,
      Provider<ReplyResultHandler> replyResultHandlerProvider,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<ServicesDiscussionRequestProvider> servicesDiscussionRequestProvider,
      Provider<ImageResizer> imageResizerProvider,
      Provider<DiscussionNetworkStateProvider> networkStateProvider,
      Provider<JsonModelParser> jsonModelParserProvider) {
    return new ReplyActivityComponent_ReplyActivityModule_ProvideReplyCreatorFactory(module, discussionUserProvider, replyResultHandlerProvider, mediaWikiDiscussionRequestProvider, servicesDiscussionRequestProvider, imageResizerProvider, networkStateProvider, jsonModelParserProvider);
  }

  /**
   * Callable directly with already built dependencies, so the module method can run without any
   * Provider wrappers.
   */
  public static ReplyCreator provideReplyCreator(ReplyActivityComponent.ReplyActivityModule instance,
      DiscussionUserProvider discussionUserProvider, ReplyResultHandler replyResultHandler,
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider,
      ServicesDiscussionRequestProvider servicesDiscussionRequestProvider,
      ImageResizer imageResizer, DiscussionNetworkStateProvider networkStateProvider,
      JsonModelParser jsonModelParser) {
    // A null ReplyCreator from the module raises a NullPointerException at this point, so the
    // failure surfaces while the graph is being resolved rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideReplyCreator(discussionUserProvider, replyResultHandler, mediaWikiDiscussionRequestProvider, servicesDiscussionRequestProvider, imageResizer, networkStateProvider, jsonModelParser));
  }
}
