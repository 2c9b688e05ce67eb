/*
 * Assembles a Retrofit instance from an OkHttpClient, a ServicesUrlProvider, a SchedulerProvider
 * and a Moshi drawn from four providers, passed in that order to the module's provideRetrofit. The
 * constructor only stores the providers, and nothing is resolved until get() runs. Every get()
 * call resolves all four again and reaches the module again. The static provideRetrofit lets a
 * caller supply concrete instances directly and applies the same null check.
 */
package com.midelin.app.login.di;

import com.midelin.app.api.ServicesUrlProvider;
import com.midelin.core.scheduler.SchedulerProvider;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory} implementation for {@link UserModule#provideRetrofit(OkHttpClient, ServicesUrlProvider, SchedulerProvider, Moshi)}.
 */
public final class UserModule_ProvideRetrofitFactory implements Factory<Retrofit> {

    private final UserModule module;

    /**
     * Despite the names, okHttpClient and moshi hold providers. Call get() on them to obtain the
     * client and the Moshi instance.
     */
    private final Provider<OkHttpClient> okHttpClient;

    private final Provider<ServicesUrlProvider> servicesUrlProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<Moshi> moshi;

    public UserModule_ProvideRetrofitFactory(UserModule module,
                                             Provider<OkHttpClient> okHttpClient,
                                             Provider<ServicesUrlProvider> servicesUrlProvider,
                                             Provider<SchedulerProvider> schedulerProvider,
                                             Provider<Moshi> moshi) {
        this.module = module;
        this.okHttpClient = okHttpClient;
        this.servicesUrlProvider = servicesUrlProvider;
        this.schedulerProvider = schedulerProvider;
        this.moshi = moshi;
    }

    @Override
    public Retrofit get() {
        // The providers are evaluated left to right, so the OkHttpClient is obtained before the
        // URL provider, the scheduler provider and Moshi.
        return provideRetrofit(module, okHttpClient.get(), servicesUrlProvider.get(), schedulerProvider.get(), moshi.get());
    }

    public static UserModule_ProvideRetrofitFactory create(UserModule module,
                                                           Provider<OkHttpClient> okHttpClient,
                                                           Provider<ServicesUrlProvider> servicesUrlProvider,
                                                           Provider<SchedulerProvider> schedulerProvider,
                                                           Provider<Moshi> moshi) {
        return new UserModule_ProvideRetrofitFactory(module, okHttpClient, servicesUrlProvider, schedulerProvider, moshi);
    }

    public static Retrofit provideRetrofit(UserModule module,
                                           OkHttpClient okHttpClient,
                                           ServicesUrlProvider servicesUrlProvider,
                                           SchedulerProvider schedulerProvider,
                                           Moshi moshi) {
        // A null Retrofit from the module raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideRetrofit(okHttpClient, servicesUrlProvider, schedulerProvider, moshi));
    }
}
