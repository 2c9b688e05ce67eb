/*
 * Supplies TagPresenter instances for the tag screen's dependency graph. It resolves five
 * dependencies from their providers: list loader, session manager, vote handler, user state
 * adapter and sections parser. It then hands them to the module's providesPresenter method. The
 * constructor and create only store the providers, so nothing is resolved until get is called.
 * Each get call resolves every provider again and calls the module once, and this class holds no
 * cache, so any reuse of one presenter comes from the providers' or the module's own scoping.
 */
package com.cydanix.discussions.post.tags.di;

import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.post.tags.TagPresenter;
import com.cydanix.discussions.post.tags.domain.GenericPagingListLoader;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.discussions.user.UserStateAdapter;
import com.cydanix.discussions.voting.VoteHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TagFragmentComponent_TagFragmentModule_ProvidesPresenterFactory implements Factory<TagPresenter> {
  /**
   * The module that does the actual construction; it is stored as given and is only called inside
   * providesPresenter, so a null module fails when get runs, not here.
   */
  private final TagFragmentComponent.TagFragmentModule module;

  private final Provider<GenericPagingListLoader> listLoaderProvider;

  private final Provider<DiscussionSessionManager> sessionManagerProvider;

  private final Provider<VoteHandler> voteHandlerProvider;

  private final Provider<UserStateAdapter> userStateAdapterProvider;

  private final Provider<SectionsParser> sectionsParserProvider;

  /**
   * Stores the providers without calling any of them, so a provider that would fail only shows
   * this when get is first called.
   */
  public TagFragmentComponent_TagFragmentModule_ProvidesPresenterFactory(
      TagFragmentComponent.TagFragmentModule module,
      Provider<GenericPagingListLoader> listLoaderProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<VoteHandler> voteHandlerProvider, Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<SectionsParser> sectionsParserProvider) {
    this.module = module;
    this.listLoaderProvider = listLoaderProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.voteHandlerProvider = voteHandlerProvider;
    this.userStateAdapterProvider = userStateAdapterProvider;
    this.sectionsParserProvider = sectionsParserProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in parameter order; if
   * any of them throws, the later ones are not asked and the module is never called.
   */
  @Override
  public TagPresenter get() {
    return providesPresenter(module, listLoaderProvider.get(), sessionManagerProvider.get(), voteHandlerProvider.get(), userStateAdapterProvider.get(), sectionsParserProvider.get());
  }

  public static TagFragmentComponent_TagFragmentModule_ProvidesPresenterFactory create(
      TagFragmentComponent.TagFragmentModule module,
      Provider<GenericPagingListLoader> listLoaderProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<VoteHandler> voteHandlerProvider, Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<SectionsParser> sectionsParserProvider) {
    return new TagFragmentComponent_TagFragmentModule_ProvidesPresenterFactory(module, listLoaderProvider, sessionManagerProvider, voteHandlerProvider, userStateAdapterProvider, sectionsParserProvider);
  }

  /**
   * Static entry point for callers that already hold resolved instances. checkNotNullFromProvides
   * throws a NullPointerException if the module method returns null, so neither this method nor
   * get ever yields null.
   */
  public static TagPresenter providesPresenter(TagFragmentComponent.TagFragmentModule module,
      GenericPagingListLoader listLoader, DiscussionSessionManager sessionManager,
      VoteHandler voteHandler, UserStateAdapter userStateAdapter, SectionsParser sectionsParser) {
    return Preconditions.checkNotNullFromProvides(module.providesPresenter(listLoader, sessionManager, voteHandler, userStateAdapter, sectionsParser));
  }
}
