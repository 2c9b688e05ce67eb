/*
 * Supplies a LinkHandler for injection by handing an Android Context to the module's
 * provideLinkHandler. The constructor and create() only store the module and the Context provider,
 * and get() looks the Context up again on every call.
 */
package com.midelin.app.gdpr;

import android.content.Context;

import com.midelin.gdpr.link.LinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprModule_ProvideLinkHandlerFactory implements Factory<LinkHandler> {
  private final GdprModule module;

  private final Provider<Context> contextProvider;

  public GdprModule_ProvideLinkHandlerFactory(GdprModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinkHandler get() {
    return provideLinkHandler(module, contextProvider.get());
  }

  public static GdprModule_ProvideLinkHandlerFactory create(GdprModule module,
      Provider<Context> contextProvider) {
    return new GdprModule_ProvideLinkHandlerFactory(module, contextProvider);
  }

  public static LinkHandler provideLinkHandler(GdprModule instance, Context context) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException if the module method
    // returns null, because the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideLinkHandler(context));
  }
}
