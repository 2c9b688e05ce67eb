/*
 * Dagger factory for the GdprDialogProvider, which GdprModule produces from a dialog response
 * processor, a link handler and a GDPR tracker. get() resolves the three providers, then the
 * static provideGdprDialogProvider() calls the module and throws if the module returns null. The
 * module reference is fixed for the factory's lifetime, while the three dependencies are fetched
 * again on each call.
 */
package com.midelin.app.gdpr;

import com.midelin.gdpr.GdprDialogProvider;
import com.midelin.gdpr.GdprDialogResponseProcessor;
import com.midelin.gdpr.GdprTracker;
import com.midelin.gdpr.link.LinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprModule_ProvideGdprDialogProviderFactory implements Factory<GdprDialogProvider> {
  private final GdprModule module;

  private final Provider<GdprDialogResponseProcessor> dialogResponseProcessorProvider;

  private final Provider<LinkHandler> gdprLinkHandlerProvider;

  private final Provider<GdprTracker> gdprTrackerProvider;

  public GdprModule_ProvideGdprDialogProviderFactory(GdprModule module,
      Provider<GdprDialogResponseProcessor> dialogResponseProcessorProvider,
      Provider<LinkHandler> gdprLinkHandlerProvider, Provider<GdprTracker> gdprTrackerProvider) {
    this.module = module;
    this.dialogResponseProcessorProvider = dialogResponseProcessorProvider;
    this.gdprLinkHandlerProvider = gdprLinkHandlerProvider;
    this.gdprTrackerProvider = gdprTrackerProvider;
  }

  @Override
  public GdprDialogProvider get() {
    return provideGdprDialogProvider(module, dialogResponseProcessorProvider.get(), gdprLinkHandlerProvider.get(), gdprTrackerProvider.get());
  }

  public static GdprModule_ProvideGdprDialogProviderFactory create(GdprModule module,
      Provider<GdprDialogResponseProcessor> dialogResponseProcessorProvider,
      Provider<LinkHandler> gdprLinkHandlerProvider, Provider<GdprTracker> gdprTrackerProvider) {
    return new GdprModule_ProvideGdprDialogProviderFactory(module, dialogResponseProcessorProvider, gdprLinkHandlerProvider, gdprTrackerProvider);
  }

  /**
   * Static, so callers holding resolved values can skip the providers. The parameter order is
   * processor, link handler, tracker, and it must match the module method.
   */
  public static GdprDialogProvider provideGdprDialogProvider(GdprModule instance,
      GdprDialogResponseProcessor dialogResponseProcessor, LinkHandler gdprLinkHandler,
      GdprTracker gdprTracker) {
    return Preconditions.checkNotNullFromProvides(instance.provideGdprDialogProvider(dialogResponseProcessor, gdprLinkHandler, gdprTracker));
  }
}
