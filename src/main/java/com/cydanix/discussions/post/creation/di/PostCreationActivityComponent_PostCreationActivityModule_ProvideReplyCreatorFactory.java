package com.cydanix.discussions.post.creation.di;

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

/**
 * Adapts the module's provideReplyCreator method to a Dagger Factory for ReplyCreator. The module
 * and seven providers are stored at construction. Each get() resolves all seven in declaration
 * order and passes them, with the module, to the static provideReplyCreator, which calls the
 * module and rejects null. Among the inputs are a ReplyResultHandler, a type the same module also
 * produces through provideResultHandler, and a JsonModelParser, which the presenter factory in
 * this package also takes.
 */
public final class PostCreationActivityComponent_PostCreationActivityModule_ProvideReplyCreatorFactory implements Factory<ReplyCreator> {
  private final PostCreationActivityComponent.PostCreationActivityModule module;

  /**
   * Provider of DiscussionUserProvider; the field is the outer Provider, and its get() returns the
   * user provider passed to the module.
   */
  private final Provider<DiscussionUserProvider> discussionUserProvider;

  private final Provider<ReplyResultHandler> replyResultHandlerProvider;

  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  /**
   * Sits beside mediaWikiDiscussionRequestProvider; the module receives both request provider
   * types on every call.
   */
  private final Provider<ServicesDiscussionRequestProvider> servicesDiscussionRequestProvider;

  private final Provider<ImageResizer> imageResizerProvider;

  /**
   * Named networkStateProvider but typed as a Provider of DiscussionNetworkStateProvider; its
   * get() yields the DiscussionNetworkStateProvider given to the module.
   */
  private final Provider<DiscussionNetworkStateProvider> networkStateProvider;

  private final Provider<JsonModelParser> jsonModelParserProvider;

  /**
   * Only stores references and neither checks them nor calls get(), so a null provider fails only
   * when get() runs.
   */
  public PostCreationActivityComponent_PostCreationActivityModule_ProvideReplyCreatorFactory(
      PostCreationActivityComponent.PostCreationActivityModule module,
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

  /**
   * Resolves every dependency on each call. Since nothing is kept here, each call means one more
   * module invocation, and a failing provider stops the chain before the module is called.
   */
  @Override
  public ReplyCreator get() {
    return provideReplyCreator(module, discussionUserProvider.get(), replyResultHandlerProvider.get(), mediaWikiDiscussionRequestProvider.get(), servicesDiscussionRequestProvider.get(), imageResizerProvider.get(), networkStateProvider.get(), jsonModelParserProvider.get());
  }

  public static PostCreationActivityComponent_PostCreationActivityModule_ProvideReplyCreatorFactory create(
      PostCreationActivityComponent.PostCreationActivityModule module,
      Provider<DiscussionUserProvider> discussionUserProvider,
      Provider<ReplyResultHandler> replyResultHandlerProvider,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<ServicesDiscussionRequestProvider> servicesDiscussionRequestProvider,
      Provider<ImageResizer> imageResizerProvider,
      Provider<DiscussionNetworkStateProvider> networkStateProvider,
      Provider<JsonModelParser> jsonModelParserProvider) {
    return new PostCreationActivityComponent_PostCreationActivityModule_ProvideReplyCreatorFactory(module, discussionUserProvider, replyResultHandlerProvider, mediaWikiDiscussionRequestProvider, servicesDiscussionRequestProvider, imageResizerProvider, networkStateProvider, jsonModelParserProvider);
  }

  /**
   * Positional pass-through to the module, so the argument order must match its parameter list; a
   * null from the module becomes a NullPointerException via checkNotNullFromProvides.
   */
  public static ReplyCreator provideReplyCreator(
      PostCreationActivityComponent.PostCreationActivityModule instance,
      DiscussionUserProvider discussionUserProvider,
      ReplyResultHandler replyResultHandler,
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider,
      ServicesDiscussionRequestProvider servicesDiscussionRequestProvider,
      ImageResizer imageResizer,
      DiscussionNetworkStateProvider networkStateProvider,
      JsonModelParser jsonModelParser) {
    return Preconditions.checkNotNullFromProvides(instance.provideReplyCreator(discussionUserProvider, replyResultHandler, mediaWikiDiscussionRequestProvider, servicesDiscussionRequestProvider, imageResizer, networkStateProvider, jsonModelParser));
  }
}
