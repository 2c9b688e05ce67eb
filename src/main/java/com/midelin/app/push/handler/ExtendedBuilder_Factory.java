/*
 * Builds ExtendedBuilder objects from an Android Context and a LikePayloadHandler, each drawn from
 * its own provider. The constructor or create only stores the two providers. get reads both and
 * passes them to newInstance, which calls the ExtendedBuilder constructor.
 */
package com.midelin.app.push.handler;

import android.content.Context;

import com.midelin.app.push.tracking.LikePayloadHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtendedBuilder_Factory implements Factory<ExtendedBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<LikePayloadHandler> likePayloadHandlerProvider;

  public ExtendedBuilder_Factory(Provider<Context> contextProvider,
      Provider<LikePayloadHandler> likePayloadHandlerProvider) {
    this.contextProvider = contextProvider;
    this.likePayloadHandlerProvider = likePayloadHandlerProvider;
  }

  @Override
  public ExtendedBuilder get() {
    // Both providers are read on every call, in context-then-handler order, so this factory never
    // hands out the same ExtendedBuilder twice.
    return newInstance(contextProvider.get(), likePayloadHandlerProvider.get());
  }

  public static ExtendedBuilder_Factory create(Provider<Context> contextProvider,
      Provider<LikePayloadHandler> likePayloadHandlerProvider) {
    return new ExtendedBuilder_Factory(contextProvider, likePayloadHandlerProvider);
  }

  public static ExtendedBuilder newInstance(Context context,
      LikePayloadHandler likePayloadHandler) {
    return new ExtendedBuilder(context, likePayloadHandler);
  }
}
