/*
 * Turns a Retrofit instance into a ProfileEditService through the module's
 * provideProfileEditService. Retrofit is resolved from its provider each time get() runs, and a
 * null service is rejected.
 */
package com.midelin.app.login.di;

import com.midelin.app.api.profile.ProfileEditService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory} implementation for {@link UserModule#provideProfileEditService(Retrofit)}.
 */
public final class UserModule_ProvideProfileEditServiceFactory implements Factory<ProfileEditService> {
    private final UserModule module;

    /**
     * Resolved lazily in get(), so constructing this factory does not build Retrofit.
     */
    private final Provider<Retrofit> retrofitProvider;

    public UserModule_ProvideProfileEditServiceFactory(UserModule module,
                                                       Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ProfileEditService get() {
        // No caching: two get() calls invoke the module twice and may yield two service objects.
        return provideProfileEditService(module, retrofitProvider.get());
    }

    public static UserModule_ProvideProfileEditServiceFactory create(UserModule module,
                                                                     Provider<Retrofit> retrofitProvider) {
        return new UserModule_ProvideProfileEditServiceFactory(module, retrofitProvider);
    }

    public static ProfileEditService provideProfileEditService(UserModule module, Retrofit retrofit) {
        // Fails with NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(module.provideProfileEditService(retrofit));
    }
}
