/*
 * Supplies an OnboardingStatusProvider by reading SharedPreferences from its provider on every
 * get() call. The preferences go through the static helper to the module's
 * provideOnboardingStatusProvider. The helper can also be called directly with ready instances,
 * which skips the providers.
 */
package com.midelin.app.login.di;

import android.content.SharedPreferences;

import com.midelin.app.loader.OnboardingStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link UserModule#provideOnboardingStatusProvider(SharedPreferences)}.
 */
public final class UserModule_ProvideOnboardingStatusProviderFactory implements Factory<OnboardingStatusProvider> {

    private final UserModule module;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public UserModule_ProvideOnboardingStatusProviderFactory(UserModule module,
                                                             Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public OnboardingStatusProvider get() {
        // The preferences are fetched anew on each call. Whether the same instance comes back
        // depends on how that provider is bound.
        return provideOnboardingStatusProvider(module, sharedPreferencesProvider.get());
    }

    public static UserModule_ProvideOnboardingStatusProviderFactory create(UserModule module,
                                                                           Provider<SharedPreferences> sharedPreferencesProvider) {
        return new UserModule_ProvideOnboardingStatusProviderFactory(module, sharedPreferencesProvider);
    }

    public static OnboardingStatusProvider provideOnboardingStatusProvider(UserModule module,
                                                                           SharedPreferences sharedPreferences) {
        // A null return from the module fails here with NullPointerException instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.provideOnboardingStatusProvider(sharedPreferences));
    }
}
