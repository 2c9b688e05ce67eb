/*
 * Obtains an AdProvider by passing an AdProviderFactory to the module's provideUapFeedAdProvider,
 * and rejects a null result. The AdProviderFactory is resolved from its provider on each get()
 * call.
 */
package com.midelin.app.login.di;

import com.midelin.app.ad.AdProvider;
import com.midelin.app.ad.AdProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation for {@link UserModule#provideUapFeedAdProvider(AdProviderFactory)}.
 */
public final class UserModule_ProvideUapFeedAdProviderFactory implements Factory<AdProvider> {

    private final UserModule module;
    private final Provider<AdProviderFactory> adProviderFactoryProvider;

    public UserModule_ProvideUapFeedAdProviderFactory(UserModule module, Provider<AdProviderFactory> adProviderFactoryProvider) {
        this.module = module;
        this.adProviderFactoryProvider = adProviderFactoryProvider;
    }

    @Override
    public AdProvider get() {
        // Every call resolves the factory again and asks the module for a provider, so this class
        // does not hold on to any AdProvider.
        return provideUapFeedAdProvider(module, adProviderFactoryProvider.get());
    }

    public static UserModule_ProvideUapFeedAdProviderFactory create(UserModule module, Provider<AdProviderFactory> adProviderFactoryProvider) {
        return new UserModule_ProvideUapFeedAdProviderFactory(module, adProviderFactoryProvider);
    }

    public static AdProvider provideUapFeedAdProvider(UserModule module, AdProviderFactory adProviderFactory) {
        // Null from the module triggers NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideUapFeedAdProvider(adProviderFactory));
    }
}
