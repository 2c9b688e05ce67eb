/*
 * Assembles a SettingsPresenter from eight dependencies by resolving each through its provider and
 * calling SettingsModule.provideSettingsPresenter. The module marks this binding @SettingsScope,
 * yet this class keeps no instance, so the sharing that scope promises comes from whatever wraps
 * this factory. The presenter built here feeds the click observers of the single-action, switch,
 * theme and sign-out managers.
 */
package com.midelin.app.settings.di;

import com.midelin.app.api.DevOptionsPreferences;
import com.midelin.app.login.api.PrivacySettingsProvider;
import com.midelin.app.login.manager.SignOutManager;
import com.midelin.app.settings.SettingsItemsProvider;
import com.midelin.app.settings.SettingsPresenter;
import com.midelin.app.settings.domain.ApplicationThemePreferences;
import com.midelin.app.settings.domain.UserLangCodeProvider;
import com.midelin.gdpr.GdprActionHandler;
import com.midelin.gdpr.TrackingDataPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get builds a new presenter, so code that needs the shared instance must go through the
 * scoped component binding and not call get directly.
 */
public final class SettingsActivityComponent_SettingsModule_ProvideSettingsPresenterFactory implements Factory<SettingsPresenter> {
  private final SettingsActivityComponent.SettingsModule module;

  /**
   * Though named without a Provider suffix, this is a Provider<SettingsItemsProvider>; get()
   * yields the items provider.
   */
  private final Provider<SettingsItemsProvider> settingsItemsProvider;

  private final Provider<SignOutManager> signOutManagerProvider;

  private final Provider<GdprActionHandler> actionHandlerProvider;

  /**
   * A Provider<UserLangCodeProvider>, so get() yields the language-code provider, not a language
   * code.
   */
  private final Provider<UserLangCodeProvider> langCodeProvider;

  private final Provider<TrackingDataPreferences> trackingDataPreferencesProvider;

  private final Provider<DevOptionsPreferences> devOptionsPreferencesProvider;

  private final Provider<ApplicationThemePreferences> themePreferencesProvider;

  /**
   * A Provider wrapping a PrivacySettingsProvider; one get() call yields the
   * PrivacySettingsProvider.
   */
  private final Provider<PrivacySettingsProvider> privacySettingsProvider;

  public SettingsActivityComponent_SettingsModule_ProvideSettingsPresenterFactory(
      SettingsActivityComponent.SettingsModule module,
      Provider<SettingsItemsProvider> settingsItemsProvider,
      Provider<SignOutManager> signOutManagerProvider,
      Provider<GdprActionHandler> actionHandlerProvider,
      Provider<UserLangCodeProvider> langCodeProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider,
      Provider<DevOptionsPreferences> devOptionsPreferencesProvider,
      Provider<ApplicationThemePreferences> themePreferencesProvider,
      Provider<PrivacySettingsProvider> privacySettingsProvider) {
    this.module = module;
    this.settingsItemsProvider = settingsItemsProvider;
    this.signOutManagerProvider = signOutManagerProvider;
    this.actionHandlerProvider = actionHandlerProvider;
    this.langCodeProvider = langCodeProvider;
    this.trackingDataPreferencesProvider = trackingDataPreferencesProvider;
    this.devOptionsPreferencesProvider = devOptionsPreferencesProvider;
    this.themePreferencesProvider = themePreferencesProvider;
    this.privacySettingsProvider = privacySettingsProvider;
  }

  @Override
  public SettingsPresenter get() {
    // All eight dependencies are resolved in parameter order before the presenter is built, and
    // the order matches the module method.
    return provideSettingsPresenter(module, settingsItemsProvider.get(), signOutManagerProvider.get(), actionHandlerProvider.get(), langCodeProvider.get(), trackingDataPreferencesProvider.get(), devOptionsPreferencesProvider.get(), themePreferencesProvider.get(), privacySettingsProvider.get());
  }

  public static SettingsActivityComponent_SettingsModule_ProvideSettingsPresenterFactory create(
      SettingsActivityComponent.SettingsModule module,
      Provider<SettingsItemsProvider> settingsItemsProvider,
      Provider<SignOutManager> signOutManagerProvider,
      Provider<GdprActionHandler> actionHandlerProvider,
      Provider<UserLangCodeProvider> langCodeProvider,
      Provider<TrackingDataPreferences> trackingDataPreferencesProvider,
      Provider<DevOptionsPreferences> devOptionsPreferencesProvider,
      Provider<ApplicationThemePreferences> themePreferencesProvider,
      Provider<PrivacySettingsProvider> privacySettingsProvider) {
    return new SettingsActivityComponent_SettingsModule_ProvideSettingsPresenterFactory(module, settingsItemsProvider, signOutManagerProvider, actionHandlerProvider, langCodeProvider, trackingDataPreferencesProvider, devOptionsPreferencesProvider, themePreferencesProvider, privacySettingsProvider);
  }

  /**
   * Parameter order follows the module method, with theme preferences before privacy settings,
   * unlike SettingsItemsProvider's factory, so positional edits must be checked against the
   * module.
   */
  public static SettingsPresenter provideSettingsPresenter(
      SettingsActivityComponent.SettingsModule instance,
      SettingsItemsProvider settingsItemsProvider, SignOutManager signOutManager,
      GdprActionHandler actionHandler, UserLangCodeProvider langCodeProvider,
      TrackingDataPreferences trackingDataPreferences,
      DevOptionsPreferences devOptionsPreferences,
      ApplicationThemePreferences themePreferences,
      PrivacySettingsProvider privacySettingsProvider) {
    // checkNotNullFromProvides throws a NullPointerException on a null presenter, since every
    // manager that takes one reads its observers at once.
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsPresenter(settingsItemsProvider, signOutManager, actionHandler, langCodeProvider, trackingDataPreferences, devOptionsPreferences, themePreferences, privacySettingsProvider));
  }
}
