/*
 * Creates a GooglePlayIntentProvider around an Android Context. get() reads the context provider
 * and builds a new object on each call. newInstance takes a Context directly when no provider is
 * at hand.
 */
package com.midelin.app.shared;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayIntentProvider_Factory implements Factory<GooglePlayIntentProvider> {
  private final Provider<Context> contextProvider;

  public GooglePlayIntentProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GooglePlayIntentProvider get() {
    // The context is looked up at call time rather than stored, so each result uses whatever the
    // provider returns then.
    return newInstance(contextProvider.get());
  }

  public static GooglePlayIntentProvider_Factory create(Provider<Context> contextProvider) {
    return new GooglePlayIntentProvider_Factory(contextProvider);
  }

  public static GooglePlayIntentProvider newInstance(Context context) {
    return new GooglePlayIntentProvider(context);
  }
}
