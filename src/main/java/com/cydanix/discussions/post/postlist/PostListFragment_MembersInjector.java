/*
 * Fills the injectable fields of a PostListFragment from twenty providers held since construction.
 * The constructor and create only store the providers, and nothing is resolved until injectMembers
 * runs. That method calls each provider's get() once and writes the result straight into the
 * matching fragment field through a static injectX method. The assignments go in a fixed order,
 * from the click listeners through the session, cache, login, image, request, font, title, voting,
 * adapter, moderation, mapping and parsing helpers to the scheduler provider. Each static setter
 * can also be called on its own to set a single field without any provider.
 */
package com.cydanix.discussions.post.postlist;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.cache.Cache;
import com.cydanix.discussions.data.Post;
import com.cydanix.discussions.data.mapper.PostListMapper;
import com.cydanix.discussions.data.mapper.SectionsParser;
import com.cydanix.discussions.following.FollowLoginIntentHelper;
import com.cydanix.discussions.listener.OnOpenGraphClickedListener;
import com.cydanix.discussions.listener.OnPostEditClickedListener;
import com.cydanix.discussions.listener.OnPostItemClickedListener;
import com.cydanix.discussions.listener.OnUserProfileClickedListener;
import com.cydanix.discussions.notification.DiscussionNotificationEventHandler;
import com.cydanix.discussions.post.FontProvider;
import com.cydanix.discussions.post.ImageLoader;
import com.cydanix.discussions.post.postlist.adapter.PostListAdapter;
import com.cydanix.discussions.post.threadlist.domain.ModerationSettingsProvider;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.discussions.user.LoginIntentProvider;
import com.cydanix.discussions.user.UserStateAdapter;
import com.cydanix.discussions.voting.VoteHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fields are written directly on the fragment, so every target field on PostListFragment must be
 * visible from this package; making one of them private would stop this class from compiling.
 */
public final class PostListFragment_MembersInjector implements MembersInjector<PostListFragment> {
  private final Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider;

  private final Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider;

  private final Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider;

  private final Provider<OnPostEditClickedListener> onPostEditClickedListenerProvider;

  private final Provider<DiscussionNotificationEventHandler> notificationEventHandlerProvider;

  private final Provider<DiscussionSessionManager> sessionManagerProvider;

  /**
   * The Post type argument is part of what this provider is declared to return, so a Cache of
   * another element type cannot be passed in its place without a compile error.
   */
  private final Provider<Cache<Post>> postCacheProvider;

  private final Provider<UserStateAdapter> userStateAdapterProvider;

  private final Provider<LoginIntentProvider> loginIntentProvider;

  private final Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<MediaWikiDiscussionRequestProvider> disRequestProviderMediaWikiProvider;

  private final Provider<FontProvider> fontProvider;

  private final Provider<PostListTitleProvider> postListTitleProvider;

  private final Provider<VoteHandler> voteHandlerProvider;

  /**
   * Resolved once per injectMembers call, so the fragment holds whatever adapter instance this
   * provider returns at that moment.
   */
  private final Provider<PostListAdapter> adapterProvider;

  private final Provider<ModerationSettingsProvider> moderationSettingsProvider;

  private final Provider<PostListMapper> postListMapperProvider;

