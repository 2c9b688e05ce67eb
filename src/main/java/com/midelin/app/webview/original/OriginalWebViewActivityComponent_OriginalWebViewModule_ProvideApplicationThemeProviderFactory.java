/*
 * Supplies an ApplicationThemeProvider by calling the OriginalWebViewModule that was stored at
 * construction. Each get() call runs the module method again, which creates a new instance from
 * the module's Context.
 */
package com.midelin.app.webview.original;

import com.midelin.app.shared.darkmode.ApplicationThemeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideApplicationThemeProviderFactory implements Factory<ApplicationThemeProvider> {
  private final OriginalWebViewActivityComponent.OriginalWebViewModule module;

  public OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideApplicationThemeProviderFactory(
      OriginalWebViewActivityComponent.OriginalWebViewModule module) {
    this.module = module;
  }

  @Override
  public ApplicationThemeProvider get() {
    // No caching happens here, so reuse across calls depends on how the wrapping component is
    // scoped.
    return provideApplicationThemeProvider(module);
  }

  public static OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideApplicationThemeProviderFactory create(
      OriginalWebViewActivityComponent.OriginalWebViewModule module) {
    return new OriginalWebViewActivityComponent_OriginalWebViewModule_ProvideApplicationThemeProviderFactory(module);
  }

  public static ApplicationThemeProvider provideApplicationThemeProvider(
      OriginalWebViewActivityComponent.OriginalWebViewModule instance) {
    // A null return from the module method raises a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationThemeProvider());
  }
}
