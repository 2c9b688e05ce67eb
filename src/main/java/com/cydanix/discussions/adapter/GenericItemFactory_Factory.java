/*
 * Dagger Factory that builds a new GenericItemFactory from the Context its provider yields; create
 * returns a new factory on each call.
 */
package com.cydanix.discussions.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("JavaDoc")
public final class GenericItemFactory_Factory implements Factory<GenericItemFactory> {
  private final Provider<Context> contextProvider;

  public GenericItemFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GenericItemFactory get() {
    // The Context is fetched from the provider on every get and is not cached here.
    return newInstance(contextProvider.get());
  }

  public static GenericItemFactory_Factory create(Provider<Context> contextProvider) {
    return new GenericItemFactory_Factory(contextProvider);
  }

  public static GenericItemFactory newInstance(Context context) {
    return new GenericItemFactory(context);
  }
}
