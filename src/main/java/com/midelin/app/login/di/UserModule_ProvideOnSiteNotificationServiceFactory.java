/*
 * Builds an OnSiteNotificationService on demand from a UserModule and three dependency providers.
 * get() pulls an OkHttpClient, a ServicesUrlProvider and a Moshi from their providers and hands
 * them to the static provideOnSiteNotificationService. That method delegates to the module and
 * rejects a null result. create() and the public constructor produce the same kind of factory, so
 * callers may use either. Nothing is cached in this class: every get() call reaches the module
 * method again.
 */
package com.midelin.app.login.di;

import com.midelin.app.api.ServicesUrlProvider;
import com.midelin.app.api.notification.OnSiteNotificationService;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * A {@link Factory} implementation for {@link UserModule#provideOnSiteNotificationService(OkHttpClient, ServicesUrlProvider, Moshi)}.
 */
public final class UserModule_ProvideOnSiteNotificationServiceFactory implements Factory<OnSiteNotificationService> {

    private final UserModule module;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<ServicesUrlProvider> servicesUrlProvider;

    private final Provider<Moshi> moshiProvider;

    public UserModule_ProvideOnSiteNotificationServiceFactory(UserModule module,
                                                              Provider<OkHttpClient> okHttpClientProvider,
                                                              Provider<ServicesUrlProvider> servicesUrlProvider,
                                                              Provider<Moshi> moshiProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.servicesUrlProvider = servicesUrlProvider;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public OnSiteNotificationService get() {
        // The providers are resolved here, at call time, not in the constructor, so each
        // dependency is looked up only when a service is requested. Java evaluates the three get()
        // calls left to right.
        return provideOnSiteNotificationService(module, okHttpClientProvider.get(), servicesUrlProvider.get(), moshiProvider.get());
    }

    public static UserModule_ProvideOnSiteNotificationServiceFactory create(UserModule module,
                                                                            Provider<OkHttpClient> okHttpClientProvider,
                                                                            Provider<ServicesUrlProvider> servicesUrlProvider,
                                                                            Provider<Moshi> moshiProvider) {
        return new UserModule_ProvideOnSiteNotificationServiceFactory(module, okHttpClientProvider, servicesUrlProvider, moshiProvider);
    }

    public static OnSiteNotificationService provideOnSiteNotificationService(UserModule module,
                                                                             OkHttpClient okHttpClient,
                                                                             ServicesUrlProvider servicesUrlProvider,
                                                                             Moshi moshi) {
        // Throws NullPointerException if the module method returns null, so a null service never
        // reaches an injection site.
        return Preconditions.checkNotNullFromProvides(module.provideOnSiteNotificationService(okHttpClient, servicesUrlProvider, moshi));
    }
}
