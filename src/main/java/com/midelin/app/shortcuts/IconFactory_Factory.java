/*
 * Dagger factory for IconFactory that resolves a Context from its provider on each get(). It
 * passes the Context to newInstance, which constructs a new IconFactory every call.
 */
package com.midelin.app.shortcuts;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IconFactory_Factory implements Factory<IconFactory> {
  private final Provider<Context> contextProvider;

  public IconFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IconFactory get() {
    return newInstance(contextProvider.get());
  }

  public static IconFactory_Factory create(Provider<Context> contextProvider) {
    return new IconFactory_Factory(contextProvider);
  }

  public static IconFactory newInstance(Context context) {
    return new IconFactory(context);
  }
}
