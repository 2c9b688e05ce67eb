/*
 * Creates FollowLoginIntentHelper objects by resolving a LoginIntentProvider and passing it to the
 * constructor through newInstance. Each get builds a new helper.
 */
package com.cydanix.discussions.following;

import com.cydanix.discussions.user.LoginIntentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowLoginIntentHelper_Factory implements Factory<FollowLoginIntentHelper> {
  /**
   * Despite its name, this field holds a javax.inject Provider that wraps a LoginIntentProvider,
   * so get must be called to obtain the LoginIntentProvider itself.
   */
  private final Provider<LoginIntentProvider> loginIntentProvider;

  public FollowLoginIntentHelper_Factory(Provider<LoginIntentProvider> loginIntentProvider) {
    this.loginIntentProvider = loginIntentProvider;
  }

  @Override
  public FollowLoginIntentHelper get() {
    return newInstance(loginIntentProvider.get());
  }

  public static FollowLoginIntentHelper_Factory create(
      Provider<LoginIntentProvider> loginIntentProvider) {
    return new FollowLoginIntentHelper_Factory(loginIntentProvider);
  }

  public static FollowLoginIntentHelper newInstance(LoginIntentProvider loginIntentProvider) {
    return new FollowLoginIntentHelper(loginIntentProvider);
  }
}
