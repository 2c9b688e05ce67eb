/*
 * Dagger factory that adapts a PrivacySettingsProvider into a GdprSettingsProvider by calling
 * GdprModule's provideGdprSettingsProvider with it. get() resolves the privacy settings provider
 * on each call, and the static method rejects a null result from the module.
 */
package com.midelin.app.gdpr;

import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.gdpr.GdprSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprModule_ProvideGdprSettingsProviderFactory implements Factory<GdprSettingsProvider> {
  private final GdprModule module;

  private final Provider<PrivacySettingsProvider> privacySettingsProvider;

  public GdprModule_ProvideGdprSettingsProviderFactory(GdprModule module,
      Provider<PrivacySettingsProvider> privacySettingsProvider) {
    this.module = module;
    this.privacySettingsProvider = privacySettingsProvider;
  }

  @Override
  public GdprSettingsProvider get() {
    return provideGdprSettingsProvider(module, privacySettingsProvider.get());
  }

  public static GdprModule_ProvideGdprSettingsProviderFactory create(GdprModule module,
      Provider<PrivacySettingsProvider> privacySettingsProvider) {
    return new GdprModule_ProvideGdprSettingsProviderFactory(module, privacySettingsProvider);
  }

  /**
   * Can be called directly with a resolved PrivacySettingsProvider. The module instance must be
   * non-null, or the call fails with a NullPointerException before the null check runs.
   */
  public static GdprSettingsProvider provideGdprSettingsProvider(GdprModule instance,
      PrivacySettingsProvider privacySettingsProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideGdprSettingsProvider(privacySettingsProvider));
  }
}
