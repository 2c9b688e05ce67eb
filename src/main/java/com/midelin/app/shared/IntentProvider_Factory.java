/*
 * Produces IntentProvider objects from an Android Context. get() pulls the Context from its
 * provider and builds a new IntentProvider on each call. newInstance does the same construction
 * from a Context the caller passes in.
 */
package com.midelin.app.shared;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentProvider_Factory implements Factory<IntentProvider> {
  private final Provider<Context> contextProvider;

  public IntentProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentProvider get() {
    return newInstance(contextProvider.get());
  }

  public static IntentProvider_Factory create(Provider<Context> contextProvider) {
    return new IntentProvider_Factory(contextProvider);
  }

  public static IntentProvider newInstance(Context context) {
    return new IntentProvider(context);
  }
}
