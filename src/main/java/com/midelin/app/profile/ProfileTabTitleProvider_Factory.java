/*
 * Dagger factory producing ProfileTabTitleProvider objects, each built from an Android Context
 * taken from the injected provider.
 */
package com.midelin.app.profile;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileTabTitleProvider_Factory implements Factory<ProfileTabTitleProvider> {
  private final Provider<Context> contextProvider;

  public ProfileTabTitleProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileTabTitleProvider get() {
    // Asks the Context provider on every call and wraps the result in a new
    // ProfileTabTitleProvider; nothing is cached in this factory.
    return newInstance(contextProvider.get());
  }

  public static ProfileTabTitleProvider_Factory create(Provider<Context> contextProvider) {
    return new ProfileTabTitleProvider_Factory(contextProvider);
  }

  public static ProfileTabTitleProvider newInstance(Context context) {
    return new ProfileTabTitleProvider(context);
  }
}