  private final Provider<SectionsParser> sectionsParserProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Every parameter has a distinct Provider type, so passing two of them out of order fails to
   * compile rather than wiring the wrong dependency into a field.
   */
  public PostListFragment_MembersInjector(
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider,
      Provider<OnPostEditClickedListener> onPostEditClickedListenerProvider,
      Provider<DiscussionNotificationEventHandler> notificationEventHandlerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<Cache<Post>> postCacheProvider,
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<MediaWikiDiscussionRequestProvider> disRequestProviderMediaWikiProvider,
      Provider<FontProvider> fontProvider,
      Provider<PostListTitleProvider> postListTitleProvider,
      Provider<VoteHandler> voteHandlerProvider, Provider<PostListAdapter> adapterProvider,
      Provider<ModerationSettingsProvider> moderationSettingsProvider,
      Provider<PostListMapper> postListMapperProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.onPostItemClickedListenerProvider = onPostItemClickedListenerProvider;
    this.onOpenGraphClickedListenerProvider = onOpenGraphClickedListenerProvider;
    this.onUserProfileClickedListenerProvider = onUserProfileClickedListenerProvider;
    this.onPostEditClickedListenerProvider = onPostEditClickedListenerProvider;
    this.notificationEventHandlerProvider = notificationEventHandlerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.postCacheProvider = postCacheProvider;
    this.userStateAdapterProvider = userStateAdapterProvider;
    this.loginIntentProvider = loginIntentProvider;
    this.followLoginIntentHelperProvider = followLoginIntentHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.disRequestProviderMediaWikiProvider = disRequestProviderMediaWikiProvider;
    this.fontProvider = fontProvider;
    this.postListTitleProvider = postListTitleProvider;
    this.voteHandlerProvider = voteHandlerProvider;
    this.adapterProvider = adapterProvider;
    this.moderationSettingsProvider = moderationSettingsProvider;
    this.postListMapperProvider = postListMapperProvider;
    this.sectionsParserProvider = sectionsParserProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector<PostListFragment>, so callers see
   * injectMembers and not the stored providers.
   */
  public static MembersInjector<PostListFragment> create(
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnOpenGraphClickedListener> onOpenGraphClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider,
      Provider<OnPostEditClickedListener> onPostEditClickedListenerProvider,
      Provider<DiscussionNotificationEventHandler> notificationEventHandlerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<Cache<Post>> postCacheProvider, Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<MediaWikiDiscussionRequestProvider> disRequestProviderMediaWikiProvider,
      Provider<FontProvider> fontProvider,
      Provider<PostListTitleProvider> postListTitleProvider,
      Provider<VoteHandler> voteHandlerProvider, Provider<PostListAdapter> adapterProvider,
      Provider<ModerationSettingsProvider> moderationSettingsProvider,
      Provider<PostListMapper> postListMapperProvider,
      Provider<SectionsParser> sectionsParserProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PostListFragment_MembersInjector(onPostItemClickedListenerProvider, onOpenGraphClickedListenerProvider, onUserProfileClickedListenerProvider, onPostEditClickedListenerProvider, notificationEventHandlerProvider, sessionManagerProvider, postCacheProvider, userStateAdapterProvider, loginIntentProvider, followLoginIntentHelperProvider, imageLoaderProvider, disRequestProviderMediaWikiProvider, fontProvider, postListTitleProvider, voteHandlerProvider, adapterProvider, moderationSettingsProvider, postListMapperProvider, sectionsParserProvider, schedulerProvider);
  }

  /**
   * Each provider is resolved exactly once per call, in the order below. If one throws, the fields
   * assigned before it keep their new values and the rest keep what they held before. Calling this
   * twice on the same fragment resolves all providers again and overwrites every field.
   */
  @Override
  public void injectMembers(PostListFragment instance) {
    // Each setter writes a single field and reads none, so the order of these calls does not feed
    // one assignment into another.
    injectOnPostItemClickedListener(instance, onPostItemClickedListenerProvider.get());
    injectOnOpenGraphClickedListener(instance, onOpenGraphClickedListenerProvider.get());
    injectOnUserProfileClickedListener(instance, onUserProfileClickedListenerProvider.get());
    injectOnPostEditClickedListener(instance, onPostEditClickedListenerProvider.get());
    injectNotificationEventHandler(instance, notificationEventHandlerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectPostCache(instance, postCacheProvider.get());
    injectUserStateAdapter(instance, userStateAdapterProvider.get());
    injectLoginIntentProvider(instance, loginIntentProvider.get());
    injectFollowLoginIntentHelper(instance, followLoginIntentHelperProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectDisRequestProviderMediaWiki(instance, disRequestProviderMediaWikiProvider.get());
    injectFontProvider(instance, fontProvider.get());
    injectPostListTitleProvider(instance, postListTitleProvider.get());
    injectVoteHandler(instance, voteHandlerProvider.get());
    // A fresh provider lookup here means a repeated injection may swap the fragment's adapter for
    // whatever instance the provider hands out then.
    injectAdapter(instance, adapterProvider.get());
    injectModerationSettingsProvider(instance, moderationSettingsProvider.get());
    injectPostListMapper(instance, postListMapperProvider.get());
    injectSectionsParser(instance, sectionsParserProvider.get());
    // Last assignment; once this returns, all twenty fields have been set from their providers.
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Plain field write with no null check, so a null from the provider or from a direct caller is
   * stored as is; every setter below behaves the same way.
   */
  public static void injectOnPostItemClickedListener(PostListFragment instance,
      OnPostItemClickedListener onPostItemClickedListener) {
    instance.onPostItemClickedListener = onPostItemClickedListener;
  }

  public static void injectOnOpenGraphClickedListener(PostListFragment instance,
      OnOpenGraphClickedListener onOpenGraphClickedListener) {
    instance.onOpenGraphClickedListener = onOpenGraphClickedListener;
  }

  public static void injectOnUserProfileClickedListener(PostListFragment instance,
      OnUserProfileClickedListener onUserProfileClickedListener) {
    instance.onUserProfileClickedListener = onUserProfileClickedListener;
  }

  public static void injectOnPostEditClickedListener(PostListFragment instance,
      OnPostEditClickedListener onPostEditClickedListener) {
    instance.onPostEditClickedListener = onPostEditClickedListener;
  }

  public static void injectNotificationEventHandler(PostListFragment instance,
      DiscussionNotificationEventHandler notificationEventHandler) {
    instance.notificationEventHandler = notificationEventHandler;
  }

  public static void injectSessionManager(PostListFragment instance,
      DiscussionSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPostCache(PostListFragment instance, Cache<Post> postCache) {
    instance.postCache = postCache;
  }

  public static void injectUserStateAdapter(PostListFragment instance,
      UserStateAdapter userStateAdapter) {
    instance.userStateAdapter = userStateAdapter;
  }

  public static void injectLoginIntentProvider(PostListFragment instance,
      LoginIntentProvider loginIntentProvider) {
    instance.loginIntentProvider = loginIntentProvider;
  }

  public static void injectFollowLoginIntentHelper(PostListFragment instance,
      FollowLoginIntentHelper followLoginIntentHelper) {
    instance.followLoginIntentHelper = followLoginIntentHelper;
  }

  public static void injectImageLoader(PostListFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The setter name drops the trailing Provider that the stored provider field carries; it writes
   * the fragment field disRequestProviderMediaWiki.
   */
  public static void injectDisRequestProviderMediaWiki(PostListFragment instance,
      MediaWikiDiscussionRequestProvider disRequestProviderMediaWiki) {
    instance.disRequestProviderMediaWiki = disRequestProviderMediaWiki;
  }

  public static void injectFontProvider(PostListFragment instance, FontProvider fontProvider) {
    instance.fontProvider = fontProvider;
  }

  public static void injectPostListTitleProvider(PostListFragment instance,
      PostListTitleProvider postListTitleProvider) {
    instance.postListTitleProvider = postListTitleProvider;
  }

  public static void injectVoteHandler(PostListFragment instance, VoteHandler voteHandler) {
    instance.voteHandler = voteHandler;
  }

  /**
   * Calling this alone replaces only the adapter; a later injectMembers overwrites it again with
   * the provider's value.
   */
  public static void injectAdapter(PostListFragment instance, PostListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectModerationSettingsProvider(PostListFragment instance,
      ModerationSettingsProvider moderationSettingsProvider) {
    instance.moderationSettingsProvider = moderationSettingsProvider;
  }

  public static void injectPostListMapper(PostListFragment instance, PostListMapper postListMapper) {
    instance.postListMapper = postListMapper;
  }

  public static void injectSectionsParser(PostListFragment instance,
      SectionsParser sectionsParser) {
    instance.sectionsParser = sectionsParser;
  }

  /**
   * Like the other setters, this can be used on its own, for example to give the fragment a
   * different SchedulerProvider without building the whole injector.
   */
  public static void injectSchedulerProvider(PostListFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
