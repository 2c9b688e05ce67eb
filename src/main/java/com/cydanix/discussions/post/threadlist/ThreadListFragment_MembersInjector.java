/*
 * Injects fifteen collaborators, from the list adapter and presenter to click listeners, session
 * and theme objects, into a ThreadListFragment. Construction, directly or through create, stores
 * one Dagger Provider per fragment field; injectMembers later pulls a value from each provider in
 * a fixed order and hands it to a static setter that writes the fragment field directly. The
 * injector keeps no state besides its providers, so one instance can serve many fragments, each
 * getting whatever its providers return at that moment.
 */
package com.cydanix.discussions.post.threadlist;

import com.midelin.core.scheduler.SchedulerProvider;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.discussions.following.FollowLoginIntentHelper;
import app.moderation.PrivacySettingsProvider;
import com.cydanix.discussions.listener.OnPostEditClickedListener;
import com.cydanix.discussions.listener.OnPostItemClickedListener;
import com.cydanix.discussions.listener.OnReplyButtonClickedListener;
import com.cydanix.discussions.listener.OnUserProfileClickedListener;
import com.cydanix.discussions.post.FontProvider;
import com.cydanix.discussions.post.threadlist.helper.FeaturedArticlesClickHandler;
import com.cydanix.discussions.session.DiscussionSessionManager;
import com.cydanix.discussions.theme.DiscussionThemeDecorator;
import com.cydanix.discussions.user.UserStateAdapter;
import com.cydanix.discussions.voting.VoteHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadListFragment_MembersInjector implements MembersInjector<ThreadListFragment> {
  /**
   * One Provider per injected field; all are final and set once in the constructor, and none is
   * checked for null, so a null provider fails only when injectMembers calls it.
   */
  private final Provider<Adapter> threadListAdapterProvider;

  /**
   * Holds a PrivacySettingsProvider source whose value lands in the fragment's
   * threadsSortTypeStorage field, so a change to that field's type must change this type and its
   * setter together.
   */
  private final Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider;

  private final Provider<VoteHandler> voteHandlerProvider;

  private final Provider<ThreadListPresenter> presenterProvider;

  private final Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider;

  private final Provider<OnReplyButtonClickedListener> onReplyButtonClickedListenerProvider;

  private final Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider;

  private final Provider<OnPostEditClickedListener> onPostEditClickedListenerProvider;

  private final Provider<DiscussionSessionManager> sessionManagerProvider;

  private final Provider<UserStateAdapter> userStateAdapterProvider;

  private final Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider;

  private final Provider<FontProvider> fontProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DiscussionThemeDecorator> themeDecoratorProvider;

  private final Provider<FeaturedArticlesClickHandler> featuredArticlesClickHandlerProvider;

  /**
   * Parameter order matches create and the field list; since every parameter has a distinct
   * Provider type argument, passing them out of order does not compile.
   */
  public ThreadListFragment_MembersInjector(Provider<Adapter> threadListAdapterProvider,
      Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider,
      Provider<VoteHandler> voteHandlerProvider, Provider<ThreadListPresenter> presenterProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnReplyButtonClickedListener> onReplyButtonClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider,
      Provider<OnPostEditClickedListener> onPostEditClickedListenerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider,
      Provider<FontProvider> fontProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<FeaturedArticlesClickHandler> featuredArticlesClickHandlerProvider) {
    this.threadListAdapterProvider = threadListAdapterProvider;
    this.threadsSortTypeStorageProvider = threadsSortTypeStorageProvider;
    this.voteHandlerProvider = voteHandlerProvider;
    this.presenterProvider = presenterProvider;
    this.onPostItemClickedListenerProvider = onPostItemClickedListenerProvider;
    this.onReplyButtonClickedListenerProvider = onReplyButtonClickedListenerProvider;
    this.onUserProfileClickedListenerProvider = onUserProfileClickedListenerProvider;
    this.onPostEditClickedListenerProvider = onPostEditClickedListenerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userStateAdapterProvider = userStateAdapterProvider;
    this.followLoginIntentHelperProvider = followLoginIntentHelperProvider;
    this.fontProvider = fontProvider;
    this.schedulerProvider = schedulerProvider;
    this.themeDecoratorProvider = themeDecoratorProvider;
    this.featuredArticlesClickHandlerProvider = featuredArticlesClickHandlerProvider;
  }

  /**
   * Only forwards to the constructor with the same arguments in the same order, and returns the
   * MembersInjector interface type rather than this class.
   */
  public static MembersInjector<ThreadListFragment> create(
      Provider<Adapter> threadListAdapterProvider,
      Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider,
      Provider<VoteHandler> voteHandlerProvider, Provider<ThreadListPresenter> presenterProvider,
      Provider<OnPostItemClickedListener> onPostItemClickedListenerProvider,
      Provider<OnReplyButtonClickedListener> onReplyButtonClickedListenerProvider,
      Provider<OnUserProfileClickedListener> onUserProfileClickedListenerProvider,
      Provider<OnPostEditClickedListener> onPostEditClickedListenerProvider,
      Provider<DiscussionSessionManager> sessionManagerProvider,
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<FollowLoginIntentHelper> followLoginIntentHelperProvider,
      Provider<FontProvider> fontProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DiscussionThemeDecorator> themeDecoratorProvider,
      Provider<FeaturedArticlesClickHandler> featuredArticlesClickHandlerProvider) {
    return new ThreadListFragment_MembersInjector(threadListAdapterProvider, threadsSortTypeStorageProvider, voteHandlerProvider, presenterProvider, onPostItemClickedListenerProvider, onReplyButtonClickedListenerProvider, onUserProfileClickedListenerProvider, onPostEditClickedListenerProvider, sessionManagerProvider, userStateAdapterProvider, followLoginIntentHelperProvider, fontProvider, schedulerProvider, themeDecoratorProvider, featuredArticlesClickHandlerProvider);
  }

  @Override
  public void injectMembers(ThreadListFragment instance) {
    injectThreadListAdapter(instance, threadListAdapterProvider.get());
    injectThreadsSortTypeStorage(instance, threadsSortTypeStorageProvider.get());
    injectVoteHandler(instance, voteHandlerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectOnPostItemClickedListener(instance, onPostItemClickedListenerProvider.get());
    injectOnReplyButtonClickedListener(instance, onReplyButtonClickedListenerProvider.get());
    injectOnUserProfileClickedListener(instance, onUserProfileClickedListenerProvider.get());
    injectOnPostEditClickedListener(instance, onPostEditClickedListenerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectUserStateAdapter(instance, userStateAdapterProvider.get());
    injectFollowLoginIntentHelper(instance, followLoginIntentHelperProvider.get());
    injectFontProvider(instance, fontProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectThemeDecorator(instance, themeDecoratorProvider.get());
    // Last write; once it returns, all fifteen fields hold provider values, possibly null, since
    // the setters do no checks.
    injectFeaturedArticlesClickHandler(instance, featuredArticlesClickHandlerProvider.get());
  }

  /**
   * Each static setter assigns one field and nothing more, so these fields must not be private in
   * ThreadListFragment, and a caller can set one dependency without building the whole injector.
   */
  public static void injectThreadListAdapter(ThreadListFragment instance, Adapter threadListAdapter) {
    instance.threadListAdapter = threadListAdapter;
  }

  public static void injectThreadsSortTypeStorage(ThreadListFragment instance,
      PrivacySettingsProvider threadsSortTypeStorage) {
    instance.threadsSortTypeStorage = threadsSortTypeStorage;
  }

  public static void injectVoteHandler(ThreadListFragment instance, VoteHandler voteHandler) {
    instance.voteHandler = voteHandler;
  }

  /**
   * Only assigns the reference; nothing here attaches the presenter to the fragment or starts it.
   */
  public static void injectPresenter(ThreadListFragment instance, ThreadListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectOnPostItemClickedListener(ThreadListFragment instance,
      OnPostItemClickedListener onPostItemClickedListener) {
    // Listeners are stored, not registered with any view; no click wiring happens during
    // injection.
    instance.onPostItemClickedListener = onPostItemClickedListener;
  }

  public static void injectOnReplyButtonClickedListener(ThreadListFragment instance,
      OnReplyButtonClickedListener onReplyButtonClickedListener) {
    instance.onReplyButtonClickedListener = onReplyButtonClickedListener;
  }

  public static void injectOnUserProfileClickedListener(ThreadListFragment instance,
      OnUserProfileClickedListener onUserProfileClickedListener) {
    instance.onUserProfileClickedListener = onUserProfileClickedListener;
  }

  public static void injectOnPostEditClickedListener(ThreadListFragment instance,
      OnPostEditClickedListener onPostEditClickedListener) {
    instance.onPostEditClickedListener = onPostEditClickedListener;
  }

  public static void injectSessionManager(ThreadListFragment instance,
      DiscussionSessionManager sessionManager) {
    // Stores the session manager reference only; no session query happens during injection.
    instance.sessionManager = sessionManager;
  }

  public static void injectUserStateAdapter(ThreadListFragment instance,
      UserStateAdapter userStateAdapter) {
    instance.userStateAdapter = userStateAdapter;
  }

  public static void injectFollowLoginIntentHelper(ThreadListFragment instance,
      FollowLoginIntentHelper followLoginIntentHelper) {
    instance.followLoginIntentHelper = followLoginIntentHelper;
  }

  public static void injectFontProvider(ThreadListFragment instance, FontProvider fontProvider) {
    // Here fontProvider is the FontProvider value itself, while the injector field of that name is
    // the Provider that produces it; keep the two apart when editing.
    instance.fontProvider = fontProvider;
  }

  public static void injectSchedulerProvider(ThreadListFragment instance,
      SchedulerProvider schedulerProvider) {
    // Same naming split as fontProvider: the argument is the SchedulerProvider value, and the
    // injector's schedulerProvider field is the Provider wrapping it.
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectThemeDecorator(ThreadListFragment instance,
      DiscussionThemeDecorator themeDecorator) {
    instance.themeDecorator = themeDecorator;
  }

  public static void injectFeaturedArticlesClickHandler(ThreadListFragment instance,
      FeaturedArticlesClickHandler featuredArticlesClickHandler) {
    // Like the other setters, it stores the argument without copying or checking it.
    instance.featuredArticlesClickHandler = featuredArticlesClickHandler;
  }
}
