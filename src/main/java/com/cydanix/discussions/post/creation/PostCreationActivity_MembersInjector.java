/*
 * Sets the four dependency fields of a PostCreationActivity under Dagger's MembersInjector
 * contract. In injectMembers, each stored javax.inject Provider is asked for a value, and a static
 * inject method writes that value straight into the activity. The same static methods let a single
 * field be set without an injector instance.
 */
package com.cydanix.discussions.post.creation;

import com.cydanix.discussions.post.ProgressDialogProvider;
import com.cydanix.discussions.user.LoginIntentProvider;
import com.cydanix.discussions.view.UserBlockedDialogProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostCreationActivity_MembersInjector implements MembersInjector<PostCreationActivity> {
  private final Provider<ProgressDialogProvider> progressDialogProvider;

  private final Provider<PostCreationPresenter> presenterProvider;

  private final Provider<LoginIntentProvider> loginIntentProvider;

  private final Provider<UserBlockedDialogProvider> userBlockedDialogProvider;

  /**
   * Only stores the four providers; none of them is called here.
   */
  public PostCreationActivity_MembersInjector(
      Provider<ProgressDialogProvider> progressDialogProvider,
      Provider<PostCreationPresenter> presenterProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<UserBlockedDialogProvider> userBlockedDialogProvider) {
    this.progressDialogProvider = progressDialogProvider;
    this.presenterProvider = presenterProvider;
    this.loginIntentProvider = loginIntentProvider;
    this.userBlockedDialogProvider = userBlockedDialogProvider;
  }

  public static MembersInjector<PostCreationActivity> create(
      Provider<ProgressDialogProvider> progressDialogProvider,
      Provider<PostCreationPresenter> presenterProvider,
      Provider<LoginIntentProvider> loginIntentProvider,
      Provider<UserBlockedDialogProvider> userBlockedDialogProvider) {
    return new PostCreationActivity_MembersInjector(progressDialogProvider, presenterProvider, loginIntentProvider, userBlockedDialogProvider);
  }

  /**
   * Fetches and assigns in this order: progress dialog, presenter, login intent, blocked-user
   * dialog. Each call invokes all four providers again, so repeated injection replaces the
   * activity's fields. A throw from one get() leaves the later fields untouched.
   */
  @Override
  public void injectMembers(PostCreationActivity instance) {
    injectProgressDialogProvider(instance, progressDialogProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectLoginIntentProvider(instance, loginIntentProvider.get());
    injectUserBlockedDialogProvider(instance, userBlockedDialogProvider.get());
  }

  public static void injectProgressDialogProvider(PostCreationActivity instance,
      ProgressDialogProvider progressDialogProvider) {
    instance.progressDialogProvider = progressDialogProvider;
  }

  /**
   * Stores the presenter directly; whether the activity shares it with others depends on
   * presenterProvider, since this class keeps no instance of its own.
   */
  public static void injectPresenter(PostCreationActivity instance,
      PostCreationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLoginIntentProvider(PostCreationActivity instance,
      LoginIntentProvider loginIntentProvider) {
    instance.loginIntentProvider = loginIntentProvider;
  }

  public static void injectUserBlockedDialogProvider(PostCreationActivity instance,
      UserBlockedDialogProvider userBlockedDialogProvider) {
    instance.userBlockedDialogProvider = userBlockedDialogProvider;
  }
}
