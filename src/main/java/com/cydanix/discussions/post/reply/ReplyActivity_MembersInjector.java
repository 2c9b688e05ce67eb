/*
 * Fills the dependency fields of a ReplyActivity after the activity exists, because Android
 * constructs activities itself. injectMembers resolves the presenter, login intent provider, reply
 * tracker, duration provider, progress dialog provider and user blocked dialog provider. It
 * assigns each one through a static inject method that writes the field directly, so those fields
 * must be visible to this package and cannot be private.
 */
package com.cydanix.discussions.post.reply;

import com.cydanix.commons.utils.DurationProvider;
import com.cydanix.discussions.post.ProgressDialogProvider;
import com.cydanix.discussions.user.LoginIntentProvider;
import com.cydanix.discussions.view.UserBlockedDialogProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyActivity_MembersInjector implements MembersInjector<ReplyActivity> {
  private final Provider<ReplyPresenter> presenterProvider;

  private final Provider<LoginIntentProvider> loginIntentProvider;

  private final Provider<ReplyTracker> replyTrackerProvider;

  private final Provider<DurationProvider> durationProvider;

  private final Provider<ProgressDialogProvider> progressDialogProvider;

  private final Provider<UserBlockedDialogProvider> userBlockedDialogProvider;

  public ReplyActivity_MembersInjector(Provider<ReplyPresenter> presenterProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<ReplyTracker> replyTrackerProvider, Provider<DurationProvider> durationProvider,
      Provider<ProgressDialogProvider> progressDialogProvider,
      Provider<UserBlockedDialogProvider> userBlockedDialogProvider) {
    this.presenterProvider = presenterProvider;
    this.loginIntentProvider = loginIntentProvider;
    this.replyTrackerProvider = replyTrackerProvider;
    this.durationProvider = durationProvider;
    this.progressDialogProvider = progressDialogProvider;
    this.userBlockedDialogProvider = userBlockedDialogProvider;
  }

  /**
   * Returns the interface type so callers depend only on MembersInjector; the instance keeps the
   * six providers until injectMembers runs.
   */
  public static MembersInjector<ReplyActivity> create(Provider<ReplyPresenter> presenterProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<ReplyTracker> replyTrackerProvider, Provider<DurationProvider> durationProvider,
      Provider<ProgressDialogProvider> progressDialogProvider,
      Provider<UserBlockedDialogProvider> userBlockedDialogProvider) {
    return new ReplyActivity_MembersInjector(presenterProvider, loginIntentProvider, replyTrackerProvider, durationProvider, progressDialogProvider, userBlockedDialogProvider);
  }

  @Override
  public void injectMembers(ReplyActivity instance) {
    // Fields are set in this order, with each provider resolved once per injection. A provider
    // that throws leaves the later fields unset.
    injectPresenter(instance, presenterProvider.get());
    injectLoginIntentProvider(instance, loginIntentProvider.get());
    injectReplyTracker(instance, replyTrackerProvider.get());
    injectDurationProvider(instance, durationProvider.get());
    injectProgressDialogProvider(instance, progressDialogProvider.get());
    injectUserBlockedDialogProvider(instance, userBlockedDialogProvider.get());
  }

  /**
   * Each static injector assigns one field without checks, so passing null stores null. They can
   * also be called on their own to set a single field.
   */
  public static void injectPresenter(ReplyActivity instance, ReplyPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoginIntentProvider(ReplyActivity instance,
      LoginIntentProvider loginIntentProvider) {
    instance.loginIntentProvider = loginIntentProvider;
  }

  public static void injectReplyTracker(ReplyActivity instance, ReplyTracker replyTracker) {
    instance.replyTracker = replyTracker;
  }

  public static void injectDurationProvider(ReplyActivity instance,
      DurationProvider durationProvider) {
    instance.durationProvider = durationProvider;
  }

  public static void injectProgressDialogProvider(ReplyActivity instance,
      ProgressDialogProvider progressDialogProvider) {
    instance.progressDialogProvider = progressDialogProvider;
  }

  public static void injectUserBlockedDialogProvider(ReplyActivity instance,
      UserBlockedDialogProvider userBlockedDialogProvider) {
    instance.userBlockedDialogProvider = userBlockedDialogProvider;
  }
}
