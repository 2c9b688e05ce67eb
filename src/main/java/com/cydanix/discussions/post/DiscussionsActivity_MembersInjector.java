/*
 * Fills the dependency fields of a DiscussionsActivity under Dagger's MembersInjector contract.
 * The constructor or create() stores eight javax.inject Providers. injectMembers then calls get()
 * on each one and hands the result to a matching static inject method, which writes one field of
 * the activity directly. The static methods can also be called on their own to set a single field.
 * Because each assignment is a plain field write from this package, the activity's injected fields
 * must be at least package-visible.
 */
package com.cydanix.discussions.post;

import com.cydanix.discussions.api.MediaWikiDiscussionRequestProvider;
import com.cydanix.discussions.categories.CategoryManager;
import app.moderation.PrivacySettingsProvider;
import com.cydanix.discussions.theme.DiscussionTheme;
import com.cydanix.discussions.tracker.DiscussionPushTracker;
import com.cydanix.discussions.tracker.DiscussionTracker;
import com.cydanix.discussions.user.LoginIntentProvider;
import com.cydanix.discussions.user.UserStateAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscussionsActivity_MembersInjector implements MembersInjector<DiscussionsActivity> {
  private final Provider<UserStateAdapter> userStateAdapterProvider;

  private final Provider<LoginIntentProvider> loginIntentProvider;

  private final Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider;

  private final Provider<DiscussionTracker> discussionTrackerProvider;

  /**
   * Typed as a PrivacySettingsProvider source but named threadsSortTypeStorageProvider; it feeds
   * the activity field threadsSortTypeStorage, so the type, not the name, decides what is
   * injected.
   */
  private final Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider;

  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<DiscussionTheme> themeProvider;

  private final Provider<DiscussionPushTracker> discussionPushTrackerProvider;

  /**
   * Keeps the providers without calling them; nothing is resolved until injectMembers runs, so one
   * injector can serve many activity instances.
   */
  public DiscussionsActivity_MembersInjector(
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<DiscussionTracker> discussionTrackerProvider,
      Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<DiscussionTheme> themeProvider,
      Provider<DiscussionPushTracker> discussionPushTrackerProvider) {
    this.userStateAdapterProvider = userStateAdapterProvider;
    this.loginIntentProvider = loginIntentProvider;
    this.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
    this.discussionTrackerProvider = discussionTrackerProvider;
    this.threadsSortTypeStorageProvider = threadsSortTypeStorageProvider;
    this.categoryManagerProvider = categoryManagerProvider;
    this.themeProvider = themeProvider;
    this.discussionPushTrackerProvider = discussionPushTrackerProvider;
  }

  /**
   * Same as calling the constructor, but returned as the MembersInjector interface so callers
   * depend only on injectMembers.
   */
  public static MembersInjector<DiscussionsActivity> create(
      Provider<UserStateAdapter> userStateAdapterProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<MediaWikiDiscussionRequestProvider> mediaWikiDiscussionRequestProvider,
      Provider<DiscussionTracker> discussionTrackerProvider,
      Provider<PrivacySettingsProvider> threadsSortTypeStorageProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<DiscussionTheme> themeProvider,
      Provider<DiscussionPushTracker> discussionPushTrackerProvider) {
    return new DiscussionsActivity_MembersInjector(userStateAdapterProvider, loginIntentProvider, mediaWikiDiscussionRequestProvider, discussionTrackerProvider, threadsSortTypeStorageProvider, categoryManagerProvider, themeProvider, discussionPushTrackerProvider);
  }

  /**
   * Calls get() once per field on every invocation, in the order listed, so a second call fetches
   * all eight values again and overwrites the fields. Nothing is cached here, so whether those
   * values are fresh objects depends on each provider. If a get() throws, the fields assigned
   * before it stay set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(DiscussionsActivity instance) {
    injectUserStateAdapter(instance, userStateAdapterProvider.get());
    injectLoginIntentProvider(instance, loginIntentProvider.get());
    injectMediaWikiDiscussionRequestProvider(instance, mediaWikiDiscussionRequestProvider.get());
    injectDiscussionTracker(instance, discussionTrackerProvider.get());
    injectThreadsSortTypeStorage(instance, threadsSortTypeStorageProvider.get());
    injectCategoryManager(instance, categoryManagerProvider.get());
    injectTheme(instance, themeProvider.get());
    injectDiscussionPushTracker(instance, discussionPushTrackerProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null sets the activity's userStateAdapter to
   * null.
   */
  public static void injectUserStateAdapter(DiscussionsActivity instance,
      UserStateAdapter userStateAdapter) {
    instance.userStateAdapter = userStateAdapter;
  }

  public static void injectLoginIntentProvider(DiscussionsActivity instance,
      LoginIntentProvider loginIntentProvider) {
    instance.loginIntentProvider = loginIntentProvider;
  }

  public static void injectMediaWikiDiscussionRequestProvider(DiscussionsActivity instance,
      MediaWikiDiscussionRequestProvider mediaWikiDiscussionRequestProvider) {
    instance.mediaWikiDiscussionRequestProvider = mediaWikiDiscussionRequestProvider;
  }

  public static void injectDiscussionTracker(DiscussionsActivity instance,
      DiscussionTracker discussionTracker) {
    instance.discussionTracker = discussionTracker;
  }

  /**
   * Takes a PrivacySettingsProvider and stores it in threadsSortTypeStorage; the two names differ,
   * but this compiles only if the value is assignable to that field's declared type.
   */
  public static void injectThreadsSortTypeStorage(DiscussionsActivity instance,
      PrivacySettingsProvider threadsSortTypeStorage) {
    instance.threadsSortTypeStorage = threadsSortTypeStorage;
  }

  public static void injectCategoryManager(DiscussionsActivity instance,
      CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  public static void injectTheme(DiscussionsActivity instance, DiscussionTheme theme) {
    instance.theme = theme;
  }

  public static void injectDiscussionPushTracker(DiscussionsActivity instance,
      DiscussionPushTracker discussionPushTracker) {
    instance.discussionPushTracker = discussionPushTracker;
  }
}
